/*
 * Parses and writes the status, message and data envelope returned when the elements of a lesson
 * are requested, with Gson's nested mapping handing the "data" object to
 * GetElementsForLessonResponseData.
 */
package com.brinovik.webinapp.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class GetElementsForLessonAPIResponse {

    @SerializedName("status")
    private int status;

    @SerializedName("message")
    private String message;

    /**
     * Package-private, unlike status and message, so classes in this package can read it directly;
     * it is null when the reply carries no "data".
     */
    @SerializedName("data")
    GetElementsForLessonResponseData getElementsForLessonResponseData;

    public String toJson() {
        return new Gson().toJson(this);
    }

    /**
     * Returns null for a null or empty input, and throws Gson's JsonSyntaxException for malformed
     * JSON or a status that does not fit an int.
     */
    public static GetElementsForLessonAPIResponse fromJson(String jsonString) {
        Gson gson = new Gson();
        Type type = new TypeToken<GetElementsForLessonAPIResponse>() {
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

    public GetElementsForLessonResponseData getGetElementsForLessonResponseData() {
        return getElementsForLessonResponseData;
    }

    public void setGetElementsForLessonResponseData(GetElementsForLessonResponseData getElementsForLessonResponseData) {
        this.getElementsForLessonResponseData = getElementsForLessonResponseData;
    }
}
