/*
 * Gson target for a question in the newer format, joining three parsed parts: the question text,
 * how the answer is formatted, and the solution. The question part is read from the JSON key
 * "questiontext".
 */
package com.brinovik.agcourse.model;

import com.google.gson.annotations.SerializedName;

public class QuestionMainNewFormat {

    @SerializedName("questiontext")
    QuestionTextNewFormat questionTextNewFormat;

    @SerializedName("answer_format")
    AnswerFormat answerFormat;

    @SerializedName("solution")
    SolutionNewFormat solutionNewFormat;

    public QuestionTextNewFormat getQuestionTextNewFormat() {
        return questionTextNewFormat;
    }

    public AnswerFormat getAnswerFormat() {
        return answerFormat;
    }

    public SolutionNewFormat getSolutionNewFormat() {
        return solutionNewFormat;
    }
}
