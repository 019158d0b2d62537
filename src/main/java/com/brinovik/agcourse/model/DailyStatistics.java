/*
 * Holds one user's statistics for a single date: total coins, counts of attempted, missed,
 * successful and failed questions, and the list of submitted Answer records. Every field is bound
 * to a snake_case key, so the Java names can change without touching the JSON. toJson and fromJson
 * each build a new default Gson. No method checks one counter against another or derives one from
 * another, so the values stay exactly as parsed or set.
 */
package com.brinovik.agcourse.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class DailyStatistics {

    @SerializedName("user_id")
    int userId;

    @SerializedName("uds_total_coins")
    long udsTotalCoins;

    /**
     * Kept as an unparsed string with no format check, so any text the payload sends is accepted.
     */
    @SerializedName("uds_date")
    String udsDate;

    @SerializedName("question_attempted")
    long questionAttempted;

    @SerializedName("question_missed")
    long questionMissed;

    @SerializedName("successful_attempts")
    long successfulAttempts;

    @SerializedName("failure_attempts")
    long failureAttempts;

    /**
     * A payload without answer_submit leaves this null rather than an empty list, so callers that
     * iterate it need a null check.
     */
    @SerializedName("answer_submit")
    ArrayList<Answer> answerSubmit;

    public String toJson() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    public static DailyStatistics fromJson(String json) {
        Gson gson = new Gson();
        Type type = new TypeToken<DailyStatistics>() {
        }.getType();
        return gson.fromJson(json, type);
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public long getUdsTotalCoins() {
        return udsTotalCoins;
    }

    public void setUdsTotalCoins(long udsTotalCoins) {
        this.udsTotalCoins = udsTotalCoins;
    }

    public String getUdsDate() {
        return udsDate;
    }

    public void setUdsDate(String udsDate) {
        this.udsDate = udsDate;
    }

    public long getQuestionAttempted() {
        return questionAttempted;
    }

    public void setQuestionAttempted(long questionAttempted) {
        this.questionAttempted = questionAttempted;
    }

    public long getQuestionMissed() {
        return questionMissed;
    }

    public void setQuestionMissed(long questionMissed) {
        this.questionMissed = questionMissed;
    }

    public long getSuccessfulAttempts() {
        return successfulAttempts;
    }

    public void setSuccessfulAttempts(long successfulAttempts) {
        this.successfulAttempts = successfulAttempts;
    }

    public long getFailureAttempts() {
        return failureAttempts;
    }

    public void setFailureAttempts(long failureAttempts) {
        this.failureAttempts = failureAttempts;
    }

    public ArrayList<Answer> getAnswerSubmit() {
        return answerSubmit;
    }

    public void setAnswerSubmit(ArrayList<Answer> answerSubmit) {
        this.answerSubmit = answerSubmit;
    }
}
