/*
 * Records one attempt at an element: a completion status, a time taken and the per-slide
 * responses, all mapped to snake_case JSON keys through Gson's toJson and fromJson.
 */
package com.brinovik.webinapp.model;

import com.brinovik.lesson.lessonmodel.ElementResponse;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class WebInAppElementResponse {

    /**
     * An explicit no-argument constructor, so the object can be built empty and filled through its
     * setters; Gson also uses it when parsing and leaves unmatched fields at 0 or null.
     */
    public WebInAppElementResponse(){
    }

    @SerializedName("test_completion_status")
    int testCompletionStatus;

    @SerializedName("time_taken")
    int timeTaken;

    /**
     * Null when "slide_responses" is absent; the setter stores the caller's list itself, so later
     * changes to that list show up in toJson.
     */
    @SerializedName("slide_responses")
    ArrayList<ElementResponse> elementSlideResponses;

    public String toJson() {
        return new Gson().toJson(this);
    }

    public static WebInAppElementResponse fromJson(String jsonString) {
        Gson gson = new Gson();
        Type type = new TypeToken<WebInAppElementResponse>() {
        }.getType();
        return gson.fromJson(jsonString, type);
    }

    public ArrayList<ElementResponse> getElementSlideResponses() {
        return elementSlideResponses;
    }

    public void setElementSlideResponses(ArrayList<ElementResponse> elementSlideResponses) {
        this.elementSlideResponses = elementSlideResponses;
    }

    public int getTestCompletionStatus() {
        return testCompletionStatus;
    }

    public void setTestCompletionStatus(int testCompletionStatus) {
        this.testCompletionStatus = testCompletionStatus;
    }

    public int getTimeTaken() {
        return timeTaken;
    }

    public void setTimeTaken(int timeTaken) {
        this.timeTaken = timeTaken;
    }
}
