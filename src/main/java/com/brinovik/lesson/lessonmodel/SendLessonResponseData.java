/*
 * Builds the body posted to the web service when lesson responses are sent: a list of UserResponse
 * entries and one WebInAppUserResponse. toJson turns it into JSON, and fromJson reads the same
 * shape back.
 */
package com.brinovik.lesson.lessonmodel;

import com.brinovik.webinapp.model.WebInAppUserResponse;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * Model Class representing the data being posted to webservice while sending lesson responses
 */
public class SendLessonResponseData {

    @SerializedName("user_responses")
    ArrayList<UserResponse> userResponses;

    /**
     * By default Gson leaves this key out of the output when the field is null, so a body can
     * carry user_responses alone.
     */
    @SerializedName("webinapp_user_response")
    WebInAppUserResponse webInAppUserResponse;

    public String toJson(){
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    public static SendLessonResponseData fromJson(String json) {
        Gson gson = new Gson();
        Type type = new TypeToken<SendLessonResponseData>() {
        }.getType();
        // Null input yields null.
        return gson.fromJson(json, type);
    }

    public ArrayList<UserResponse> getUserResponses() {
        return userResponses;
    }

    public void setUserResponses(ArrayList<UserResponse> userResponses) {
        this.userResponses = userResponses;
    }

    public WebInAppUserResponse getWebInAppUserResponse() {
        return webInAppUserResponse;
    }

    public void setWebInAppUserResponse(WebInAppUserResponse webInAppUserResponse) {
        this.webInAppUserResponse = webInAppUserResponse;
    }
}
