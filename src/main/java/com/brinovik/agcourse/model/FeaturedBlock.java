/*
 * Describes one block of featured content: a level number, a title, a background colour string, a
 * flag for showing a class filter, and the list of FeaturedItem entries it contains. Most fields
 * map to snake_case keys, but showClassFilter keeps a camelCase key and must be sent that way.
 * toJson and fromJson use a new default Gson per call, and nested FeaturedItem objects are
 * converted field by field in the same pass.
 */
package com.brinovik.agcourse.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class FeaturedBlock {

    @SerializedName("block_level")
    int blockLevel;

    @SerializedName("showClassFilter")
    boolean showClassFilter;

    @SerializedName("featured_items")
    ArrayList<FeaturedItem> featuredItems;

    @SerializedName("block_title")
    String blockTitle;

    /**
     * The colour stays a raw string that nothing here parses or validates.
     */
    @SerializedName("bg_color")
    String bgColor;

    public String toJson() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    public static FeaturedBlock fromJson(String json) {
        Gson gson = new Gson();
        Type type = new TypeToken<FeaturedBlock>() {
        }.getType();
        return gson.fromJson(json, type);
    }

    public int getBlockLevel() {
        return blockLevel;
    }

    public void setBlockLevel(int blockLevel) {
        this.blockLevel = blockLevel;
    }

    public boolean isShowClassFilter() {
        return showClassFilter;
    }

    public void setShowClassFilter(boolean showClassFilter) {
        this.showClassFilter = showClassFilter;
    }

    public ArrayList<FeaturedItem> getFeaturedItems() {
        return featuredItems;
    }

    public void setFeaturedItems(ArrayList<FeaturedItem> featuredItems) {
        this.featuredItems = featuredItems;
    }

    public String getBlockTitle() {
        return blockTitle;
    }

    public void setBlockTitle(String blockTitle) {
        this.blockTitle = blockTitle;
    }

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }
}
