/*
 * Holds what the web service returns after lesson responses are posted: a status code, a message,
 * a list of SyncData entries and a SlideResponse. It has no JSON methods of its own. The annotated
 * keys apply whenever it is read with Gson.
 */
package com.brinovik.lesson.lessonmodel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Model Class representing the web service response on post of lesson response data
 */
public class SendLessonResponseAPIResponse {

    @SerializedName("status")
    private int status;

    @SerializedName("message")
    private String message;

    /**
     * Null when the reply has no sync_data_array key.
     */
    @SerializedName("sync_data_array")
    ArrayList<SyncData> syncDataArray;

    @SerializedName("slide_response")
    SlideResponse slideResponse;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ArrayList<SyncData> getSyncDataArray() {
        return syncDataArray;
    }

    public void setSyncDataArray(ArrayList<SyncData> syncDataArray) {
        this.syncDataArray = syncDataArray;
    }

    public SlideResponse getSlideResponse() {
        return slideResponse;
    }

    public void setSlideResponse(SlideResponse slideResponse) {
        this.slideResponse = slideResponse;
    }
}
