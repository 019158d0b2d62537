/*
 * Read-only Gson model for one feedback question: id, type code, text, choice labels and whether
 * an answer is required.
 */
package com.brinovik.lesson.lessonmodel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class FeedbackQuestion {
    @SerializedName("question_id")
    private int questionId;
    @SerializedName("question_type")
    private int questionType;
    @SerializedName("question_text")
    private String questionText;
    /**
     * The labels of the choices, in server order; the type code decides how they are used.
     */
    @SerializedName("option_texts")
    private ArrayList<String> optionTexts;
    @SerializedName("is_mandatory")
    private boolean isMandatory;

    public int getQuestionId() {
        return questionId;
    }

    public int getQuestionType() {
        return questionType;
    }

    public String getQuestionText() {
        return questionText;
    }

    public ArrayList<String> getOptionTexts() {
        return optionTexts;
    }

    public boolean isMandatory() {
        return isMandatory;
    }
}
