/*
 * Gson target for an ad button's text and link. The setters let code change either value after
 * parsing; a field missing from JSON reads as null.
 */
package com.brinovik.agcourse.model;

import com.google.gson.annotations.SerializedName;

public class AdButton {

    @SerializedName("button_text")
    String buttonText;

    @SerializedName("button_link")
    String buttonLink;

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public String getButtonLink() {
        return buttonLink;
    }

    public void setButtonLink(String buttonLink) {
        this.buttonLink = buttonLink;
    }
}
