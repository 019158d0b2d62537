/*
 * Gathers what a course preview shows: basic info, the Course object, the free lessons and the
 * description elements. Gson builds the whole tree in one pass, and nested Course and Lesson
 * objects are filled by their own field keys.
 */
package com.brinovik.agcourse.model;

import com.brinovik.lesson.lessonmodel.Course;
import com.brinovik.lesson.lessonmodel.Lesson;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;

public class PreviewInfoContainer {
    @SerializedName("course_basic_info")
    private FeaturedItemContent courseBasicInfo;
    /**
     * These three keys are camelCase ("courseMasters", "freeLessons", "courseDescription"), while
     * the first is snake_case. The JSON must use each spelling exactly.
     */
    @SerializedName("courseMasters")
    private Course courseMasters;
    @SerializedName("freeLessons")
    private ArrayList<Lesson> freeLessons;
    /**
     * The key is singular "courseDescription" even though the field holds a list.
     */
    @SerializedName("courseDescription")
    private ArrayList<DescriptionElement> courseDescriptions;

    /**
     * Declares IOException that Gson's toJson does not throw, so callers must still handle it.
     */
    public String toJson() throws IOException {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    /**
     * Returns null for null or empty input. Any key that is missing leaves its field null.
     */
    public static PreviewInfoContainer fromJson(String json) {
        Gson gson = new Gson();
        Type preview = new TypeToken<PreviewInfoContainer>() {
        }.getType();
        return gson.fromJson(json, preview);
    }

    public FeaturedItemContent getCourseBasicInfo() {
        return courseBasicInfo;
    }

    public void setCourseBasicInfo(FeaturedItemContent courseBasicInfo) {
        this.courseBasicInfo = courseBasicInfo;
    }

    public Course getCourseMasters() {
        return courseMasters;
    }

    public void setCourseMasters(Course courseMasters) {
        this.courseMasters = courseMasters;
    }

    public ArrayList<Lesson> getFreeLessons() {
        return freeLessons;
    }

    public void setFreeLessons(ArrayList<Lesson> freeLessons) {
        this.freeLessons = freeLessons;
    }

    public ArrayList<DescriptionElement> getCourseDescriptions() {
        return courseDescriptions;
    }

    public void setCourseDescriptions(ArrayList<DescriptionElement> courseDescriptions) {
        this.courseDescriptions = courseDescriptions;
    }
}
