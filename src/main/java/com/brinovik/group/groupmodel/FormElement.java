/*
 * Describes one form field as read from JSON: an element type code, its label text and an option
 * key. Unlike Comment or Group, it is not Serializable and has no toJson or fromJson helpers.
 */
package com.brinovik.group.groupmodel;

import com.google.gson.annotations.SerializedName;

public class FormElement {
    @SerializedName("element_type")
    private int element_type;
    @SerializedName("element_text")
    private String element_text;
    @SerializedName("option_key")
    String optionKey;

    public int getElement_type() {
        return element_type;
    }

    public void setElement_type(int element_type) {
        this.element_type = element_type;
    }

    public String getElement_text() {
        return element_text;
    }

    public void setElement_text(String element_text) {
        this.element_text = element_text;
    }



    public String getOptionKey() {
        return optionKey;
    }

    public void setOptionKey(String optionKey) {
        this.optionKey = optionKey;
    }
}
