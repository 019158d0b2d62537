/*
 * Holds one slide with its id, an integer type and two nested bodies, a SlideMain and a
 * MultiMixSlide, and converts it to and from JSON with Gson. The two bodies are separate fields,
 * and nothing in the class links slideType to which one is filled, so either may be null after
 * parsing.
 */
package com.brinovik.lesson.lessonmodel;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 *
 * Model Class representing the Slide
 */
public class Slide {

    @SerializedName("id")
    private int slideId;

    /**
     * A plain int read from slide_type. The class defines no constants for its values.
     */
    @SerializedName("slide_type")
    private int slideType;

    @SerializedName("slide_main")
    private SlideMain slideMain;

    @SerializedName("slide_multimix")
    private MultiMixSlide slideMultimix;

    public int getSlideId() {
        return slideId;
    }

    public void setSlideId(int slideId) {
        this.slideId = slideId;
    }

    public int getSlideType() {
        return slideType;
    }

    public void setSlideType(int slideType) {
        this.slideType = slideType;
    }

    public SlideMain getSlideMain() {
        return slideMain;
    }

    public void setSlideMain(SlideMain slideMain) {
        this.slideMain = slideMain;
    }

    public MultiMixSlide getSlideMultimix() {
        return slideMultimix;
    }

    public void setSlideMultimix(MultiMixSlide slideMultimix) {
        this.slideMultimix = slideMultimix;
    }

    public String toJson(){
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    public static Slide fromJson(String json) {
        Gson gson = new Gson();
        Type type = new TypeToken<Slide>() {
        }.getType();
        // The nested SlideMain and MultiMixSlide objects are parsed in the same call, and null
        // input yields null.
        return gson.fromJson(json, type);
    }
}
