/*
 * Carries the lesson list of a lessons reply, which Gson reads from the JSON key "section" into an
 * ArrayList of SectionLesson.
 */
package com.brinovik.webinapp.model;

import com.brinovik.lesson.lessonmodel.SectionLesson;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class GetLessonsResponseData {
    /**
     * The key is singular but must hold a JSON array; an object there makes fromJson throw
     * JsonSyntaxException.
     */
    @SerializedName("section")
    ArrayList<SectionLesson> sectionLessons;

    public String toJson() {
        return new Gson().toJson(this);
    }

    public static GetLessonsResponseData fromJson(String jsonString) {
        Gson gson = new Gson();
        Type type = new TypeToken<GetLessonsResponseData>() {
        }.getType();
        return gson.fromJson(jsonString, type);
    }

    public ArrayList<SectionLesson> getSectionLessons() {
        return sectionLessons;
    }

    public void setSectionLessons(ArrayList<SectionLesson> sectionLessons) {
        this.sectionLessons = sectionLessons;
    }
}
