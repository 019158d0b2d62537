/*
 * Gson data holder for one question in the older layout: a single text, an image and its xhdpi
 * variant, a mark and the correct answer as a string. Its public no-arg constructor lets Gson
 * build it, and keys missing from the JSON leave the Strings null and mark at 0.
 */
package com.brinovik.agcourse.model;

import com.google.gson.annotations.SerializedName;

public class QuestionText {
    @SerializedName("text")
    String text;

    @SerializedName("image")
    String image;

    @SerializedName("xhdpi")
    String xhdpi;

    @SerializedName("mark")
    int mark;
    @SerializedName("correct_answer")
    String correctAnswer;



    public QuestionText(){

    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * Returns the xhdpi field, the same one setXhdpi writes.
     */
    public String getXhpi() {
        return xhdpi;
    }

    public void setXhdpi(String xhdpi) {
        this.xhdpi = xhdpi;
    }

    public int getMark() {
        return mark;
    }

    public void setMark(int mark) {
        this.mark = mark;
    }

    public String getCorrectAnswer() {
        return correctAnswer;
    }

    public void setCorrectAnswer(String correctAnswer) {
        this.correctAnswer = correctAnswer;
    }
}
