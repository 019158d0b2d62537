/*
 * Holds the reply to a like request: the updated likes from "like_array" and the sync row id.
 */
package com.brinovik.agcourse.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PostLikeResponseData{
    @SerializedName("like_array")
    ArrayList<AFTDLikeElement> aftd_like_elements;
    /**
     * A long, so it reads values larger than the int that PostLike sends under the same key.
     */
    @SerializedName("sync_row_id")
    long sync_row_id;

    public PostLikeResponseData() {
    }

    public ArrayList<AFTDLikeElement> getAftd_like_elements() {
        return aftd_like_elements;
    }

    public void setAftd_like_elements(ArrayList<AFTDLikeElement> aftd_like_elements) {
        this.aftd_like_elements = aftd_like_elements;
    }

    public long getSync_row_id() {
        return sync_row_id;
    }

    public void setSync_row_id(long sync_row_id) {
        this.sync_row_id = sync_row_id;
    }
}
