/*
 * Holds a label and a list of BookmarkInnerList entries, and converts them to and from JSON with
 * Gson under the keys outer_label and bookmark_innerlists.
 */
package com.brinovik.lesson.lessonmodel;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class BookmarkOuterList {
    @SerializedName("outer_label")
    String outerLabel;
    @SerializedName("bookmark_innerlists")
    ArrayList<BookmarkInnerList> bookmarkInnerLists;


    /**
     * Keys missing from the JSON leave the matching field null.
     */
    public static BookmarkOuterList fromJson(String jsonString) {
        Type type = new TypeToken<BookmarkOuterList>() {}.getType();
        return new Gson().fromJson(jsonString, type);
    }

    public String toJson() {
        // A default Gson leaves null fields out of the output.
        return new Gson().toJson(this);
    }


    public String getOuterLabel() {
        return outerLabel;
    }

    public void setOuterLabel(String outerLabel) {
        this.outerLabel = outerLabel;
    }

    public ArrayList<BookmarkInnerList> getBookmarkInnerLists() {
        // Returns the stored list itself, so changes a caller makes to it also change this object.
        return bookmarkInnerLists;
    }

    public void setBookmarkInnerLists(ArrayList<BookmarkInnerList> bookmarkInnerLists) {
        this.bookmarkInnerLists = bookmarkInnerLists;
    }
}
