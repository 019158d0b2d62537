/*
 * Maps the server's reply when fetching the responses to a post: a status code and message, the
 * list of member responses, the group the post belongs to, read and response counts, and a
 * last-updated value. fromJson builds the whole tree in one pass, deserializing each
 * MemberResponse and the nested Group through their own @SerializedName keys.
 */
package com.brinovik.group.groupmodel;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class GetPostResponseAPIResponse {

    /**
     * The key last_updated lands in last_sync_time as an int, unlike the long timestamps in the
     * other models.
     */
    @SerializedName("last_updated")
    private int last_sync_time;

    /**
     * Stays null, not an empty list, when member_response is absent from the JSON, so code
     * iterating over it needs a null check.
     */
    @SerializedName("member_response")
    private ArrayList<MemberResponse> member_response;

    @SerializedName("message")
    private String message;

    /**
     * Defaults to 0 when the status key is missing, a value that matches none of the
     * SERVER_RESPONSE_* codes in LZConstants.
     */
    @SerializedName("status")
    private int status;

    @SerializedName("group")
    private Group group;

    @SerializedName("read_count")
    private int read_count;

    @SerializedName("response_count")
    private int response_count;

    public String toJson() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    public static GetPostResponseAPIResponse fromJson(String json) {
        Gson gson = new Gson();
        Type objectType = new TypeToken<GetPostResponseAPIResponse>() {
        }.getType();
        return gson.fromJson(json, objectType);
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getLast_sync_time() {
        return last_sync_time;
    }

    public void setLast_sync_time(int last_sync_time) {
        this.last_sync_time = last_sync_time;
    }

    public int getRead_count() {
        return read_count;
    }

    public void setRead_count(int read_count) {
        this.read_count = read_count;
    }

    public int getResponse_count() {
        return response_count;
    }

    public void setResponse_count(int response_count) {
        this.response_count = response_count;
    }


    public ArrayList<MemberResponse> getMember_response() {
        return member_response;
    }

    public void setMember_response(ArrayList<MemberResponse> member_response) {
        this.member_response = member_response;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Group getGroup() {
        return group;
    }

    public void setGroup(Group group) {
        this.group = group;
    }
}
