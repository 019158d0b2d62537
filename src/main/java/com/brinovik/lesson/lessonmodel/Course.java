/*
 * Gson model for course metadata from the server. Every field except the course type has a setter,
 * so code can adjust a parsed course but cannot change its type.
 */
package com.brinovik.lesson.lessonmodel;

import com.google.gson.annotations.SerializedName;

public class Course {
    @SerializedName("course_id")
    private int courseId;
    @SerializedName("course_name")
    private String courseName;
    @SerializedName("course_thumbnail")
    private String courseThumbnail;
    /**
     * Read from the server key "isfullcourse"; the setter below is named setFullCourse.
     */
    @SerializedName("isfullcourse")
    private boolean isFullCourse;
    /**
     * Read from "issequential"; the name alone does not show how the flag is used.
     */
    @SerializedName("issequential")
    private boolean isSequential;
    /**
     * Read-only after parsing, because there is no setter.
     */
    @SerializedName("course_type")
    private int courseType;

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getCourseThumbnail() {
        return courseThumbnail;
    }

    public void setCourseThumbnail(String courseThumbnail) {
        this.courseThumbnail = courseThumbnail;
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

    public int getCourseType() {
        return courseType;
    }
}
