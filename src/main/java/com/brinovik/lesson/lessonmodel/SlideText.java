/*
 * Describes a slide's definition as read from JSON with Gson: its mark, correct answer, content
 * elements, video mode, option count, a question count under no_of_question and a list of
 * PdfQuestion entries. Fields map to JSON keys through @SerializedName and are exposed by plain
 * getters and setters. toJson and fromJson each build a fresh default Gson.
 */
package com.brinovik.lesson.lessonmodel;

import com.brinovik.agcourse.model.ContentElement;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class SlideText {

    @SerializedName("mark")
    int mark;

    @SerializedName("correct_answer")
    String correctAnswer;

    @SerializedName("content_array")
    ArrayList<ContentElement> content_array;

    @SerializedName("video_mode")
    String video_mode;

    @SerializedName("no_of_option")
    int noOfOption;

    /**
     * Stored apart from pdfQuestions; nothing here derives one from the other, so the count and
     * the list length can differ.
     */
    @SerializedName("no_of_question")
    int pdfQuestionCount;

    @SerializedName("questions")
    ArrayList<PdfQuestion> pdfQuestions;

    /**
     * Gson calls this constructor before filling fields, so a JSON object without no_of_option
     * yields 0; the assignment matches the int default.
     */
    public SlideText() {
        noOfOption = 0;
    }

    public String toJson(){
        return new Gson().toJson(this);
    }

    /**
     * Keys absent from the JSON keep the constructor's values; content_array and questions stay
     * null rather than empty when missing.
     */
    public static SlideText fromJson(String json){
        return new Gson().fromJson(json,new TypeToken<SlideText>(){}.getType());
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

    public int getPdfQuestionCount() {
        return pdfQuestionCount;
    }

    public void setPdfQuestionCount(int pdfQuestionCount) {
        this.pdfQuestionCount = pdfQuestionCount;
    }

    public ArrayList<PdfQuestion> getPdfQuestions() {
        return pdfQuestions;
    }

    public void setPdfQuestions(ArrayList<PdfQuestion> pdfQuestions) {
        this.pdfQuestions = pdfQuestions;
    }
}
