/*
 * Parses and writes the same status, message and data envelope as GetLessonResponse, with the
 * payload under "data" read as GetMyLessonsResponseData.
 */
package com.brinovik.lesson.lessonmodel;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class GetMyLessonsResponse {
    @SerializedName("status")
    private int status;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private GetMyLessonsResponseData getMyLessonsResponseData;

    public String toJson() {
        return new Gson().toJson(this);
    }

    /**
     * Does not look at status. When "data" is missing, getGetMyLessonsResponseData returns null
     * whatever the status is.
     */
    public static GetMyLessonsResponse fromJson(String jsonString) {
        Type type = new TypeToken<GetMyLessonsResponse>() {}.getType();
        return new Gson().fromJson(jsonString, type);
    }


    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public GetMyLessonsResponseData getGetMyLessonsResponseData() {
        return getMyLessonsResponseData;
    }

    public void setGetMyLessonsResponseData(GetMyLessonsResponseData getMyLessonsResponseData) {
        this.getMyLessonsResponseData = getMyLessonsResponseData;
    }
}
