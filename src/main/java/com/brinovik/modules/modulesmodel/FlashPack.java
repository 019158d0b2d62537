/*
 * Describes a flashpack as listed by the server and also stores a learner's progress through it,
 * so the whole object, progress included, can be written with toJson and restored with fromJson.
 * The annotated fields map to the server's keys. flashPackData, currSequence, lastViewed, packSize
 * and currMatrixInput have no annotation, so Gson writes and reads them under their Java field
 * names. Because flashPackData is nested, a saved pack carries its full card response with it.
 */
package com.brinovik.modules.modulesmodel;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class FlashPack {

    @SerializedName("pack_id")
    private int packId;
    @SerializedName("is_random")
    private boolean isRandom;
    @SerializedName("pack_name")
    private String packName;
    @SerializedName("pack_type")
    private int packType;
    @SerializedName("class_ids")
    private ArrayList<Integer> classIds;

    /**
     * Has no annotation, so Gson uses the key flashPackData. It stays null until setFlashPackData
     * runs or a saved JSON that contains it is parsed.
     */
    private GetFlashPackResponseData flashPackData;

    @SerializedName("version")
    private int versionNo;

    //for saving state of this pack
    private ArrayList<Integer> currSequence; //list of cards in the flashpack
    /**
     * Read this together with currSequence: it is a position in that list, not a card id. With
     * currSequence [12, 7, 30] and lastViewed 1, the card at that position is 7.
     */
    private int lastViewed;  //last viewed card's index in current pack sequence
    private int packSize;
    @SerializedName("status")
    private int status;
    private MatrixData currMatrixInput;

    public String toJson(){
        Gson gson= new Gson();
        String json= gson.toJson(this);
        return json;
    }
    public static FlashPack fromJson(String json){
        Gson gson = new Gson();
        Type type = new TypeToken<FlashPack>(){}.getType();
        FlashPack ret = gson.fromJson(json, type);
        return ret;

    }
    public int getPackId() {
        return packId;
    }

    public void setPackId(int packId) {
        this.packId = packId;
    }

    public String getPackName() {
        return packName;
    }

    public void setPackName(String packName) {
        this.packName = packName;
    }

    public ArrayList<Integer> getClassIds() {
        return classIds;
    }

    public void setClassIds(ArrayList<Integer> classIds) {
        this.classIds = classIds;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public GetFlashPackResponseData getFlashPackData() {
        return flashPackData;
    }

    public void setFlashPackData(GetFlashPackResponseData flashPackData) {
        this.flashPackData = flashPackData;
    }

    public int getVersionNo() {
        return versionNo;
    }

    public void setVersionNo(int versionNo) {
        this.versionNo = versionNo;
    }

    public ArrayList<Integer> getCurrSequence() {
        return currSequence;
    }

    public void setCurrSequence(ArrayList<Integer> currSequence) {
        this.currSequence = currSequence;
    }

    public int getLastViewed() {
        return lastViewed;
    }

    public void setLastViewed(int lastViewed) {
        this.lastViewed = lastViewed;
    }

    public MatrixData getCurrMatrixInput() {
        return currMatrixInput;
    }

    public void setCurrMatrixInput(MatrixData currMatrixInput) {
        this.currMatrixInput = currMatrixInput;
    }


    public int getPackSize() {
        return packSize;
    }

    public void setPackSize(int packSize) {
        this.packSize = packSize;
    }

    /**
     * Gson sets isRandom through the field itself, so these accessors play no part in mapping
     * is_random.
     */
    public boolean isRandom() {
        return isRandom;
    }

    public void setRandom(boolean random) {
        isRandom = random;
    }

    public int getPackType() {
        return packType;
    }

    public void setPackType(int packType) {
        this.packType = packType;
    }
}
