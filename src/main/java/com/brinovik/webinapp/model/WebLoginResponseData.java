/*
 * Holds what a web login reply returns: a token under "agc_token", a token under "web_token", the
 * user record and the course list. Gson maps each of them through toJson and fromJson.
 */
package com.brinovik.webinapp.model;

import com.brinovik.agcourse.model.UserData;
import com.brinovik.lesson.lessonmodel.Course;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class WebLoginResponseData {
    @SerializedName("agc_token")
    private String agcToken;

    private UserData user;

    @SerializedName("web_token")
    private String webToken;

    @SerializedName("courses")
    private ArrayList<Course> courses;

    /**
     * Null fields, such as courses before setCourses is called, are left out of the output because
     * Gson skips nulls by default.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }

    public String getAgcToken() {
        return agcToken;
    }

    public void setAgcToken(String agcToken) {
        this.agcToken = agcToken;
    }

    public UserData getUser() {
        return user;
    }

    public void setUser(UserData user) {
        this.user = user;
    }

    public static WebLoginResponseData fromJson(String jsonString) {
        Gson gson = new Gson();
        Type type = new TypeToken<WebLoginResponseData>() {
        }.getType();
        return gson.fromJson(jsonString, type);
    }

    public String getWebToken() {
        return webToken;
    }

    public void setWebToken(String webToken) {
        this.webToken = webToken;
    }

    public ArrayList<Course> getCourses() {
        return courses;
    }

    public void setCourses(ArrayList<Course> courses) {
        this.courses = courses;
    }
}
