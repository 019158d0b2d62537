/*
 * Models one comment as exchanged in JSON: the server's id and timestamp, an app-side timestamp,
 * row and sync ids, and the aftd, user and question it belongs to. toJson and fromJson pass every
 * non-transient field through a new default Gson. That includes is_my_comment, which has no
 * SerializedName and so uses its own field name as the key. AFTDLikeElement holds lists of these
 * objects.
 */
package com.brinovik.agcourse.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class CommentClass {

    @SerializedName("server_comment_id")
    long server_comment_id;

    /**
     * The JSON key is user_name while the field is comment_user_name, so the field name can change
     * freely but the key must match the payload.
     */
    @SerializedName("user_name")
    String comment_user_name;

    @SerializedName("comment_text")
    String comment_text;

    @SerializedName("server_timestamp")
    long server_timestamp;

    @SerializedName("app_timestamp")
    long app_timestamp;

    @SerializedName("comment_row_id")
    long comment_row_id;

    @SerializedName("aftd_id")
    int aftd_id;

    /**
     * Having neither SerializedName nor transient, this is read and written under the key
     * "is_my_comment", and it stays false when a payload omits it.
     */
    boolean is_my_comment;

    @SerializedName("max_comment_id")
    long max_comment_id;

    @SerializedName("sync_row_id")
    long sync_row_id;

    @SerializedName("user_id")
    int user_id;

    @SerializedName("question_id")
    int question_id;

    /**
     * Null fields, such as an unset comment_text, are dropped from the output because a default
     * Gson does not serialize nulls. Primitive ids and timestamps are always written, as 0 when
     * unset.
     */
    public String toJson() {

        Gson gson = new Gson();
        return gson.toJson(this);
    }

    /**
     * A malformed string makes Gson throw JsonSyntaxException, and keys absent from the JSON leave
     * their fields at 0, false or null.
     */
    public static CommentClass fromJson(String jsonString){

        Gson gson = new Gson();
        Type type = new TypeToken<CommentClass>(){}.getType();
        return gson.fromJson(jsonString,type);
    }

    public long getServer_comment_id() {
        return server_comment_id;
    }

    public void setServer_comment_id(long server_comment_id) {
        this.server_comment_id = server_comment_id;
    }

    public String getComment_user_name() {
        return comment_user_name;
    }

    public void setComment_user_name(String comment_user_name) {
        this.comment_user_name = comment_user_name;
    }

    public String getComment_text() {
        return comment_text;
    }

    public void setComment_text(String comment_text) {
        this.comment_text = comment_text;
    }

    public long getServer_timestamp() {
        return server_timestamp;
    }

    public void setServer_timestamp(long server_timestamp) {
        this.server_timestamp = server_timestamp;
    }

    public long getComment_row_id() {
        return comment_row_id;
    }

    public void setComment_row_id(long comment_row_id) {
        this.comment_row_id = comment_row_id;
    }

    public int getAftd_id() {
        return aftd_id;
    }

    public void setAftd_id(int aftd_id) {
        this.aftd_id = aftd_id;
    }

    public boolean is_my_comment() {
        return is_my_comment;
    }

    public void setIs_my_comment(boolean is_my_comment) {
        this.is_my_comment = is_my_comment;
    }

    public long getApp_timestamp() {
        return app_timestamp;
    }

    public void setApp_timestamp(long app_timestamp) {
        this.app_timestamp = app_timestamp;
    }

    public long getSync_row_id() {
        return sync_row_id;
    }

    public void setSync_row_id(long sync_row_id) {
        this.sync_row_id = sync_row_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(int question_id) {
        this.question_id = question_id;
    }

    public long getMax_comment_id() {
        return max_comment_id;
    }

    public void setMax_comment_id(long max_comment_id) {
        this.max_comment_id = max_comment_id;
    }
}
