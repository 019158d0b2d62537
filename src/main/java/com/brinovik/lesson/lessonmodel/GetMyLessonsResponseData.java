/*
 * Gson model for the user's lesson catalogue: courses, sections, lessons, links between courses
 * and sections, and a last-updated value. toJson and fromJson turn the object into a JSON string
 * and back using the same keys. Course sections and the last-updated value have no setters, so
 * only a fresh parse changes them.
 */
package com.brinovik.lesson.lessonmodel;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class GetMyLessonsResponseData {
    @SerializedName("courses")
    private ArrayList<Course> courses;
    @SerializedName("sections")
    private ArrayList<Section> sections;
    @SerializedName("lessons")
    private ArrayList<Lesson> lessons;
    @SerializedName("course_sections")
    private ArrayList<CourseSection> courseSections;
    /**
     * Held as an int, so the JSON value must fit in 32 bits.
     */
    @SerializedName("last_updated")
    private int lastUpdated;

    public String toJson() {
        return new Gson().toJson(this);
    }

    public static GetMyLessonsResponseData fromJson(String jsonString) {
        // The TypeToken gives Gson the target type, and the lists fill in with their element
        // types.
        Type type = new TypeToken<GetMyLessonsResponseData>() {}.getType();
        return new Gson().fromJson(jsonString, type);
    }

    public ArrayList<Course> getCourses() {
        return courses;
    }

    public void setCourses(ArrayList<Course> courses) {
        this.courses = courses;
    }

    public ArrayList<Section> getSections() {
        return sections;
    }

    public void setSections(ArrayList<Section> sections) {
        this.sections = sections;
    }

    public ArrayList<Lesson> getLessons() {
        return lessons;
    }

    public void setLessons(ArrayList<Lesson> lessons) {
        this.lessons = lessons;
    }

    public ArrayList<CourseSection> getCourseSections() {
        return courseSections;
    }

    public int getLastUpdated() {
        return lastUpdated;
    }
}
