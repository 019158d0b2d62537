/*
 * Describes a lesson as two lists, the description elements and the action buttons, which Gson
 * maps from "lesson_description" and "action_buttons".
 */
package com.brinovik.agcourse.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;

public class LessonInfo {
    @SerializedName("lesson_description")
    private ArrayList<DescriptionElement> lessonDescription;
    @SerializedName("action_buttons")
    private ArrayList<ActionButtons> actionButtons;

    public LessonInfo() {
    }

    /**
     * Gson's toJson throws no checked exception here, yet the declared IOException forces every
     * caller to catch it or declare it too.
     */
    public String toJson() throws IOException {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    public static LessonInfo fromJson(String json) {
        Gson gson = new Gson();
        // In the type argument the name resolves to the class, not to this local variable. Java
        // reads a name in type position as a type.
        Type LessonInfo = new TypeToken<LessonInfo>() {
        }.getType();
        return gson.fromJson(json, LessonInfo);
    }

    public ArrayList<DescriptionElement> getLessonDescription() {
        return lessonDescription;
    }

    public void setLessonDescription(ArrayList<DescriptionElement> lessonDescription) {
        this.lessonDescription = lessonDescription;
    }

    public ArrayList<ActionButtons> getActionButtons() {
        return actionButtons;
    }

    public void setActionButtons(ArrayList<ActionButtons> actionButtons) {
        this.actionButtons = actionButtons;
    }
}
