/*
 * Gson envelope for a section-detail call: status, message, and the section under "data".
 */
package com.brinovik.lesson.lessonmodel;

import com.google.gson.annotations.SerializedName;

public class GetSectionDetailResponse {
    @SerializedName("status")
    private int status;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private Section section;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public Section getSection() {
        return section;
    }
}
