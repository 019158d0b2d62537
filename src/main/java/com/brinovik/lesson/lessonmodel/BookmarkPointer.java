/*
 * Gson model locating one bookmarked slide by course, lesson, element and slide id. It can be
 * built from JSON or by hand, and every part can be changed through a setter.
 */
package com.brinovik.lesson.lessonmodel;

import com.google.gson.annotations.SerializedName;

public class BookmarkPointer {
    @SerializedName("course_id")
    int courseId;
    @SerializedName("lesson_id")
    int lessonId;
    @SerializedName("element_id")
    int elementId;
    @SerializedName("slide_id")
    int slideId;

    /**
     * Gson uses this no-argument constructor when it creates instances from JSON.
     */
    public BookmarkPointer() {
    }

    /**
     * Builds a pointer by hand, from the outer course down to the single slide.
     */
    public BookmarkPointer(int courseId, int lessonId, int elementId, int slideId) {
        this.courseId = courseId;
        this.lessonId = lessonId;
        this.elementId = elementId;
        this.slideId = slideId;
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

    public int getElementId() {
        return elementId;
    }

    public void setElementId(int elementId) {
        this.elementId = elementId;
    }

    public int getSlideId() {
        return slideId;
    }

    public void setSlideId(int slideId) {
        this.slideId = slideId;
    }
}
