/*
 * Gson model for a comments response: the comment list plus the server's last sync time.
 */
package com.brinovik.group.groupmodel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetCommentsAPIResponseData {

    @SerializedName("comments")
    private ArrayList<Comment> comments;

    @SerializedName("last_sync_time")
    private long lastSyncTime;
}
