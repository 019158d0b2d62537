/*
 * Gson target for a keys request: a numeric status, a message and a Keys object.
 */
package com.brinovik.agcourse.model;

import com.google.gson.annotations.SerializedName;

public class GetKeysAPIResponse {

    /**
     * A double, so a JSON status of 200 reads as 200.0 and still equals the int constant 200 under
     * numeric promotion.
     */
    @SerializedName("status")
    double status;

    @SerializedName("message")
    String message;

    @SerializedName("keys")
    Keys keys;

    public double getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public Keys getKeys() {
        return keys;
    }
}
