/*
 * Read-only Gson model for a slide's body: question text, answer format, solution, options,
 * instructions and a few descriptive strings. Several Java names differ from their JSON keys, so
 * the @SerializedName values, not the field names, decide which keys are read.
 */
package com.brinovik.lesson.lessonmodel;

import com.brinovik.agcourse.model.AnswerFormat;
import com.brinovik.agcourse.model.ContentElement;
import com.brinovik.agcourse.model.Option;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Model Class representing the body of a normal slide (Slide."slide_main")
 */
public class SlideMain {

    /**
     * The key is "questiontext", but it parses into a SlideText object and not a plain string.
     */
    @SerializedName("questiontext")
    SlideText slideText;

    @SerializedName("answer_format")
    AnswerFormat answerFormat;

    @SerializedName("solution")
    Solution solution;

    /**
     * The options, in server order, under the singular key "option".
     */
    @SerializedName("option")
    ArrayList<Option> option;

    /**
     * The instruction content elements, read from the key "instructions".
     */
    @SerializedName("instructions")
    ArrayList<ContentElement> instructionContentArray;

    @SerializedName("author")
    String author;

    /**
     * Free-form type string; it is kept as text and is not converted to a code here.
     */
    @SerializedName("type")
    String type;

    @SerializedName("subject")
    String subject;

    public SlideText getSlideText() {
        return slideText;
    }

    public AnswerFormat getAnswerFormat() {
        return answerFormat;
    }

    public Solution getSolution() {
        return solution;
    }

    public ArrayList<Option> getOption() {
        return option;
    }

    public ArrayList<ContentElement> getInstructionContentArray() {
        return instructionContentArray;
    }

    public String getAuthor() {
        return author;
    }

    public String getType() {
        return type;
    }

    public String getSubject() {
        return subject;
    }
}
