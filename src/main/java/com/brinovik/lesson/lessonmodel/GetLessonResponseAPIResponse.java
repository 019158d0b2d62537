/*
 * Uses the same status, message and data envelope as GetLessonResponse, but reads the data object
 * as GetLessonResponseAPIResponseData, whose only field comes from "responsepack". Both classes
 * accept the same outer keys, so the choice of class decides how "data" is read.
 */
package com.brinovik.lesson.lessonmodel;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class GetLessonResponseAPIResponse {
    @SerializedName("status")
    private int status;
    @SerializedName("message")
    private String message;
    /**
     * Gson ignores keys inside "data" that this payload type has no field for. A payload shaped
     * for GetLessonResponseData therefore parses here with only "responsepack" read, which leaves
     * fileURL null if that key is absent.
     */
    @SerializedName("data")
    private GetLessonResponseAPIResponseData getLessonResponseAPIResponseData;

    public String toJson() {
        return new Gson().toJson(this);
    }

    public static GetLessonResponseAPIResponse fromJson(String jsonString) {
        Type type = new TypeToken<GetLessonResponseAPIResponse>() {}.getType();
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

    public GetLessonResponseAPIResponseData getGetLessonResponseAPIResponseData() {
        return getLessonResponseAPIResponseData;
    }

    public void setGetLessonResponseAPIResponseData(GetLessonResponseAPIResponseData getLessonResponseData) {
        this.getLessonResponseAPIResponseData = getLessonResponseData;
    }
}
