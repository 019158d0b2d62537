/*
 * Holds two credentials read from JSON: a nested object under "awskeys" and a string under
 * "youtube_api_key".
 */
package com.brinovik.agcourse.model;

import com.google.gson.annotations.SerializedName;

public class Keys {
    /**
     * Mapped to the nested "awskeys" object. It stays null if the JSON lacks that key.
     */
    @SerializedName("awskeys")
    AWSKeys awsKeys;
    @SerializedName("youtube_api_key")
    String youTubeAPIKey;

    public AWSKeys getAwsKeys() {
        return awsKeys;
    }

    public void setAwsKeys(AWSKeys awsKeys) {
        this.awsKeys = awsKeys;
    }

    public String getYouTubeAPIKey() {
        return youTubeAPIKey;
    }

    public void setYouTubeAPIKey(String youTubeAPIKey) {
        this.youTubeAPIKey = youTubeAPIKey;
    }
}
