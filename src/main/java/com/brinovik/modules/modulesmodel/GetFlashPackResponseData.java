/*
 * Models the response for one flashpack: its cards, an instruction card, matrix data, question and
 * answer backgrounds, and pack settings such as size, type and randomness. FlashPack holds one of
 * these in flashPackData and writes it out as part of its own JSON. Several field names differ
 * from their JSON keys. For example, flashpack_id reads pack_id and solutionBackground reads
 * answer_background, so match fields by their annotation, not by their name.
 */
package com.brinovik.modules.modulesmodel;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class GetFlashPackResponseData {
    @SerializedName("cards")
    private ArrayList<Card> cardList;

    @SerializedName("last_updated")
    private int lastUpdated;

    @SerializedName("pack_id")
    private int flashpack_id;
    @SerializedName("pack_status")
    private int flashpack_status;
    /**
     * Unlike the other keys, this key is camelCase, so a snake_case instruction_card in the JSON
     * would not match and the field would stay null.
     */
    @SerializedName("instructionCard")
    private Card instructionCard;
    @SerializedName("is_random")
    private boolean isRandom;
    @SerializedName("pack_size")
    private int packSize;
    @SerializedName("pack_type")
    private int packType;
    /**
     * Package-private rather than private, so classes in this package can reach it directly as
     * well as through the accessors.
     */
    @SerializedName("matrix_data")
    MatrixData matrixData;

    @SerializedName("question_background")
    private String questionBackground;
    @SerializedName("answer_background")
    private String solutionBackground;
    /**
     * Has no annotation, so it maps to the key pageSize. A missing key leaves it at 0.
     */
    private int pageSize;

    public String getQuestionBackground() {
        return questionBackground;
    }

    public void setQuestionBackground(String questionBackground) {
        this.questionBackground = questionBackground;
    }

    public String getSolutionBackground() {
        return solutionBackground;
    }

    public void setSolutionBackground(String solutionBackground) {
        this.solutionBackground = solutionBackground;
    }

    /**
     * There is no matching setter. The value comes from the is_random key during fromJson.
     */
    public boolean isRandom() {
        return isRandom;
    }



    public Card getInstructionCard() {
        return instructionCard;
    }

    public void setInstructionCard(Card instructionCard) {
        this.instructionCard = instructionCard;
    }

    public ArrayList<Card> getCardList() {
        return cardList;
    }

    public void setCardList(ArrayList<Card> cardList) {
        this.cardList = cardList;
    }

    public int getVersionNo() {
        return versionNo;
    }

    public void setVersionNo(int versionNo) {
        this.versionNo = versionNo;
    }

    /**
     * Declared after its accessors. Its position does not matter to Gson, which maps it to version
     * like the other annotated fields.
     */
    @SerializedName("version")
    private int versionNo;

    public int getLastUpdated() {
        return lastUpdated;
    }

    public void setLastUpdated(int lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    public int getFlashpack_id() {
        return flashpack_id;
    }

    public void setFlashpack_id(int flashpack_id) {
        this.flashpack_id = flashpack_id;
    }

    public int getFlashpack_status() {
        return flashpack_status;
    }

    public void setFlashpack_status(int flashpack_status) {
        this.flashpack_status = flashpack_status;
    }

    public String toJson(){
        Gson gson= new Gson();
        String json= gson.toJson(this);
        return json;
    }
    public static GetFlashPackResponseData fromJson(String json){
        Gson gson = new Gson();
        Type type = new TypeToken<GetFlashPackResponseData>(){}.getType();
        GetFlashPackResponseData ret = gson.fromJson(json, type);
        return ret;

    }

    public int getPackSize() {
        return packSize;
    }

    public void setPackSize(int packSize) {
        this.packSize = packSize;
    }

    public int getPackType() {
        return packType;
    }

    public void setPackType(int packType) {
        this.packType = packType;
    }

    public MatrixData getMatrixData() {
        return matrixData;
    }

    public void setMatrixData(MatrixData matrixData) {
        this.matrixData = matrixData;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
