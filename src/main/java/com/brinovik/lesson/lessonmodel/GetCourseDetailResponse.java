/*
 * Gson envelope for a course-detail call: status, message, and the course under "data".
 */
package com.brinovik.lesson.lessonmodel;

import com.google.gson.annotations.SerializedName;

public class GetCourseDetailResponse {
    @SerializedName("status")
    private int status;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private Course course;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public Course getCourse() {
        return course;
    }
}
