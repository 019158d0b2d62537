/*
 * Gson target for a solution: an image, its xhdpi variant, and a list of ContentElement items,
 * each typed by content_type. The list is null when the JSON lacks solution_content_array.
 */
package com.brinovik.agcourse.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SolutionNewFormat {

    @SerializedName("image")
    String image;

    @SerializedName("xhdpi")
    String xhdpi;

    @SerializedName("solution_content_array")
    ArrayList<ContentElement> solution_content_array;

    public String getImage() {
        return image;
    }

    public String getXhpi() {
        return xhdpi;
    }

    public ArrayList<ContentElement> getSolution_content_array() {
        return solution_content_array;
    }
}
