/*
 * Gson model for the reply to sending feedback: status, message, and the server's row id.
 */
package com.brinovik.lesson.lessonmodel;

import com.google.gson.annotations.SerializedName;

public class SendUserFeedbackAPIResponse {
    @SerializedName("status")
    private int status;
    @SerializedName("message")
    private String message;
    /**
     * Read from the server key "syncd_row_id".
     */
    @SerializedName("syncd_row_id")
    private int syncdRowId;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public int getSyncdRowId() {
        return syncdRowId;
    }
}
