/*
 * Maps the status, message and data envelope of a lessons reply to and from JSON, where Gson
 * builds the nested GetLessonsResponseData from the "data" object.
 */
package com.brinovik.webinapp.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class GetLessonsAPIResponse {
    /**
     * Defaults to 0 when the key is missing, so a status of 0 cannot be told apart from an absent
     * status.
     */
    @SerializedName("status")
    private int status;

    @SerializedName("message")
    private String message;

    @SerializedName("data")
    private GetLessonsResponseData getLessonsResponseData;

    /**
     * Gson omits null fields by default, so with status 200 and no message or data this returns
     * {"status":200}.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }

    public static GetLessonsAPIResponse fromJson(String jsonString) {
        Gson gson = new Gson();
        Type type = new TypeToken<GetLessonsAPIResponse>() {
        }.getType();
        return gson.fromJson(jsonString, type);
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

    public GetLessonsResponseData getGetLessonsResponseData() {
        return getLessonsResponseData;
    }

    public void setGetLessonsResponseData(GetLessonsResponseData getLessonsResponseData) {
        this.getLessonsResponseData = getLessonsResponseData;
    }
}
