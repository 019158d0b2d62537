/*
 * Gson data holder for a question in the newer layout, where the body is a list of ContentElement
 * entries instead of one text string, kept alongside the mark, correct answer, image, its xhdpi
 * variant, a video mode and an option count.
 */
package com.brinovik.agcourse.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class QuestionTextNewFormat {

    @SerializedName("mark")
    int mark;

    @SerializedName("correct_answer")
    String correctAnswer;

    /**
     * Stays null, not empty, when the JSON has no content_array key, so callers that iterate it
     * must check first.
     */
    @SerializedName("content_array")
    ArrayList<ContentElement> content_array;

    @SerializedName("image")
    String image;

    @SerializedName("xhdpi")
    String xhdpi;

    @SerializedName("video_mode")
    String video_mode;

    /**
     * The 0 initializer takes effect because Gson builds this class through its public no-arg
     * constructor; a no_of_option value in the JSON overrides it.
     */
    @SerializedName("no_of_option")
    int noOfOption = 0;

    public QuestionTextNewFormat() {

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

    public ArrayList<ContentElement> getContent_array() {
        return content_array;
    }

    public void setContent_array(ArrayList<ContentElement> content_array) {
        this.content_array = content_array;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getXhdpi() {
        return xhdpi;
    }

    public void setXhdpi(String xhdpi) {
        this.xhdpi = xhdpi;
    }




    public String getVideo_mode() {
        return video_mode;
    }

    public void setVideo_mode(String video_mode) {
        this.video_mode = video_mode;
    }

    public int getNoOfOption() {
        return noOfOption;
    }

    public void setNoOfOption(int noOfOption) {
        this.noOfOption = noOfOption;
    }
}
