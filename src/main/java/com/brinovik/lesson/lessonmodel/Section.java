/*
 * Gson model for a section: an id and a name, both settable.
 */
package com.brinovik.lesson.lessonmodel;

import com.google.gson.annotations.SerializedName;

public class Section {
    @SerializedName("section_id")
    private int sectionId;
    @SerializedName("section_name")
    private String sectionName;

    public int getSectionId() {
        return sectionId;
    }

    public void setSectionId(int sectionId) {
        this.sectionId = sectionId;
    }

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }
}
