/*
 * Gson model for a list of user ids, read from the "users" key.
 */
package com.brinovik.group.groupmodel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetViewedUsersResponse {

    @SerializedName("users")
    private ArrayList<Integer> users;

    public ArrayList<Integer> getUsers() {
        return users;
    }
}
