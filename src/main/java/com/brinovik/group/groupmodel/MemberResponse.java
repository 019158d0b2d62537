/*
 * Records one member's answer to a post: the group, post and response ids, who answered, whether
 * the answer was correct or skipped, and the answer itself as a nested UserResponse. Gson converts
 * it through toJson and fromJson, and GetPostResponseAPIResponse holds a list of these.
 */
package com.brinovik.group.groupmodel;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class MemberResponse {
    /**
     * The JSON keys come from the annotations, so renaming a field or its camel-case accessors
     * does not change the wire format.
     */
    @SerializedName("group_id")
    private int group_id;
    @SerializedName("post_id")
    private int server_post_id;
    @SerializedName("response_id")
    private int server_response_id;
    @SerializedName("user_id")
    private int user_id;
    @SerializedName("user_name")
    private String userName;
    /**
     * isCorrect and isSkipped are ints, not booleans, so a JSON true or false under these keys
     * fails to parse as a number.
     */
    @SerializedName("is_correct")
    int isCorrect;
    @SerializedName("user_response")
    private UserResponse user_response;

    /**
     * Has no annotation, so Gson uses the key isNew; it is 0 on a fresh instance.
     */
    private int isNew;

    @SerializedName("is_skipped")
    private int isSkipped;

    public String toJson() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    public static MemberResponse fromJson(String json) {
        Gson gson = new Gson();
        Type objectType = new TypeToken<MemberResponse>() {
        }.getType();
        return gson.fromJson(json, objectType);
    }

    public int getGroupId() {
        return group_id;
    }

    public void setGroupId(int group_id) {
        this.group_id = group_id;
    }

    public int getServerPostId() {
        return server_post_id;
    }

    public void setServerPostId(int server_post_id) {
        this.server_post_id = server_post_id;
    }

    public int getServerResponseId() {
        return server_response_id;
    }

    public void setServerResponseId(int server_response_id) {
        this.server_response_id = server_response_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public UserResponse getUserResponse() {
        return user_response;
    }

    public void setUserResponse(UserResponse userResponse) {
        this.user_response = userResponse;
    }

    public int getIsNew() {
        return isNew;
    }

    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }

    /**
     * Returns the int read from is_skipped rather than a boolean, even though the name starts with
     * is; setSkipped is the matching setter.
     */
    public int isSkipped() {
        return isSkipped;
    }

    public void setSkipped(int skipped) {
        isSkipped = skipped;
    }

    public int getIsCorrect() {
        return isCorrect;
    }

    public void setIsCorrect(int isCorrect) {
        this.isCorrect = isCorrect;
    }
    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
