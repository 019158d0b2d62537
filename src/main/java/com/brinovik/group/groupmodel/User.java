/*
 * Represents a user account as exchanged in JSON, with several fields stored under JSON keys that
 * differ from their Java names, such as user_id under id and alternate_email under
 * additional_email. A User is built empty, filled by the nine-argument constructor, or parsed by
 * fromJson. toJson writes it back with the same key mapping, and everything else is plain
 * accessors.
 */
package com.brinovik.group.groupmodel;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

public class User {

    @SerializedName("id")
    private int user_id;

    @SerializedName("name")
    private String user_name;

    @SerializedName("user_handle")
    private String user_handle;

    @SerializedName("additional_email")
    private String alternate_email;

    @SerializedName("phone_number")
    private String phone_number;

    @SerializedName("additional_phone_number")
    private String alternate_phone_number;

    @SerializedName("gcm_token")
    private String gcm_token;

    @SerializedName("profile_pic_url")
    private String profile_pic_url;

    @SerializedName("user_token")
    private String user_token;

    /**
     * Unannotated, so its JSON key is app_version. The constructor does not set it, so it stays 0
     * unless setApp_version is called or the JSON carries it.
     */
    private int app_version;

    @SerializedName("subscription_id")
    private String subscription_id;

    public User(){

    }

    /**
     * Leaves profile_pic_url null and app_version 0. The last argument, subscriptionId, lands in
     * subscription_id, and the argument order puts gcm_token before user_token.
     */
    public User(int user_id, String user_name, String user_handle, String alternate_email,
                String phone_number, String alternate_phone_number, String gcm_token,String user_token,String subscriptionId){
        this.user_id = user_id;
        this.user_name = user_name;
        this.user_handle = user_handle;
        this.alternate_email = alternate_email;
        this.phone_number = phone_number;
        this.alternate_phone_number = alternate_phone_number;
        this.gcm_token = gcm_token;
        this.user_token = user_token;
        this.subscription_id = subscriptionId;
    }

    /**
     * Every non-null field is written, including gcm_token and user_token; nulls, such as an unset
     * profile_pic_url, are left out.
     */
    public String toJson(){
        return new Gson().toJson(this);
    }

    /**
     * Reads id and name into user_id and user_name. Keys absent from data leave their fields null
     * or 0, and malformed JSON raises a JsonSyntaxException.
     */
    public static User fromJson(String data){
        return new Gson().fromJson(data, new TypeToken<User>(){}.getType());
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

    public String getUser_handle() {
        return user_handle;
    }

    public void setUser_handle(String user_handle) {
        this.user_handle = user_handle;
    }

    public String getAlternate_email() {
        return alternate_email;
    }

    public void setAlternate_email(String alternate_email) {
        this.alternate_email = alternate_email;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public String getAlternate_phone_number() {
        return alternate_phone_number;
    }

    public void setAlternate_phone_number(String alternate_phone_number) {
        this.alternate_phone_number = alternate_phone_number;
    }

    public String getGcm_token() {
        return gcm_token;
    }

    public void setGcm_token(String gcm_token) {
        this.gcm_token = gcm_token;
    }

    public String getUser_token() {
        return user_token;
    }

    public void setUser_token(String user_token) {
        this.user_token = user_token;
    }

    public int getApp_version() {
        return app_version;
    }

    public void setApp_version(int app_version) {
        this.app_version = app_version;
    }

    public String getSubscription_id() {
        return subscription_id;
    }

    public void setSubscription_id(String subscription_id) {
        this.subscription_id = subscription_id;
    }
}
