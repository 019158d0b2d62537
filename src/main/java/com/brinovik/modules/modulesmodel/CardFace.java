/*
 * Gson-mapped face of a card: image, text, font and text alignment from the JSON keys. Image and
 * text can also be changed in code, while font and textAlignment are only ever filled by parsing.
 */
package com.brinovik.modules.modulesmodel;

import com.google.gson.annotations.SerializedName;

public class CardFace {

    @SerializedName("image")
    private String image;
    @SerializedName("text")
    private String text;
    @SerializedName("font")
    private String font;
    @SerializedName("text_alignment")
    private String textAlignment;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getFont() {
        return font;
    }

    public String getTextAlignment() {
        return textAlignment;
    }
}
