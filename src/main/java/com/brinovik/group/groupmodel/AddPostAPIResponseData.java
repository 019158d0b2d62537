/*
 * Receives the server's reply to adding a post through Gson: the new post's id, its group id and
 * its creation timestamp, each filled from the matching JSON key.
 */
package com.brinovik.group.groupmodel;

import com.google.gson.annotations.SerializedName;

public class AddPostAPIResponseData  {
    /**
     * The JSON key post_id lands in server_post_id; if the key is missing, the field stays 0.
     */
    @SerializedName("post_id")
    private int server_post_id;
    @SerializedName("group_id")
    private int groupId;
    @SerializedName("created_timestamp")
    private long createdTimestamp;


    public int getServer_post_id() {
        return server_post_id;
    }

    public void setServer_post_id(int server_post_id) {
        this.server_post_id = server_post_id;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public long getCreatedTimestamp() {
        return createdTimestamp;
    }

    public void setCreatedTimestamp(long createdTimestamp) {
        this.createdTimestamp = createdTimestamp;
    }

}
