/*
 * Holds the body of a comment, its text and an image URL, filled from the comment_text and
 * comment_image_url keys; either field stays null when its key is absent.
 */
package com.brinovik.group.groupmodel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CommentContent implements Serializable {
    //Attributes related to Text Comment
    @SerializedName("comment_text")
    String commentText;

    @SerializedName("comment_image_url")
    String imageURL;

    public CommentContent() {

    }

    public String getCommentText() {
        return commentText;
    }

    public void setCommentText(String commentText) {
        this.commentText = commentText;
    }

    public String getImageURL() {
        return imageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }
}
