/*
 * Gson-mapped solution for a lesson item: content elements read from solution_content_array plus a
 * video string; either stays null when its JSON key is missing.
 */
package com.brinovik.lesson.lessonmodel;

import com.brinovik.agcourse.model.ContentElement;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Solution {

    @SerializedName("solution_content_array")
    ArrayList<ContentElement> solution_content_array;

    @SerializedName("video")
    String video;

    public ArrayList<ContentElement> getSolution_content_array() {
        return solution_content_array;
    }

    public String getVideo() {
        return video;
    }
}
