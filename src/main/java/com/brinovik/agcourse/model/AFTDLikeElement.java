/*
 * Holds like and comment data for one item keyed by aftd_id, filled by Gson from snake_case JSON
 * keys, with the comments kept as a list of CommentClass objects. There are no conversion helpers
 * here, so any Gson instance reads or writes it through the SerializedName keys.
 */
package com.brinovik.agcourse.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AFTDLikeElement {

    @SerializedName("aftd_id")
    int aftd_id;

    @SerializedName("question_like_count")
    int question_like_count;

    /**
     * Stored as received and never recomputed from the comments list, so it can differ from that
     * list's size.
     */
    @SerializedName("comments_count")
    int comments_count;

    @SerializedName("comments")
    ArrayList<CommentClass> comments;

    public int getAftd_id() {
        return aftd_id;
    }

    public void setAftd_id(int aftd_id) {
        this.aftd_id = aftd_id;
    }

    public int getQuestion_like_count() {
        return question_like_count;
    }

    public void setQuestion_like_count(int question_like_count) {
        this.question_like_count = question_like_count;
    }

    public int getComments_count() {
        return comments_count;
    }

    public void setComments_count(int comments_count) {
        this.comments_count = comments_count;
    }

    public ArrayList<CommentClass> getComments() {
        return comments;
    }

    public void setComments(ArrayList<CommentClass> comments) {
        this.comments = comments;
    }
}
