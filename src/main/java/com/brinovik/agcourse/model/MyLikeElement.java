/*
 * Maps one like count to the server comment it belongs to.
 */
package com.brinovik.agcourse.model;

import com.google.gson.annotations.SerializedName;

public class MyLikeElement {
    /**
     * The field name differs from its key: Gson fills it from "like_count".
     */
    @SerializedName("like_count")
    int comment_like_count;
    @SerializedName("server_comment_id")
    int server_comment_id;

    public MyLikeElement() {
    }


    public int getServer_comment_id() {
        return server_comment_id;
    }

    public void setServer_comment_id(int server_comment_id) {
        this.server_comment_id = server_comment_id;
    }

    public int getComment_like_count() {
        return comment_like_count;
    }

    public void setComment_like_count(int comment_like_count) {
        this.comment_like_count = comment_like_count;
    }
}
