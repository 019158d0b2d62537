/*
 * Holds the question part of a MultiMix slide: its content elements, its mark, correct answers
 * keyed by string, and a video mode. Gson fills all of them when it parses the enclosing
 * MultiMixSlide.
 */
package com.brinovik.lesson.lessonmodel;

import com.brinovik.agcourse.model.ContentElement;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Map;

/**
 *
 * Model Class representing question part of multimix
 */
public class MultiMixSlideText {

    /**
     * The field, its JSON key and its accessors getContent_array and setContent_array all use the
     * same snake_case name.
     */
    @SerializedName("content_array")
    ArrayList<ContentElement> content_array;

    @SerializedName("mark")
    int mark;

    /**
     * A missing correct_answer key leaves this field null, not an empty map.
     */
    @SerializedName("correct_answer")
    Map<String, String> correctAnswer;

    @SerializedName("video_mode")
    String video_mode;

    public int getMark() {
        return mark;
    }

    public void setMark(int mark) {
        this.mark = mark;
    }

    public Map<String, String> getCorrectAnswer() {
        return correctAnswer;
    }

    public void setCorrectAnswer(Map<String, String> correctAnswer) {
        this.correctAnswer = correctAnswer;
    }

    public ArrayList<ContentElement> getContent_array() {
        return content_array;
    }

    public void setContent_array(ArrayList<ContentElement> content_array) {
        this.content_array = content_array;
    }

    public String getVideo_mode() {
        return video_mode;
    }

    public void setVideo_mode(String video_mode) {
        this.video_mode = video_mode;
    }
}
