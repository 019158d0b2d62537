/*
 * Maps a JSON object carrying an int last-updated value and a list of admin topics onto fields,
 * and back again, through Gson.
 */
package com.brinovik.lesson.lessonmodel;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class BookmarkAdminAttributes {
    @SerializedName("last_updated")
    int lastUpdated;

    @SerializedName("bookmark_admin_topics")
    ArrayList<BookmarkAdminTopic> bookmarkAdminTopics;

    public static BookmarkAdminAttributes fromJson(String jsonString) {
        Type type = new TypeToken<BookmarkAdminAttributes>() {}.getType();
        return new Gson().fromJson(jsonString, type);
    }

    public String toJson() {
        return new Gson().toJson(this);
    }

    public ArrayList<BookmarkAdminTopic> getBookmarkAdminTopics() {
        return bookmarkAdminTopics;
    }

    public void setBookmarkAdminTopics(ArrayList<BookmarkAdminTopic> bookmarkAdminTopics) {
        this.bookmarkAdminTopics = bookmarkAdminTopics;
    }

    public int getLastUpdated() {
        return lastUpdated;
    }

    public void setLastUpdated(int lastUpdated) {
        this.lastUpdated = lastUpdated;
    }
}
