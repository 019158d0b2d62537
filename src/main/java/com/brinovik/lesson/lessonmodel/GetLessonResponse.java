/*
 * Wraps the reply of a lesson request in an int status, a message and a data object under "data",
 * converted with Gson in both directions.
 */
package com.brinovik.lesson.lessonmodel;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class GetLessonResponse {
    @SerializedName("status")
    private int status;
    @SerializedName("message")
    private String message;
    /**
     * Parsed into GetLessonResponseData, whose file URL comes from the key "pack".
     * GetLessonResponseAPIResponse uses the same "data" key with a different payload type.
     */
    @SerializedName("data")
    private GetLessonResponseData getLessonResponseData;

    public String toJson() {
        return new Gson().toJson(this);
    }

    public static GetLessonResponse fromJson(String jsonString) {
        Type type = new TypeToken<GetLessonResponse>() {}.getType();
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

    public GetLessonResponseData getGetLessonResponseData() {
        return getLessonResponseData;
    }

    public void setGetLessonResponseData(GetLessonResponseData getLessonResponseData) {
        this.getLessonResponseData = getLessonResponseData;
    }
}
