/*
 * Holds three integer ids that Gson reads from server_response_id, post_id and group_id, with
 * plain accessors over each.
 */
package com.brinovik.group.groupmodel;

import com.google.gson.annotations.SerializedName;

public class SendResponseResponse {

    /**
     * The key server_response_id maps to responseID, which is read through getResponseID.
     */
    @SerializedName("server_response_id")
    private int responseID;

    @SerializedName("post_id")
    private int postID;

    @SerializedName("group_id")
    private int groupID;

    public int getPostID() {
        return postID;
    }

    public void setPostID(int postID) {
        this.postID = postID;
    }

    public int getGroupID() {
        return groupID;
    }

    public void setGroupID(int groupID) {
        this.groupID = groupID;
    }

    public int getResponseID() {
        return responseID;
    }

    public void setResponseID(int responseID) {
        this.responseID = responseID;
    }
}
