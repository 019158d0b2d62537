/*
 * Record of one server sync entry: the table row id, the API to call, the data string and an image
 * path. toJson and fromJson turn the whole record into and out of a JSON string. With no
 * @SerializedName annotations, the JSON keys are the field names exactly, such as server_api.
 */
package com.brinovik.agcourse.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class Server_Sync_table {
    private int server_sync_table_id;
    private String server_api;
    private String data_string;
    private String image_path;

    public int getServer_sync_table_id() {
        return server_sync_table_id;
    }

    public void setServer_sync_table_id(int server_sync_table_id) {
        this.server_sync_table_id = server_sync_table_id;
    }

    public String toJson() {
        // The default Gson drops nulls, so an entry with no image_path serializes without that
        // key.
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    public static Server_Sync_table fromJson(String myJSON) {
        Gson gson = new Gson();
        Type type = new TypeToken<Server_Sync_table>() {
        }.getType();
        return gson.fromJson(myJSON, type);
    }

    public String getServer_api() {
        return server_api;
    }

    public void setServer_api(String server_api) {
        this.server_api = server_api;
    }

    public String getData_string() {
        return data_string;
    }

    public void setData_string(String data_string) {
        this.data_string = data_string;
    }

    public String getImage_path() {
        return image_path;
    }

    public void setImage_path(String image_path) {
        this.image_path = image_path;
    }
}
