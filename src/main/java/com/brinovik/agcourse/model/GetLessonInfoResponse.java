/*
 * Holds the reply to a lesson-info request: status, message, last-updated value, and the lesson
 * content found under the JSON key "data". Gson converts it to and from JSON by the annotated
 * keys.
 */
package com.brinovik.agcourse.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class GetLessonInfoResponse {
    @SerializedName("status")
    int status;

    /**
     * The capitalised field name has no effect on JSON, because the annotation fixes the key to
     * "message".
     */
    @SerializedName("message")
    String Message;

    /**
     * The nested "data" object is parsed with LessonInfo's own annotated keys; it stays null if
     * the key is absent.
     */
    @SerializedName("data")
    LessonInfo lessonInfo;

    @SerializedName("last_updated")
    private int lastUpdated;

    public GetLessonInfoResponse() {
    }

    public String toJson() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    public static GetLessonInfoResponse fromJson(String json) {
        Gson gson = new Gson();
        Type type = new TypeToken<GetLessonInfoResponse>() {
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

    public void setMessage(String message) {
        Message = message;
    }

    public LessonInfo getLessonInfo() {
        return lessonInfo;
    }

    public void setLessonInfo(LessonInfo lessonInfo) {
        this.lessonInfo = lessonInfo;
    }

    public int getLastUpdated() {
        return lastUpdated;
    }

    public void setLastUpdated(int lastUpdated) {
        this.lastUpdated = lastUpdated;
    }
}
