/*
 * Builds the body for a like request from five integer ids: the aftd id, the user, the sync row,
 * the server comment and the question. toJson produces the JSON text, and fromJson reads the same
 * shape back.
 */
package com.brinovik.agcourse.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class PostLike {
    @SerializedName("aftd_id")
    int aftd_id;
    @SerializedName("user_id")
    int user_id;
    /**
     * An int, so it holds at most 2147483647. PostLikeResponseData and PostCommentResponseData
     * read "sync_row_id" as a long.
     */
    @SerializedName("sync_row_id")
    int sync_row_id;
    @SerializedName("server_comment_id")
    int server_comment_id;
    @SerializedName("question_id")
    int question_id;

    public PostLike() {
    }

    /**
     * Every field is a primitive int, so all five keys are always written. Unset ids come out as
     * 0: with only aftd_id set to 5 the output is
     * {"aftd_id":5,"user_id":0,"sync_row_id":0,"server_comment_id":0,"question_id":0}.
     */
    public String toJson() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    public static PostLike fromJson(String json) {
        Gson gson = new Gson();
        Type type = new TypeToken<PostLike>() {}.getType();
        return gson.fromJson(json, type);
    }

    public int getAftd_id() {
        return aftd_id;
    }

    public void setAftd_id(int aftd_id) {
        this.aftd_id = aftd_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }


    public int getSync_row_id() {
        return sync_row_id;
    }

    public void setSync_row_id(int sync_row_id) {
        this.sync_row_id = sync_row_id;
    }

    public int getServer_comment_id() {
        return server_comment_id;
    }

    public void setServer_comment_id(int server_comment_id) {
        this.server_comment_id = server_comment_id;
    }

    public int getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(int question_id) {
        this.question_id = question_id;
    }
}
