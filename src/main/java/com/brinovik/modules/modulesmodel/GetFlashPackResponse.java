/*
 * Gson envelope for the single flash pack call in the same shape: status, message and a
 * GetFlashPackResponseData payload, all set by parsing and read through getters.
 */
package com.brinovik.modules.modulesmodel;

import com.google.gson.annotations.SerializedName;

public class GetFlashPackResponse {

    @SerializedName("status")
    private int status;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private GetFlashPackResponseData data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public GetFlashPackResponseData getData() {
        return data;
    }
}
