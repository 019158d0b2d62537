/*
 * Groups a CurrentInfoContainer and a PreviewInfoContainer under the keys current_info_container
 * and preview_info_container, and is itself the "data" payload of GetCoursePreviewDetailsResponse.
 * Gson walks nested objects' fields directly, so the nested classes' own toJson and fromJson are
 * not called during this conversion.
 */
package com.brinovik.agcourse.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class CoursePreviewDetails {

    @SerializedName("current_info_container")
    private CurrentInfoContainer currentInfoContainer;

    @SerializedName("preview_info_container")
    private PreviewInfoContainer previewInfoContainer;

    /**
     * An unset container is null and is left out of the JSON entirely.
     */
    public String toJson() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    public static CoursePreviewDetails fromJson(String json) {
        Gson gson = new Gson();
        Type type = new TypeToken<CoursePreviewDetails>() {
        }.getType();
        return gson.fromJson(json, type);
    }

    public CurrentInfoContainer getCurrentInfoContainer() {
        return currentInfoContainer;
    }

    public void setCurrentInfoContainer(CurrentInfoContainer currentInfoContainer) {
        this.currentInfoContainer = currentInfoContainer;
    }

    public PreviewInfoContainer getPreviewInfoContainer() {
        return previewInfoContainer;
    }

    public void setPreviewInfoContainer(PreviewInfoContainer previewInfoContainer) {
        this.previewInfoContainer = previewInfoContainer;
    }
}
