/*
 * Gson target holding an access and secret key pair; either stays null when its JSON key is
 * absent.
 */
package com.brinovik.agcourse.model;

import com.google.gson.annotations.SerializedName;

public class AWSKeys {

    @SerializedName("accessKey")
    String accessKey;

    @SerializedName("secretKey")
    String secretKey;

    public String getAccessKey() {
        return accessKey;
    }

    public String getSecretKey() {
        return secretKey;
    }
}
