/*
 * Holds a list of string-to-string maps together with one card, and converts them to and from JSON
 * with Gson.
 */
package com.brinovik.modules.modulesmodel;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Map;

public class MatrixData {

    /**
     * Each JSON object in input_matrix becomes one map. Gson builds these maps as LinkedTreeMap,
     * which keeps the keys in the order they were read.
     */
    @SerializedName("input_matrix")
    private ArrayList<Map<String,String>> inputMatrices;

    /**
     * Reuses Card, so card_id and card_faces are nested under card_content.
     */
    @SerializedName("card_content")
    private Card cardContent;

    public Card getCardContent() {
        return cardContent;
    }

    public void setCardContent(Card cardContent) {
        this.cardContent = cardContent;
    }

    public ArrayList<Map<String, String>> getInputMatrices() {
        return inputMatrices;
    }

    public void setInputMatrices(ArrayList<Map<String, String>> inputMatrices) {
        this.inputMatrices = inputMatrices;
    }

    public String toJson(){
        Gson gson= new Gson();
        String json= gson.toJson(this);
        return json;
    }
    public static MatrixData fromJson(String json){
        Gson gson = new Gson();
        Type type = new TypeToken<MatrixData>(){}.getType();
        MatrixData ret = gson.fromJson(json, type);
        return ret;

    }

}
