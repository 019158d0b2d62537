/*
 * Holds the data part of a lesson reply, converted with Gson. It carries a string from "pack"
 * exposed as fileURL, an int from "responseAvailable" and a FeedbackForm from "feedback_form".
 */
package com.brinovik.lesson.lessonmodel;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class GetLessonResponseData {
    @SerializedName("pack")
    private String fileURL;
    /**
     * Declared int, so the JSON value must be a number; Gson fails with JsonSyntaxException on
     * true or false here. A missing key reads as 0.
     */
    @SerializedName("responseAvailable")
    private int isResponseAvailable;
    @SerializedName("feedback_form")
    private FeedbackForm feedbackForm;

    public static GetLessonResponseData fromJson(String jsonString) {
        Type type = new TypeToken<GetLessonResponseData>() {}.getType();
        return new Gson().fromJson(jsonString, type);
    }

    public String toJson() {
        return new Gson().toJson(this);
    }


    public String getFileURL() {
        return fileURL;
    }

    public void setFileURL(String fileURL) {
        this.fileURL = fileURL;
    }

    public int getIsResponseAvailable() {
        return isResponseAvailable;
    }

    public void setIsResponseAvailable(int isResponseAvailable) {
        this.isResponseAvailable = isResponseAvailable;
    }

    public FeedbackForm getFeedbackForm() {
        return feedbackForm;
    }

    public void setFeedbackForm(FeedbackForm feedbackForm) {
        this.feedbackForm = feedbackForm;
    }
}
