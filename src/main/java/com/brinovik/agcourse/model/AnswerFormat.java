/*
 * Gson target describing how an answer is shown: an image with an xhdpi variant, a KaTeX flag,
 * prefix and suffix text, and two range bounds. Every string stays null when absent, and
 * uses_katex reads false.
 */
package com.brinovik.agcourse.model;

import com.google.gson.annotations.SerializedName;

public class AnswerFormat {

    @SerializedName("image")
    String image;

    @SerializedName("xhdpi")
    String xhdpi;

    @SerializedName("uses_katex")
    boolean uses_katex;

    @SerializedName("prefix")
    String prefix;

    @SerializedName("suffix")
    String suffix;

    /**
     * The range bounds are kept as strings; nothing here parses them as numbers.
     */
    @SerializedName("range1")
    String range1;

    @SerializedName("range2")
    String range2;

    public String getImage() {
        return image;
    }

    /**
     * Returns the xhdpi field despite the shorter method name.
     */
    public String getXhpi() {
        return xhdpi;
    }

    public boolean getUses_katex() {
        return uses_katex;
    }

    public String getPrefix() {
        return prefix;
    }

    public String getSuffix() {
        return suffix;
    }

    public String getRange1() {
        return range1;
    }

    public String getRange2() {
        return range2;
    }
}
