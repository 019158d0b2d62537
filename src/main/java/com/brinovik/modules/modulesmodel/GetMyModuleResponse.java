/*
 * Gson envelope holding status, message and the GetMyModuleResponseData payload from the JSON data
 * key; its fields are set only by parsing and read through getters.
 */
package com.brinovik.modules.modulesmodel;

import com.google.gson.annotations.SerializedName;

public class GetMyModuleResponse {

    @SerializedName("status")
    private int status;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private GetMyModuleResponseData data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public GetMyModuleResponseData getData() {
        return data;
    }
}
