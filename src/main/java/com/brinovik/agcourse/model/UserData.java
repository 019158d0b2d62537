/*
 * Gson holder for a user's data as one JSON object: the for_the_day block, the cumulative
 * UserStatistics, the Profile and a last_updated value kept as an unparsed string. Gson
 * deserializes each nested object into its own type and leaves any block missing from the JSON
 * null, so callers must check each one before use.
 */
package com.brinovik.agcourse.model;

import com.google.gson.annotations.SerializedName;

public class UserData {

    @SerializedName("for_the_day")
    ForTheDay forTheDay;

    @SerializedName("statistics")
    UserStatistics statistics;

    @SerializedName("profile")
    Profile profile;

    @SerializedName("last_updated")
    String lastUpdated;

    public ForTheDay getForTheDay() {
        return forTheDay;
    }

    public void setForTheDay(ForTheDay forTheDay) {
        this.forTheDay = forTheDay;
    }

    public Profile getProfile() {
        return profile;
    }

    public void setProfile(Profile profile) {
        this.profile = profile;
    }

    public UserStatistics getStatistics() {
        return statistics;
    }

    public void setStatistics(UserStatistics statistics) {
        this.statistics = statistics;
    }

    public String getLastUpdated() {
        return lastUpdated;
    }

    public void setLastUpdated(String lastUpdated) {
        this.lastUpdated = lastUpdated;
    }
}
