/*
 * Represents a group as received from the server, together with fields that carry no
 * @SerializedName: a local id, the last activity time, and counters of new posts, new responses
 * with comments, and new members. toJson and fromJson convert the whole object with Gson, so the
 * unannotated fields are also written and read, under their Java names such as newPostCount.
 */
package com.brinovik.group.groupmodel;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class Group {
    /**
     * Has no getter; within this class it is written only through setGroup_id, and Gson maps it to
     * the key app_group_id.
     */
    private int app_group_id;
    /**
     * The JSON key group_id fills this server id, not app_group_id, even though setGroup_id writes
     * app_group_id.
     */
    @SerializedName("group_id")
    private int server_group_id;
    @SerializedName("group_name")
    private String group_name;
    @SerializedName("group_code")
    private String group_code;
    @SerializedName("member_count")
    private int member_count;
    @SerializedName("owner_id")
    private int ownerID;
    @SerializedName("owner_name")
    private String ownerName;
    @SerializedName("my_role")
    private int myRole;
    @SerializedName("endorsed_by")
    private int endorsedByInstitutionID;
    /**
     * Read from user_status, the same key that Member uses for its own membershipStatus field.
     */
    @SerializedName("user_status")
    private int membershipStatus;

    private int last_activity_time;

    /**
     * These three counters have no JSON annotation and start at 0 on a fresh instance; Gson still
     * writes them under their Java names, so a toJson/fromJson round trip keeps their values.
     */
    private int newPostCount;
    private int newResponseAndCommentCount;
    private int newMemberCount;

    public String toJson() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    public static Group fromJson(String json) {
        Gson gson = new Gson();
        Type objectType = new TypeToken<Group>() {
        }.getType();
        return gson.fromJson(json, objectType);
    }

    /**
     * Despite its name, this sets app_group_id; server_group_id changes only through
     * setServer_group_id or the group_id key.
     */
    public void setGroup_id(int group_id) {
        this.app_group_id = group_id;
    }

    public int getServer_group_id() {
        return server_group_id;
    }

    public void setServer_group_id(int server_group_id) {
        this.server_group_id = server_group_id;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public String getGroup_code() {
        return group_code;
    }

    public void setGroup_code(String group_code) {
        this.group_code = group_code;
    }

    public int getMember_count() {
        return member_count;
    }

    public void setMember_count(int member_count) {
        this.member_count = member_count;
    }

    public int getOwnerID() {
        return ownerID;
    }

    public void setOwnerID(int ownerID) {
        this.ownerID = ownerID;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public int getMyRole() {
        return myRole;
    }

    public void setMyRole(int myRole) {
        this.myRole = myRole;
    }

    public int getEndorsedByInstitutionID() {
        return endorsedByInstitutionID;
    }

    public void setEndorsedByInstitutionID(int endorsedByInstitutionID) {
        this.endorsedByInstitutionID = endorsedByInstitutionID;
    }

    public int getMembershipStatus() {
        return membershipStatus;
    }

    public void setMembershipStatus(int membershipStatus) {
        this.membershipStatus = membershipStatus;
    }

    public int getLast_activity_time() {
        return last_activity_time;
    }

    public void setLast_activity_time(int last_activity_time) {
        this.last_activity_time = last_activity_time;
    }

    public int getNewPostCount() {
        return newPostCount;
    }

    public void setNewPostCount(int newPostCount) {
        this.newPostCount = newPostCount;
    }

    public int getNewResponseAndCommentCount() {
        return newResponseAndCommentCount;
    }

    public void setNewResponseAndCommentCount(int newResponseAndCommentCount) {
        this.newResponseAndCommentCount = newResponseAndCommentCount;
    }

    public int getNewMemberCount() {
        return newMemberCount;
    }

    public void setNewMemberCount(int newMemberCount) {
        this.newMemberCount = newMemberCount;
    }
}
