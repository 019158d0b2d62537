/*
 * Groups FlashPack objects under a section name, forming the middle level between
 * GetFlashPackListResponseData and the individual packs.
 */
package com.brinovik.modules.modulesmodel;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class Section {

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    @SerializedName("section_name")
    private String sectionName;

    public ArrayList<FlashPack> getFlashPackList() {
        return flashPackList;
    }

    public void setFlashPackList(ArrayList<FlashPack> flashPackList) {
        this.flashPackList = flashPackList;
    }

    /**
     * Maps the flashpacks key. Each element becomes a full FlashPack, whose unannotated progress
     * fields are filled only if the JSON has them under their Java names.
     */
    @SerializedName("flashpacks")
    private ArrayList<FlashPack> flashPackList;

    public String toJson(){
        Gson gson= new Gson();
        String json= gson.toJson(this);
        return json;
    }
    public static Section fromJson(String json){
        Gson gson = new Gson();
        Type type = new TypeToken<Section>(){}.getType();
        Section ret = gson.fromJson(json, type);
        return ret;

    }
}
