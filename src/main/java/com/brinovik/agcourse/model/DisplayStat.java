/*
 * Pairs a statistic's value with the string shown for it, both kept as strings. With no
 * SerializedName annotations, Gson uses the field names statValue and statDisplayString as the
 * JSON keys, so renaming either field changes the JSON it expects.
 */
package com.brinovik.agcourse.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class DisplayStat {

    private String statValue;
    private String statDisplayString;

    public String toJson() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    public static DisplayStat fromJson(String json) {
        Gson gson = new Gson();
        Type type = new TypeToken<DisplayStat>() {
        }.getType();
        return gson.fromJson(json, type);
    }

    public String getStatValue() {
        return statValue;
    }

    public void setStatValue(String statValue) {
        this.statValue = statValue;
    }

    public String getStatDisplayString() {
        return statDisplayString;
    }

    public void setStatDisplayString(String statDisplayString) {
        this.statDisplayString = statDisplayString;
    }
}
