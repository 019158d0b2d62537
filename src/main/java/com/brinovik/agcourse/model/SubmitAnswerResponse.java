/*
 * Gson target for the reply to a submitted answer. Here status is a String rather than a number,
 * so it must be compared as text.
 */
package com.brinovik.agcourse.model;

import com.google.gson.annotations.SerializedName;

public class SubmitAnswerResponse {

    @SerializedName("status")
    String status;

    @SerializedName("message")
    String message;

    @SerializedName("user")
    UserAnswerSubmit user;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public UserAnswerSubmit getUser() {
        return user;
    }
}
