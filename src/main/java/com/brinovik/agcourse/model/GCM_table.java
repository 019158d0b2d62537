/*
 * Holds a stored message row: an integer id, the message as a string and an integer type. toJson
 * and fromJson convert it with a new default Gson, using the field names themselves as keys since
 * no SerializedName is given.
 */
package com.brinovik.agcourse.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class GCM_table {

    private int gcm_table_id;
    private String gcm_message_string;

    public int getGcm_table_id() {
        return gcm_table_id;
    }

    public void setGcm_table_id(int gcm_table_id) {
        this.gcm_table_id = gcm_table_id;
    }

    public String getGcm_message_string() {
        return gcm_message_string;
    }

    public void setGcm_message_string(String gcm_message_string) {
        this.gcm_message_string = gcm_message_string;
    }


    public String toJson() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    public static GCM_table fromJson(String json) {
        Gson gson = new Gson();
        Type type = new TypeToken<GCM_table>() {
        }.getType();
        return gson.fromJson(json, type);
    }

    /**
     * Declared after the methods, yet Gson still includes it, because it reflects over all
     * non-transient fields wherever they appear in the class.
     */
    private int gcm_type;

    public int getGcm_type() {
        return gcm_type;
    }

    public void setGcm_type(int gcm_type) {
        this.gcm_type = gcm_type;
    }
}
