/*
 * Holds one bookmark record and converts it to and from JSON with Gson. The record combines a
 * BookmarkPointer and a BookmarkNotes object with a row id, a device modification time stored as a
 * long and a deletion flag. fromJson and toJson each build a new Gson instance, so no converter
 * state is shared between calls.
 */
package com.brinovik.lesson.lessonmodel;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class Bookmark {
    @SerializedName("row_id")
    int rowId;
    @SerializedName("bookmark_pointer")
    BookmarkPointer bookmarkPointer;

    @SerializedName("bookmark_notes")
    BookmarkNotes bookmarkNotes;
    @SerializedName("modified_device_date")
    long modifiedDeviceDate;


    @SerializedName("is_deleted")
    boolean isDeleted;

    int appSyncCounter;

    /**
     * Throws Gson's JsonSyntaxException on malformed JSON; keys absent from the input leave their
     * fields at 0, false or null.
     */
    public static Bookmark fromJson(String jsonString) {
        Type type = new TypeToken<Bookmark>() {}.getType();
        return new Gson().fromJson(jsonString, type);
    }

    public String toJson() {
        return new Gson().toJson(this);
    }

    public BookmarkPointer getBookmarkPointer() {
        return bookmarkPointer;
    }

    public void setBookmarkPointer(BookmarkPointer bookmarkPointer) {
        this.bookmarkPointer = bookmarkPointer;
    }

    public BookmarkNotes getBookmarkNotes() {
        return bookmarkNotes;
    }

    public void setBookmarkNotes(BookmarkNotes bookmarkNotes) {
        this.bookmarkNotes = bookmarkNotes;
    }

    public long getModifiedDeviceDate() {
        return modifiedDeviceDate;
    }

    public void setModifiedDeviceDate(long modifiedDeviceDate) {
        this.modifiedDeviceDate = modifiedDeviceDate;
    }

    public int getRowId() {
        return rowId;
    }

    public void setRowId(int rowId) {
        this.rowId = rowId;
    }

    public boolean isDeleted() {
        return isDeleted;
    }

    public void setDeleted(boolean deleted) {
        isDeleted = deleted;
    }

    public int getAppSyncCounter() {
        return appSyncCounter;
    }

    public void setAppSyncCounter(int appSyncCounter) {
        this.appSyncCounter = appSyncCounter;
    }
}
