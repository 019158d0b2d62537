/*
 * Holds a poll_response int and a form_response list of strings, which Gson converts to and from
 * JSON under those keys.
 */
package com.brinovik.group.groupmodel;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class UserResponse {

    /**
     * Gson leaves this at 0 when poll_response is absent, so an explicit 0 and a missing key read
     * the same.
     */
    @SerializedName("poll_response")
    private int poll_response;

    @SerializedName("form_response")
    private ArrayList<String> form_response;

    public String toJson(){
        return new Gson().toJson(this);
    }

    public static UserResponse fromJson(String data){
        return new Gson().fromJson(data, new TypeToken<UserResponse>(){}.getType());
    }

    public ArrayList<String> getForm_response() {
        return form_response;
    }

    public void setForm_response(ArrayList<String> form_response) {
        this.form_response = form_response;
    }

    public int getPoll_response() {
        return poll_response;
    }

    public void setPoll_response(int poll_response) {
        this.poll_response = poll_response;
    }
}
