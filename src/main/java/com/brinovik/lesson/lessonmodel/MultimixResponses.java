/*
 * Collects MultimixResponse entries under string keys and converts the whole map, values included,
 * to and from JSON with Gson.
 */
package com.brinovik.lesson.lessonmodel;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Map;

/**
 *
 * Model Class encapsulating user responses to multimixes in a lesson
 */
public class MultimixResponses {

    /**
     * A missing key in the JSON leaves this map null. If a JSON object repeats a key, Gson throws
     * while building the map.
     */
    @SerializedName("multimix_response_map")
    Map<String, MultimixResponse> multiMixResponseMap;

    public String toJson(){
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    public static MultimixResponses fromJson(String json) {
        Gson gson = new Gson();
        Type type = new TypeToken<MultimixResponses>() {
        }.getType();
        return gson.fromJson(json, type);
    }


    public Map<String, MultimixResponse> getMultiMixResponseMap() {
        return multiMixResponseMap;
    }

    public void setMultiMixResponseMap(Map<String, MultimixResponse> multiMixResponseMap) {
        this.multiMixResponseMap = multiMixResponseMap;
    }
}
