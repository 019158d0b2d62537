/*
 * Describes one block of descriptive content as a heading, body text and image string, read from
 * the JSON keys descr_heading, descr_text and descr_image. It has no conversion helpers of its
 * own, and any Gson instance fills it through these SerializedName keys.
 */
package com.brinovik.agcourse.model;

import com.google.gson.annotations.SerializedName;

public class DescriptionElement {

    @SerializedName("descr_heading")
    private String descriptionHeading;

    @SerializedName("descr_text")
    private String descriptionText;

    @SerializedName("descr_image")
    private String descriptionImage;

    public String getDescriptionHeading() {
        return descriptionHeading;
    }

    public void setDescriptionHeading(String descriptionHeading) {
        this.descriptionHeading = descriptionHeading;
    }

    public String getDescriptionText() {
        return descriptionText;
    }

    public void setDescriptionText(String descriptionText) {
        this.descriptionText = descriptionText;
    }

    public String getDescriptionImage() {
        return descriptionImage;
    }

    public void setDescriptionImage(String descriptionImage) {
        this.descriptionImage = descriptionImage;
    }
}
