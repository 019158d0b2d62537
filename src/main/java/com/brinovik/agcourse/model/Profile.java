/*
 * Holds a user's profile as plain fields with getters and setters. No field is annotated, so any
 * reflective JSON mapping uses the field names as written.
 */
package com.brinovik.agcourse.model;

public class Profile {
    private int id;
    private String name;
    /**
     * Stored and set as an int but read back as a boolean; see getNotification_setting.
     */
    private int notification_setting;
    private String phone_number;
    private int standard;
    private String subscription_id;
    private String token;
    private String user_handle;
    private String email;
    private int app_version;
    private String profile_picture;
    private String city;

    public Profile() {
    }

    /**
     * The last two parameters come in the order city, then profile_picture. Callers must pass the
     * city eleventh and the picture twelfth, or the two strings end up swapped with no compile
     * error.
     */
    public Profile(int id, String name, int notification_setting, String phone_number, int standard, String subscription_id, String token, String user_handle, String email, int app_version, String city, String profile_picture) {
        this.id = id;
        this.name = name;
        this.notification_setting = notification_setting;
        this.phone_number = phone_number;
        this.standard = standard;
        this.subscription_id = subscription_id;
        this.token = token;
        this.user_handle = user_handle;
        this.email = email;
        this.app_version = app_version;
        this.profile_picture = profile_picture;
        this.city = city;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Any nonzero value reads as true: 1 or 2 gives true, and only 0 gives false. After
     * setNotification_setting(5) this returns true, and the int value itself cannot be read back.
     */
    public boolean getNotification_setting() {
        return this.notification_setting != 0;
    }

    /**
     * Accepts any int, so a round trip through this setter and the boolean getter cannot tell
     * apart nonzero values.
     */
    public void setNotification_setting(int notification_setting) {
        this.notification_setting = notification_setting;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public int getStandard() {
        return standard;
    }

    public void setStandard(int standard) {
        this.standard = standard;
    }

    public String getSubscription_id() {
        return subscription_id;
    }

    public void setSubscription_id(String subscription_id) {
        this.subscription_id = subscription_id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUser_handle() {
        return user_handle;
    }

    public void setUser_handle(String user_handle) {
        this.user_handle = user_handle;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getApp_version() {
        return app_version;
    }

    public void setApp_version(int app_version) {
        this.app_version = app_version;
    }

    public String getProfile_picture() {
        return profile_picture;
    }

    public void setProfile_picture(String profile_picture) {
        this.profile_picture = profile_picture;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
