/*
 * Carries the body of a post, mapped to JSON by Gson under the keys in each @SerializedName. It
 * can hold text, image, poll, quiz and form parts; any part left unset stays null and is omitted
 * by toJson.
 */
package com.brinovik.group.groupmodel;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class PostContent {

    @SerializedName("post_text")
    private String post_text;

    @SerializedName("post_image")
    private String post_image;

    @SerializedName("poll_elements")
    private ArrayList<String> pollElements;

    @SerializedName("quiz_elements")
    private QuizElement quizElements;

    @SerializedName("form_elements")
    private ArrayList<FormElement> formElements;

    public String toJson(){
        return new Gson().toJson(this);
    }

    /**
     * Accepts the JSON of a post_content object on its own, without the surrounding post.
     */
    public static PostContent fromJson(String data){
        return new Gson().fromJson(data, new TypeToken<PostContent>(){}.getType());
    }

    public String getPost_text() {
        return post_text;
    }

    public void setPost_text(String post_text) {
        this.post_text = post_text;
    }

    public String getPost_image() {
        return post_image;
    }

    public void setPost_image(String post_image) {
        this.post_image = post_image;
    }

    /**
     * Returns the pollElements list itself, so changes made through it show up in this object and
     * in its next toJson; the same holds for getFormElements.
     */
    public ArrayList<String> getPollElement() {
        return pollElements;
    }

    public void setPollElement(ArrayList<String> pollElement) {
        this.pollElements = pollElement;
    }

    public QuizElement getQuizElements() {
        return quizElements;
    }

    public void setQuizElements(QuizElement quizElements) {
        this.quizElements = quizElements;
    }

    public ArrayList<FormElement> getFormElements() {
        return formElements;
    }

    public void setFormElements(ArrayList<FormElement> formElements) {
        this.formElements = formElements;
    }
}
