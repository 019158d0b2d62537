/*
 * Holds the notes part of a bookmark, mapped to JSON keys through @SerializedName and converted
 * with Gson. It carries a topic id, a user-typed topic, a title and the note text.
 */
package com.brinovik.lesson.lessonmodel;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class BookmarkNotes {
    @SerializedName("topic_id")
    int topicId;

    /**
     * Stored under "user_entered_topic" in JSON while the Java field and its accessors use
     * userTopic. Renaming this field therefore does not change the wire format, but changing the
     * annotation does.
     */
    @SerializedName("user_entered_topic")
    String userTopic;

    @SerializedName("title")
    String bookmarkTitle;

    /**
     * Like the title above, the JSON key ("notes") is shorter than the field name, so only the
     * annotation decides what is read and written.
     */
    @SerializedName("notes")
    String notesText;

    public static BookmarkNotes fromJson(String jsonString) {
        Type type = new TypeToken<BookmarkNotes>() {}.getType();
        return new Gson().fromJson(jsonString, type);
    }

    public String toJson() {
        return new Gson().toJson(this);
    }
    public int getTopicId() {
        return topicId;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public String getUserTopic() {
        return userTopic;
    }

    public void setUserTopic(String userTopic) {
        this.userTopic = userTopic;
    }

    public String getNotesText() {
        return notesText;
    }

    public void setNotesText(String notesText) {
        this.notesText = notesText;
    }

    public String getBookmarkTitle() {
        return bookmarkTitle;
    }

    public void setBookmarkTitle(String bookmarkTitle) {
        this.bookmarkTitle = bookmarkTitle;
    }
}
