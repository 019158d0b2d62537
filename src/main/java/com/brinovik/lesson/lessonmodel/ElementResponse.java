/*
 * Carries one answer to a slide: a slide id and a SlideResponse under snake_case keys. It also
 * holds a row id and a LessonStudentMapping object, which Gson writes under their Java field
 * names.
 */
package com.brinovik.lesson.lessonmodel;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;


public class ElementResponse {
    int rowId;
    @SerializedName("slide_id")
    int slideId;
    @SerializedName("slide_response")
    SlideResponse slideResponse;
    LessonStudentMapping lessonStudentMapping;

    /**
     * Lets Gson and callers create an instance with every field at its default before setters fill
     * it.
     */
    public ElementResponse() {

    }

    public String toJson() {
        return (new Gson()).toJson(this);
    }

    /**
     * The Type comes from an anonymous TypeToken subclass. For this non-generic class, that is
     * equivalent to passing ElementResponse.class.
     */
    public static ElementResponse fromJson(String json) {
        return (new Gson()).fromJson(json, (new TypeToken<ElementResponse>() {
        }).getType());
    }
    public SlideResponse getSlideResponse() {
        return this.slideResponse;
    }

    public void setSlideResponse(SlideResponse slideResponse) {
        this.slideResponse = slideResponse;
    }

    public LessonStudentMapping getLessonStudentMapping() {
        return lessonStudentMapping;
    }

    public void setLessonStudentMapping(LessonStudentMapping lessonStudentMapping) {
        this.lessonStudentMapping = lessonStudentMapping;
    }

    public int getSlideId() {
        return slideId;
    }

    public void setSlideId(int slideId) {
        this.slideId = slideId;
    }

    public int getRowId() {
        return rowId;
    }

    public void setRowId(int rowId) {
        this.rowId = rowId;
    }
}
