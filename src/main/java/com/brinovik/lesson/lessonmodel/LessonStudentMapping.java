/*
 * Records one student's link to one lesson within a course, with the student's completion level,
 * and converts it to and from JSON with Gson. Instances are built either empty, for Gson, or
 * through the five-argument constructor. The mapping id has no annotation and that constructor
 * never sets it, so it stays 0 until setLessonStudentMappingId is called or JSON supplies it.
 */
package com.brinovik.lesson.lessonmodel;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 *
 * Model Class representing mapping between Lesson and Student
 */
public class LessonStudentMapping {

    /**
     * Serialized under the key lessonStudentMappingId, the field's own name.
     */
    int lessonStudentMappingId;

    @SerializedName("course_id")
    int courseId;

    @SerializedName("lesson_id")
    int lessonId;

    /**
     * A long, unlike the int ids, so roll numbers above Integer.MAX_VALUE still fit.
     */
    @SerializedName("roll_no")
    long rollNo;

    @SerializedName("student_name")
    String studentName;

    /**
     * Shares the lesson_completion_status key with Lesson's lessonCompletionStatus field.
     */
    @SerializedName("lesson_completion_status")
    int lessonCompletionLevel;

    /**
     * Gson uses this no-arg constructor, so fields missing from the JSON keep their defaults of 0
     * or null.
     */
    public LessonStudentMapping() { }

    public LessonStudentMapping(int courseId, int lessonId, long rollNo, String studentName, int initialCompletionLevel) {
        this.courseId = courseId;
        this.lessonId = lessonId;
        this.rollNo = rollNo;
        this.studentName = studentName;
        // The field already defaults to 0, so skipping the assignment for 0 leaves the same value.
        // The level always ends up equal to the argument.
        if(initialCompletionLevel != 0) {
            this.lessonCompletionLevel = initialCompletionLevel;
        }
    }

    public String toJson(){
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    public static LessonStudentMapping fromJson(String json) {
        Gson gson = new Gson();
        Type type = new TypeToken<LessonStudentMapping>() {
        }.getType();
        return gson.fromJson(json, type);
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public int getLessonId() {
        return lessonId;
    }

    public void setLessonId(int lessonId) {
        this.lessonId = lessonId;
    }

    public long getRollNo() {
        return rollNo;
    }

    public void setRollNo(long rollNo) {
        this.rollNo = rollNo;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public int getLessonStudentMappingId() {
        return lessonStudentMappingId;
    }

    public void setLessonStudentMappingId(int lessonStudentMappingId) {
        this.lessonStudentMappingId = lessonStudentMappingId;
    }

    public int getLessonCompletionLevel() {
        return lessonCompletionLevel;
    }

    public void setLessonCompletionLevel(int lessonCompletionLevel) {
        this.lessonCompletionLevel = lessonCompletionLevel;
    }
}
