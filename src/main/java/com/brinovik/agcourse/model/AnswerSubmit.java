/*
 * Wraps a single UserAnswerSubmit under the JSON key "user" and converts the whole wrapper to and
 * from a JSON string, building a new default Gson on each call.
 */
package com.brinovik.agcourse.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class AnswerSubmit {

    @SerializedName("user")
    UserAnswerSubmit user;

    public String toJson() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    public static AnswerSubmit fromJson(String json) {
        Gson gson = new Gson();
        // AnswerSubmit has no type parameters, so this TypeToken gives the same type as the plain
        // class.
        Type type = new TypeToken<AnswerSubmit>() {
        }.getType();
        return gson.fromJson(json, type);
    }

    public UserAnswerSubmit getUser() {
        return user;
    }

    public void setUser(UserAnswerSubmit user) {
        this.user = user;
    }
}
