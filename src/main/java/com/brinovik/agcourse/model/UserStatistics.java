/*
 * Cumulative per-user counters (coins, lesson coins, and failed, attempted, lesson-attempted,
 * missed and successful question counts) plus the user id, with toJson and fromJson for round
 * trips through a default Gson. The same type sits under the statistics key in both UserData and
 * UserAnswerSubmit, so changing its keys changes both payloads. The counters are long while
 * user_id is int.
 */
package com.brinovik.agcourse.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class UserStatistics {

    /**
     * Every counter is a primitive long, so a key absent from the JSON reads back as 0 rather than
     * null and cannot be told apart from a real zero.
     */
    @SerializedName("total_coins")
    long total_coins;

    @SerializedName("total_lesson_coins")
    long total_lesson_coins;

    @SerializedName("total_failure_attempts")
    long total_failure_attempts;

    @SerializedName("total_question_attempted")
    long total_question_attempted;

    @SerializedName("total_lesson_question_attempted")
    long total_lesson_question_attempted;


    @SerializedName("total_question_missed")
    long total_question_missed;

    @SerializedName("total_successful_attempts")
    long total_successful_attempts;

    @SerializedName("user_id")
    int user_id;


    public String toJson() {
        // Primitive fields are always written, so the output carries all eight keys, zeros
        // included.
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    public static UserStatistics fromJson(String myJSON) {
        Gson gson = new Gson();
        // For this plain class the TypeToken gives the class Type. A null string returns null, and
        // a non-numeric counter value throws JsonSyntaxException.
        Type type = new TypeToken<UserStatistics>() {
        }.getType();
        return gson.fromJson(myJSON, type);
    }

    public long getTotal_coins() {
        return total_coins;
    }

    public void setTotal_coins(long total_coins) {
        this.total_coins = total_coins;
    }

    public long getTotal_lesson_coins() {
        return total_lesson_coins;
    }

    public void setTotal_lesson_coins(long total_lesson_coins) {
        this.total_lesson_coins = total_lesson_coins;
    }

    public long getTotal_failure_attempts() {
        return total_failure_attempts;
    }

    public void setTotal_failure_attempts(long total_failure_attempts) {
        this.total_failure_attempts = total_failure_attempts;
    }

    public long getTotal_question_attempted() {
        return total_question_attempted;
    }

    public void setTotal_question_attempted(long total_question_attempted) {
        this.total_question_attempted = total_question_attempted;
    }

    public long getTotal_lesson_question_attempted() {
        return total_lesson_question_attempted;
    }

    public void setTotal_lesson_question_attempted(long total_lesson_question_attempted) {
        this.total_lesson_question_attempted = total_lesson_question_attempted;
    }

    public long getTotal_question_missed() {
        return total_question_missed;
    }

    public void setTotal_question_missed(long total_question_missed) {
        this.total_question_missed = total_question_missed;
    }

    public long getTotal_successful_attempts() {
        return total_successful_attempts;
    }

    public void setTotal_successful_attempts(long total_successful_attempts) {
        this.total_successful_attempts = total_successful_attempts;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }
}
