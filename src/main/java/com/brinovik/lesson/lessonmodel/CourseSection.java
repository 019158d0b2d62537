/*
 * Describes a course section for JSON exchange: a course id, two flags and the list of
 * SectionLesson entries under section_lesson. Gson fills the private fields directly by
 * reflection, so the setters are not needed for parsing.
 */
package com.brinovik.lesson.lessonmodel;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class CourseSection {
    @SerializedName("course_id")
    private int courseId;
    /**
     * This key and "issequential" have no underscore, unlike course_id and section_lesson, so they
     * must match the JSON exactly as written here.
     */
    @SerializedName("isfullcourse")
    private boolean isFullCourse;
    @SerializedName("issequential")
    private boolean isSequential;
    @SerializedName("section_lesson")
    private ArrayList<SectionLesson> sectionLessons;

    public String toJson() {
        return new Gson().toJson(this);
    }

    public static CourseSection fromJson(String jsonString) {
        Type type = new TypeToken<CourseSection>() {}.getType();
        return new Gson().fromJson(jsonString, type);
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public ArrayList<SectionLesson> getSectionLessons() {
        return sectionLessons;
    }

    public void setSectionLessons(ArrayList<SectionLesson> sectionLessons) {
        this.sectionLessons = sectionLessons;
    }

    public boolean isFullCourse() {
        return isFullCourse;
    }

    public void setFullCourse(boolean fullCourse) {
        isFullCourse = fullCourse;
    }

    public boolean isSequential() {
        return isSequential;
    }

    public void setSequential(boolean sequential) {
        isSequential = sequential;
    }
}
