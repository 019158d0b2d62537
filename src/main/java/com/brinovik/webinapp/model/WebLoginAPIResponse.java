/*
 * Gson envelope used by the web login, token check, forgot password and logout calls in
 * WebInAppCommon: status, message and the WebLoginResponseData under the JSON key data.
 */
package com.brinovik.webinapp.model;

import com.google.gson.annotations.SerializedName;

public class WebLoginAPIResponse {
    @SerializedName("status")
    private int status;

    @SerializedName("message")
    private String message;

    @SerializedName("data")
    private WebLoginResponseData webLoginResponseData;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public WebLoginResponseData getWebLoginResponseData() {
        return webLoginResponseData;
    }
}
