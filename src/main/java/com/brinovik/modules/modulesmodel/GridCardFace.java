/*
 * Adds a card id and a match result to CardFace.
 */
package com.brinovik.modules.modulesmodel;

import com.google.gson.annotations.SerializedName;

public class GridCardFace extends CardFace {

    /**
     * Starts at -1, so a face whose JSON lacks card_id keeps -1. Gson runs the field initializers
     * through the implicit no-argument constructor.
     */
    @SerializedName("card_id")
    private int cardId=-1;

    private int matchResult=0;

    public int getMatchResult() {
        return matchResult;
    }

    public void setMatchResult(int matchResult) {
        this.matchResult = matchResult;
    }

    public int getCardId() {
        return cardId;
    }

    public void setCardId(int cardId) {
        this.cardId = cardId;
    }
}
