/*
 * Holds a numeric feedback response and a comment under the JSON keys user_response and
 * user_comment.
 */
package com.brinovik.lesson.lessonmodel;

import com.google.gson.annotations.SerializedName;

public class UserFeedback {
    @SerializedName("user_response")
    int userResponse;

    @SerializedName("user_comment")
    String userComment;

    /**
     * Starts at -1 and an empty comment; Gson runs this constructor, so missing keys keep these
     * values.
     */
    public UserFeedback() {
        userResponse = -1;
        userComment = "";
    }

    public int getUserResponse() {
        return userResponse;
    }

    public void setUserResponse(int userResponse) {
        this.userResponse = userResponse;
    }

    public String getUserComment() {
        return userComment;
    }

    public void setUserComment(String userComment) {
        this.userComment = userComment;
    }
}
