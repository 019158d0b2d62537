/*
 * Gson envelope for a lesson-detail call: status, message, and the lesson under "data".
 */
package com.brinovik.lesson.lessonmodel;

import com.google.gson.annotations.SerializedName;

public class GetLessonDetailResponse {
    @SerializedName("status")
    private int status;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private Lesson lesson;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public Lesson getLesson() {
        return lesson;
    }
}
