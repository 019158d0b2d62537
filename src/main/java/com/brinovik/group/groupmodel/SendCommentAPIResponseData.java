/*
 * Holds a comment id, a timestamp and a nested GetCommentsAPIResponseData, which Gson maps from
 * the keys server_comment_id, server_timestamp and comment_array.
 */
package com.brinovik.group.groupmodel;

import com.google.gson.annotations.SerializedName;

public class SendCommentAPIResponseData {

    /**
     * Absent keys leave the id and the timestamp at 0.
     */
    @SerializedName("server_comment_id")
    private int serverCommentId;

    @SerializedName("server_timestamp")
    private long serverTimestamp;

    /**
     * Stored as one GetCommentsAPIResponseData value, not a list, under the key comment_array.
     */
    @SerializedName("comment_array")
    private GetCommentsAPIResponseData commentsArray;

    public int getServerCommentId() {
        return serverCommentId;
    }

    public void setServerCommentId(int serverCommentId) {
        this.serverCommentId = serverCommentId;
    }

    public long getServerTimestamp() {
        return serverTimestamp;
    }

    public void setServerTimestamp(long serverTimestamp) {
        this.serverTimestamp = serverTimestamp;
    }

    public GetCommentsAPIResponseData getCommentsArray() {
        return commentsArray;
    }

    public void setCommentsArray(GetCommentsAPIResponseData commentsArray) {
        this.commentsArray = commentsArray;
    }
}
