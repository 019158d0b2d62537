/*
 * Links an element id to a lesson-student mapping id, here held as a plain int rather than an
 * object, and only serializes to JSON. With no @SerializedName, the keys are the field names
 * elementStudentMappingId, lessonStudentMapping and elementId.
 */
package com.brinovik.lesson.lessonmodel;

import com.google.gson.Gson;

public class ElementStudentMapping {
    int elementStudentMappingId;
    int lessonStudentMapping;
    int elementId;

    public String toJson() {
        return new Gson().toJson(this);
    }

    public ElementStudentMapping() {

    }


    public int getElementStudentMappingId() {
        return elementStudentMappingId;
    }

    public void setElementStudentMappingId(int elementStudentMappingId) {
        this.elementStudentMappingId = elementStudentMappingId;
    }

    public int getLessonStudentMapping() {
        return lessonStudentMapping;
    }

    public void setLessonStudentMapping(int lessonStudentMapping) {
        this.lessonStudentMapping = lessonStudentMapping;
    }

    public int getElementId() {
        return elementId;
    }

    public void setElementId(int elementId) {
        this.elementId = elementId;
    }
}
