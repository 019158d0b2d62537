/*
 * Gson model for a feedback form: an id and its questions. It can turn itself into a JSON string
 * and be rebuilt from one, and the keys named in @SerializedName are used in both directions.
 */
package com.brinovik.lesson.lessonmodel;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class FeedbackForm {
    @SerializedName("form_id")
    private int formId;
    @SerializedName("fb_questions")
    private ArrayList<FeedbackQuestion> feedbackQuestions;

    public String toJson() {
        return new Gson().toJson(this);
    }

    public static FeedbackForm fromJson(String jsonString) {
        // The TypeToken gives Gson the target type; for this non-generic class it matches
        // FeedbackForm.class.
        Type type = new TypeToken<FeedbackForm>() {}.getType();
        return new Gson().fromJson(jsonString, type);
    }

    public int getFormId() {
        return formId;
    }

    public void setFormId(int formId) {
        this.formId = formId;
    }

    public ArrayList<FeedbackQuestion> getFeedbackQuestions() {
        return feedbackQuestions;
    }

    public void setFeedbackQuestions(ArrayList<FeedbackQuestion> feedbackQuestions) {
        this.feedbackQuestions = feedbackQuestions;
    }
}
