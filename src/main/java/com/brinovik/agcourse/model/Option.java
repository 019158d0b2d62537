/*
 * Gson target for one answer option's text, which the setter can replace after parsing.
 */
package com.brinovik.agcourse.model;

import com.google.gson.annotations.SerializedName;

public class Option {

    @SerializedName("text")
    String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
