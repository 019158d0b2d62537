/*
 * Gson model for one piece of solution content: a type code and its content string.
 */
package com.brinovik.group.groupmodel;

import com.google.gson.annotations.SerializedName;

public class SolutionContent {

    // LZConstants GROUP_QUIZ_CONTENT_TYPE_TEXT / _IMAGE / _LINK
    @SerializedName("content_type")
    private int contentType;

    @SerializedName("content")
    private String content;
}
