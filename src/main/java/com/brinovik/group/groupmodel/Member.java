/*
 * Describes one group member as exchanged with the server: id, display name, role and membership
 * status, plus the ids recorded in role_modified_by and status_modified_by. toJson and fromJson
 * convert it with Gson. isNew has no annotation, so it travels under the key isNew.
 */
package com.brinovik.group.groupmodel;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class Member {
    private int isNew;

    @SerializedName("user_id")
    private int user_id;

    /**
     * The JSON key here is name, not the user_name key used by Comment and MemberResponse.
     */
    @SerializedName("name")
    private String user_name;

    /**
     * Defaults to 0 when user_role is absent; used as an index into GROUP_ROLE_STRING, 0 gives
     * "INVALID".
     */
    @SerializedName("user_role")
    private int userRole;

    @SerializedName("role_modified_by")
    private int roleModifiedBy;

    @SerializedName("user_status")
    private int membershipStatus;

    @SerializedName("status_modified_by")
    private int statusModifiedBy;

    public String toJson() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    public static Member fromJson(String json) {
        Gson gson = new Gson();
        Type objectType = new TypeToken<Member>() {
        }.getType();
        return gson.fromJson(json, objectType);
    }
    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public int getIsNew() {
        return isNew;
    }

    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }

    public int getUserRole() {
        return userRole;
    }

    public void setUserRole(int userRole) {
        this.userRole = userRole;
    }

    public int getRoleModifiedBy() {
        return roleModifiedBy;
    }

    public void setRoleModifiedBy(int roleModifiedBy) {
        this.roleModifiedBy = roleModifiedBy;
    }

    public int getMembershipStatus() {
        return membershipStatus;
    }

    public void setMembershipStatus(int membershipStatus) {
        this.membershipStatus = membershipStatus;
    }

    public int getStatusModifiedBy() {
        return statusModifiedBy;
    }

    public void setStatusModifiedBy(int statusModifiedBy) {
        this.statusModifiedBy = statusModifiedBy;
    }
}
