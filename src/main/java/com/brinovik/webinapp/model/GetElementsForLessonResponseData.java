/*
 * Wraps the "elements" array of a lesson-elements reply as an ArrayList of Element, which Gson
 * fills or writes through the same static fromJson and instance toJson that the envelope classes
 * use.
 */
package com.brinovik.webinapp.model;

import com.brinovik.lesson.lessonmodel.Element;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class GetElementsForLessonResponseData {
    /**
     * Null, not empty, when the key is absent.
     */
    @SerializedName("elements")
    ArrayList<Element> elements;

    public String toJson() {
        return new Gson().toJson(this);
    }

    public static GetElementsForLessonResponseData fromJson(String jsonString) {
        Gson gson = new Gson();
        Type type = new TypeToken<GetElementsForLessonResponseData>() {
        }.getType();
        return gson.fromJson(jsonString, type);
    }

    public ArrayList<Element> getElements() {
        return elements;
    }

    public void setElements(ArrayList<Element> elements) {
        this.elements = elements;
    }
}
