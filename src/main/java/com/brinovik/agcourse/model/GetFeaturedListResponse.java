/*
 * Carries the server's reply for the featured list: a status code, a message, a last-updated
 * value, a flag about clearing old previews, and the featured blocks. Gson fills the fields by the
 * annotated JSON keys, and toJson and fromJson each build a new Gson per call, so no parser state
 * is shared.
 */
package com.brinovik.agcourse.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class GetFeaturedListResponse {
    @SerializedName("status") private int status;
    @SerializedName("message") private String message;
    @SerializedName("last_updated") private int lastUpdated;
    @SerializedName("can_clear_old_preview") private boolean canClearOldPreview;

    /**
     * Left null when the JSON has no "featured_blocks" key, so callers must check before
     * iterating.
     */
    @SerializedName("featured_blocks")
    private ArrayList<FeaturedBlock> featuredBlocks;

    public String toJson() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    /**
     * Gson returns null for a null or empty string and throws JsonSyntaxException on malformed
     * JSON.
     */
    public static GetFeaturedListResponse fromJson(String json) {
        Gson gson = new Gson();
        Type type = new TypeToken<GetFeaturedListResponse>() {
        }.getType();
        return gson.fromJson(json, type);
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

    public int getLastUpdated() {
        return lastUpdated;
    }

    public void setLastUpdated(int lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    /**
     * Returns the stored list itself, so changes made by the caller show up in this object.
     */
    public ArrayList<FeaturedBlock> getFeaturedBlocks() {
        return featuredBlocks;
    }

    public void setFeaturedBlocks(ArrayList<FeaturedBlock> featuredBlocks) {
        this.featuredBlocks = featuredBlocks;
    }

    public boolean isCanClearOldPreview() {
        return canClearOldPreview;
    }

    public void setCanClearOldPreview(boolean canClearOldPreview) {
        this.canClearOldPreview = canClearOldPreview;
    }
}
