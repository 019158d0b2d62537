/*
 * Holds one string read from the JSON key "responsepack" and exposed as fileURL, converted with
 * Gson.
 */
package com.brinovik.lesson.lessonmodel;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class GetLessonResponseAPIResponseData {
    /**
     * Left null when the key is absent.
     */
    @SerializedName("responsepack")
    private String fileURL;

    public static GetLessonResponseAPIResponseData fromJson(String jsonString) {
        Type type = new TypeToken<GetLessonResponseAPIResponseData>() {}.getType();
        return new Gson().fromJson(jsonString, type);
    }

    public String toJson() {
        return new Gson().toJson(this);
    }


    public String getFileURL() {
        return fileURL;
    }

    public void setFileURL(String fileURL) {
        this.fileURL = fileURL;
    }

}
