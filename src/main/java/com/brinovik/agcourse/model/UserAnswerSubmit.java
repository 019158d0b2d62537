/*
 * Gson payload that groups the running UserStatistics totals, a list of DailyStatistics entries
 * and the long approwid row key. There is no declared constructor, so Gson uses the implicit
 * no-arg one, and an absent daily_statistics key leaves the list null.
 */
package com.brinovik.agcourse.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class UserAnswerSubmit {

    @SerializedName("statistics")
    UserStatistics statistics;

    @SerializedName("daily_statistics")
    ArrayList<DailyStatistics> dailyStatistics;

    @SerializedName("approwid")
    long approwid;


    public UserStatistics getStatistics() {
        return statistics;
    }

    public void setStatistics(UserStatistics statistics) {
        this.statistics = statistics;
    }

    public ArrayList<DailyStatistics> getDailyStatistics() {
        return dailyStatistics;
    }

    public void setDailyStatistics(ArrayList<DailyStatistics> dailyStatistics) {
        this.dailyStatistics = dailyStatistics;
    }

    public void setApprowid(long approwid) {
        this.approwid = approwid;
    }

    public long getApprowid() {
        return approwid;
    }
}
