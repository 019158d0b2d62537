/*
 * Gson model for a section with its lessons. The name and the lesson list can be replaced after
 * parsing, but the id cannot, because it has no setter.
 */
package com.brinovik.lesson.lessonmodel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SectionLesson {
    @SerializedName("section_id")
    private int sectionId;
    @SerializedName("section_name")
    private String sectionName;
    @SerializedName("lessons")
    private ArrayList<Lesson> lessons;

    public int getSectionId() {
        return sectionId;
    }

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public ArrayList<Lesson> getLessons() {
        return lessons;
    }

    public void setLessons(ArrayList<Lesson> lessons) {
        this.lessons = lessons;
    }
}
