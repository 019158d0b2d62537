/*
 * Pairs a row id with a sync counter under the JSON keys row_id and syncCounter through Gson, and
 * is the element type of UserResponse's sync_counter_to_return list.
 */
package com.brinovik.lesson.lessonmodel;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

public class SyncData {
    @SerializedName("row_id")
    int rowId;

    @SerializedName("syncCounter")
    int syncCounter;

    public SyncData() {
    }

    public String toJson(){
        return new Gson().toJson(this);
    }

    /**
     * Absent keys leave both ints at 0.
     */
    public static SyncData fromJson(String json){
        return new Gson().fromJson(json,new TypeToken<SyncData>(){}.getType());
    }

    public int getRowId() {
        return rowId;
    }

    public void setRowId(int rowId) {
        this.rowId = rowId;
    }

    public int getSyncCounter() {
        return syncCounter;
    }

    public void setSyncCounter(int syncCounter) {
        this.syncCounter = syncCounter;
    }
}
