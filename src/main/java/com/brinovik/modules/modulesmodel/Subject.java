/*
 * Describes one subject by id, name, thumbnail string and seq_no value, and converts it to and
 * from JSON with Gson. GetMyModuleResponseData carries a list of these.
 */
package com.brinovik.modules.modulesmodel;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class Subject {

    @SerializedName("subject_id")
    private int subjectId;
    /**
     * Stored as the raw string from subject_thumbnail. Nothing here loads or checks it.
     */
    @SerializedName("subject_thumbnail")
    private String subjectThumbnail;
    @SerializedName("subject_name")
    private String subjectName;
    @SerializedName("seq_no")
    private int seqNo;

    public String toJson(){
        Gson gson= new Gson();
        String json= gson.toJson(this);
        return json;
    }
    /**
     * Each call creates a new Gson instance. Missing keys leave subjectId and seqNo at 0 and the
     * strings null, and a null input gives null.
     */
    public static Subject fromJson(String json){
        Gson gson = new Gson();
        Type type = new TypeToken<Subject>(){}.getType();
        Subject ret = gson.fromJson(json, type);
        return ret;

    }
    public int getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public String getSubjectThumbnail() {
        return subjectThumbnail;
    }

    public void setSubjectThumbnail(String subjectThumbnail) {
        this.subjectThumbnail = subjectThumbnail;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public int getSeqNo() {
        return seqNo;
    }

    public void setSeqNo(int seqNo) {
        this.seqNo = seqNo;
    }
}
