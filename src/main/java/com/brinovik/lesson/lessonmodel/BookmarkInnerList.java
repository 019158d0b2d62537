/*
 * Pairs a text label with one Bookmark and converts the pair to and from JSON with Gson. The
 * nested bookmark is read and written through Bookmark's own field annotations.
 */
package com.brinovik.lesson.lessonmodel;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class BookmarkInnerList {
    @SerializedName("inner_label")
    String innerLabel;
    @SerializedName("bookmark")
    Bookmark bookmark;


    public static BookmarkInnerList fromJson(String jsonString) {
        Type type = new TypeToken<BookmarkInnerList>() {}.getType();
        return new Gson().fromJson(jsonString, type);
    }

    public String toJson() {
        return new Gson().toJson(this);
    }

    public String getInnerLabel() {
        return innerLabel;
    }

    public void setInnerLabel(String innerLabel) {
        this.innerLabel = innerLabel;
    }

    public Bookmark getBookmark() {
        return bookmark;
    }

    public void setBookmark(Bookmark bookmark) {
        this.bookmark = bookmark;
    }
}
