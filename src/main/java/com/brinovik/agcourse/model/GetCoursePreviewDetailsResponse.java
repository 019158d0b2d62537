/*
 * Wraps a course-preview reply: a status code, a message, a last-updated value and the
 * CoursePreviewDetails payload under the key "data". One fromJson call parses the whole chain down
 * to the DisplayStat list inside CurrentInfoContainer, using a new default Gson.
 */
package com.brinovik.agcourse.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class GetCoursePreviewDetailsResponse {

    /**
     * Read as an int, so a JSON number outside the int range makes parsing throw
     * JsonSyntaxException.
     */
    @SerializedName("last_updated")
    private int lastUpdated;

    @SerializedName("data")
    CoursePreviewDetails coursePreviewDetails;

    @SerializedName("status")
    int status;

    @SerializedName("message")
    String Message;

    public String toJson() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    public static GetCoursePreviewDetailsResponse fromJson(String json) {
        Gson gson = new Gson();
        Type type = new TypeToken<GetCoursePreviewDetailsResponse>() {
        }.getType();
        return gson.fromJson(json, type);
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return Message;
    }

    /**
     * The field is spelled Message with a capital M, so this plain assignment needs no this prefix
     * to differ from the lowercase parameter.
     */
    public void setMessage(String message) {
        Message = message;
    }

    public CoursePreviewDetails getCoursePreviewDetails() {
        return coursePreviewDetails;
    }

    public void setCoursePreviewDetails(CoursePreviewDetails coursePreviewDetails) {
        this.coursePreviewDetails = coursePreviewDetails;
    }

    public int getLastUpdated() {
        return lastUpdated;
    }

    public void setLastUpdated(int lastUpdated) {
        this.lastUpdated = lastUpdated;
    }
}
