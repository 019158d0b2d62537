/*
 * Holds the server's reply after a comment is posted: the comment's row id, a sync row id, the
 * server timestamp, the server comment id, and the updated likes from "like_array".
 */
package com.brinovik.agcourse.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PostCommentResponseData {
    @SerializedName("comment_row_id")
    int comment_row_id;
    /**
     * Read as a long here, while PostLike declares the same "sync_row_id" key as an int.
     */
    @SerializedName("sync_row_id")
    long sync_row_id;
    @SerializedName("server_timestamp")
    long server_timestamp;
    /**
     * The field name is singular but the accessors are plural. Only the annotation sets the key to
     * "like_array".
     */
    @SerializedName("like_array")
    ArrayList<AFTDLikeElement> aftd_like_element;
    @SerializedName("server_comment_id")
    int server_comment_id;

    public PostCommentResponseData() {
    }


    public int getComment_row_id() {
        return comment_row_id;
    }

    public void setComment_row_id(int comment_row_id) {
        this.comment_row_id = comment_row_id;
    }

    public long getSync_row_id() {
        return sync_row_id;
    }

    public void setSync_row_id(long sync_row_id) {
        this.sync_row_id = sync_row_id;
    }


    public long getServer_timestamp() {
        return server_timestamp;
    }

    public void setServer_timestamp(long server_timestamp) {
        this.server_timestamp = server_timestamp;
    }

    /**
     * Returns the stored list itself, so it is null when the reply has no "like_array".
     */
    public ArrayList<AFTDLikeElement> getAftd_like_elements() {
        return aftd_like_element;
    }

    public void setAftd_like_elements(ArrayList<AFTDLikeElement> aftd_like_element) {
        this.aftd_like_element = aftd_like_element;
    }

    public int getServer_comment_id() {
        return server_comment_id;
    }

    public void setServer_comment_id(int server_comment_id) {
        this.server_comment_id = server_comment_id;
    }
}
