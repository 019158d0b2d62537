/*
 * Models one comment on a post as read from and written to JSON by Gson, with the comment's text
 * or image held in a nested CommentContent. toJson and fromJson round-trip an instance through its
 * @SerializedName keys. Both classes are Serializable, so a whole Comment can also pass through
 * Java serialization.
 */
package com.brinovik.group.groupmodel;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;

public class Comment implements Serializable {

    /**
     * Comment ids are long while the post id is int, so the two are not interchangeable without a
     * cast.
     */
    @SerializedName("server_comment_id")
    long serverCommentId;
    @SerializedName("post_id")
    private int serverPostId;
    @SerializedName("last_sync_time")
    private int lastSyncTime;
    @SerializedName("user_id")
    int userId;
    @SerializedName("user_name")
    String commentUserName;
    /**
     * Comment has an implicit no-argument constructor, so Gson runs this initializer; JSON without
     * comment_type therefore leaves the value at 1 rather than 0.
     */
    @SerializedName("comment_type")
    int commentType = 1;
    @SerializedName("commented_as")
    int commentedAs;

    private int isNew;

    //Information related to Comment
    @SerializedName("comment_content")
    CommentContent commentContent;//Holds content information of the comment

    @SerializedName("server_timestamp")
    long serverTimestamp;

    @SerializedName("group_id")
    private int groupId;

    public String toJson() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    /**
     * For this non-generic class, the TypeToken yields the same type as Comment.class. Malformed
     * JSON makes Gson throw JsonSyntaxException, and a null or empty string yields null rather
     * than a Comment.
     */
    public static Comment fromJson(String json) {
        Gson gson = new Gson();
        Type objectType = new TypeToken<Comment>() {
        }.getType();
        return gson.fromJson(json, objectType);
    }

    public long getServerCommentId() {
        return serverCommentId;
    }

    public void setServerCommentId(long serverCommentId) {
        this.serverCommentId = serverCommentId;
    }

    public int getServerPostId() {
        return serverPostId;
    }

    public void setServerPostId(int serverPostId) {
        this.serverPostId = serverPostId;
    }

    public String getCommentUserName() {
        return commentUserName;
    }

    public void setCommentUserName(String commentUserName) {
        this.commentUserName = commentUserName;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public long getServerTimestamp() {
        return serverTimestamp;
    }

    public void setServerTimestamp(long serverTimestamp) {
        this.serverTimestamp = serverTimestamp;
    }

    public int getLastSyncTime() {
        return lastSyncTime;
    }

    public void setLastSyncTime(int lastSyncTime) {
        this.lastSyncTime = lastSyncTime;
    }

    public int getCommentType() {
        return commentType;
    }

    public void setCommentType(int commentType) {
        this.commentType = commentType;
    }

    public CommentContent getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(CommentContent commentContent) {
        this.commentContent = commentContent;
    }

    public int getCommentedAs() {
        return commentedAs;
    }

    public void setCommentedAs(int commentedAs) {
        this.commentedAs = commentedAs;
    }

    public int getGroupId() {
        return this.groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public int getIsNew() {
        return isNew;
    }

    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }

}
