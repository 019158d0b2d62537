/*
 * Holds the payload of a single-element reply: the slides under "slides" and the recorded
 * responses under "responses", each converted by Gson through the same toJson and fromJson pair as
 * the envelope.
 */
package com.brinovik.webinapp.model;

import com.brinovik.lesson.lessonmodel.Slide;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class GetElementResponseData {
    @SerializedName("slides")
    ArrayList<Slide> slides;

    /**
     * The JSON key is "responses" though the Java name is singular, and it binds one
     * WebInAppElementResponse object, not an array.
     */
    @SerializedName("responses")
    WebInAppElementResponse elementResponse;

    public String toJson() {
        return new Gson().toJson(this);
    }

    public static GetElementResponseData fromJson(String jsonString) {
        Gson gson = new Gson();
        Type type = new TypeToken<GetElementResponseData>() {
        }.getType();
        return gson.fromJson(jsonString, type);
    }

    public ArrayList<Slide> getSlides() {
        return slides;
    }

    public void setSlides(ArrayList<Slide> slides) {
        this.slides = slides;
    }

    public WebInAppElementResponse getElementResponse() {
        return elementResponse;
    }

    public void setElementResponse(WebInAppElementResponse elementResponse) {
        this.elementResponse = elementResponse;
    }
}
