/*
 * Wraps a flashpack list response: a last_updated value plus sections, each holding a named group
 * of FlashPack objects, all converted to and from JSON in one call.
 */
package com.brinovik.modules.modulesmodel;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class GetFlashPackListResponseData {

    @SerializedName("last_updated")
    private int lastUpdated;

    public ArrayList<Section> getSections() {
        return sections;
    }

    @SerializedName("sections")
    private ArrayList<Section> sections;

    public void setSections(ArrayList<Section> sections) {
        this.sections = sections;
    }

    public int getLastUpdated() {
        return lastUpdated;
    }

    public void setLastUpdated(int lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    public String toJson(){
        Gson gson= new Gson();
        String json= gson.toJson(this);
        return json;
    }
    /**
     * Gson follows the declared field types, so one call builds every nested Section and
     * FlashPack. sections stays null when its key is absent.
     */
    public static GetFlashPackListResponseData fromJson(String json){
        Gson gson = new Gson();
        Type type = new TypeToken<GetFlashPackListResponseData>(){}.getType();
        GetFlashPackListResponseData ret = gson.fromJson(json, type);
        return ret;

    }
}
