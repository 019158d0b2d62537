/*
 * Maps string keys to SlideResponse values and converts the map to and from JSON with Gson, in the
 * same way MultimixResponses does.
 */
package com.brinovik.lesson.lessonmodel;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Map;

/**
 *
 * Model Class representing user response to a lesson
 */
public class PdfResponses {

    /**
     * Read from pdf_response_map. When that key is absent the map stays null, and toJson then
     * leaves the key out.
     */
    @SerializedName("pdf_response_map")
    Map<String, SlideResponse> pdfResponseMap;

    public String toJson(){
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    public static PdfResponses fromJson(String json) {
        Gson gson = new Gson();
        Type type = new TypeToken<PdfResponses>() {
        }.getType();
        return gson.fromJson(json, type);
    }


    public Map<String, SlideResponse> getPdfResponseMap() {
        return pdfResponseMap;
    }

    public void setPdfResponseMap(Map<String, SlideResponse> pdfResponseMap) {
        this.pdfResponseMap = pdfResponseMap;
    }
}
