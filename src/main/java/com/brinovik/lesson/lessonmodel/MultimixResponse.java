/*
 * Holds one user's answer to a MultiMix, together with the mark and coins given for it. It is
 * serialized as a value in the map of MultimixResponses, not on its own.
 */
package com.brinovik.lesson.lessonmodel;

import com.google.gson.annotations.SerializedName;

/**
 *
 * Model Class representing user response to multimix
 */
public class MultimixResponse {

    /**
     * Coins and mark both default to 0 when their keys are absent.
     */
    @SerializedName("coins")
    int coins;

    @SerializedName("mark")
    int mark;

    @SerializedName("user_ans")
    String userAns;

    public String getUserAns() {
        return userAns;
    }

    public void setUserAns(String userAns) {
        this.userAns = userAns;
    }

    public int getMark() {
        return mark;
    }

    public void setMark(int mark) {
        this.mark = mark;
    }

    public int getCoins() {
        return coins;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }
}
