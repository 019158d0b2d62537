/*
 * Gson envelope for the flash pack list call: an int status, a message and the data payload. It
 * has getters only, so callers read status before trusting data.
 */
package com.brinovik.modules.modulesmodel;

import com.google.gson.annotations.SerializedName;

public class GetFlashPackListResponse {

    @SerializedName("status")
    private int status;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private GetFlashPackListResponseData data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public GetFlashPackListResponseData getData() {
        return data;
    }
}
