/*
 * Carries a list of DisplayStat entries and an assignment flag, read from the keys displayStats
 * and is_assigned, and converts them with a new default Gson on each call.
 */
package com.brinovik.agcourse.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class CurrentInfoContainer {

    @SerializedName("displayStats")
    private ArrayList<DisplayStat> displayStats;

    /**
     * Gson maps is_assigned to this field through SerializedName, and the isAssigned and
     * setAssigned accessor names play no part in that mapping.
     */
    @SerializedName("is_assigned")
    private boolean isAssigned;

    public String toJson() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    public static CurrentInfoContainer fromJson(String json) {
        Gson gson = new Gson();
        Type type = new TypeToken<CurrentInfoContainer>() {
        }.getType();
        return gson.fromJson(json, type);
    }

    public ArrayList<DisplayStat> getDisplayStats() {
        return displayStats;
    }

    public void setDisplayStats(ArrayList<DisplayStat> displayStats) {
        this.displayStats = displayStats;
    }

    public boolean isAssigned() {
        return isAssigned;
    }

    public void setAssigned(boolean assigned) {
        isAssigned = assigned;
    }
}
