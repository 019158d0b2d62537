/*
 * Holds one card as an id plus a list of faces, and converts it to and from JSON with Gson using
 * the snake_case keys from the SerializedName annotations.
 */
package com.brinovik.modules.modulesmodel;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class Card {

    @SerializedName("card_id")
    private int cardId;

    @SerializedName("card_faces")
    private ArrayList<CardFace> cardFaces;

    public String toJson(){
        Gson gson= new Gson();
        String json= gson.toJson(this);
        return json;
    }
    /**
     * Parses with a TypeToken for Card. Keys missing from the JSON leave cardId at 0 and cardFaces
     * null, and a null string gives null.
     */
    public static Card fromJson(String json){
        Gson gson = new Gson();
        Type type = new TypeToken<Card>(){}.getType();
        Card ret = gson.fromJson(json, type);
        return ret;

    }
    public int getCardId() {
        return cardId;
    }

    public void setCardId(int cardId) {
        this.cardId = cardId;
    }

    public ArrayList<CardFace> getCardFaces() {
        return cardFaces;
    }

    public void setCardFaces(ArrayList<CardFace> cardFaces) {
        this.cardFaces = cardFaces;
    }
}
