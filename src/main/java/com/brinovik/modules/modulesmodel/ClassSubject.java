/*
 * Gson-mapped pairing of one class_id with the list of subject_ids under it; the list stays null
 * when the key is absent.
 */
package com.brinovik.modules.modulesmodel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ClassSubject {

    @SerializedName("class_id")
    private int classId;
    @SerializedName("subject_ids")
    private ArrayList<Integer> subjectIds;

    public int getClassId() {
        return classId;
    }

    public ArrayList<Integer> getSubjectIds() {
        return subjectIds;
    }
}
