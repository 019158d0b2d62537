/*
 * Holds a response made of a subjects list, a class_subjects list and a last_updated value. Unlike
 * its sibling classes it has no toJson or fromJson, so its annotations apply only when a Gson
 * instance converts the class directly.
 */
package com.brinovik.modules.modulesmodel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetMyModuleResponseData {

    @SerializedName("subjects")
    private ArrayList<Subject> subjects;

    @SerializedName("class_subjects")
    private ArrayList<ClassSubject> classSubjects;

    @SerializedName("last_updated")
    private int lastUpdated;

    public ArrayList<Subject> getSubjects() {
        return subjects;
    }

    public void setSubjects(ArrayList<Subject> subjects) {
        this.subjects = subjects;
    }

    public ArrayList<ClassSubject> getClassSubjects() {
        return classSubjects;
    }

    public void setClassSubjects(ArrayList<ClassSubject> classSubjects) {
        this.classSubjects = classSubjects;
    }

    public int getLastUpdated() {
        return lastUpdated;
    }

    public void setLastUpdated(int lastUpdated) {
        this.lastUpdated = lastUpdated;
    }
}
