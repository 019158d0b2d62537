/*
 * Holds one bookmark topic as an id and a label, filled by Gson from the JSON keys "id" and
 * "topic" and read back through plain getters and setters.
 */
package com.brinovik.lesson.lessonmodel;

import com.google.gson.annotations.SerializedName;

public class BookmarkAdminTopic {
    @SerializedName("id")
    int id;
    @SerializedName("topic")
    String topic;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }
}
