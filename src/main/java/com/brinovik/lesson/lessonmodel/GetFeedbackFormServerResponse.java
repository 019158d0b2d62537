/*
 * Gson envelope for a feedback-form call, which also echoes the course and lesson ids it refers
 * to.
 */
package com.brinovik.lesson.lessonmodel;

import com.google.gson.annotations.SerializedName;

public class GetFeedbackFormServerResponse {
    @SerializedName("status")
    private int status;
    @SerializedName("message")
    private String message;
    @SerializedName("course_id")
    private int courseId;
    @SerializedName("lesson_id")
    private int lessonId;
    @SerializedName("feedback_form")
    private FeedbackForm feedbackForm;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public int getCourseId() {
        return courseId;
    }

    public int getLessonId() {
        return lessonId;
    }

    public FeedbackForm getFeedbackForm() {
        return feedbackForm;
    }
}
