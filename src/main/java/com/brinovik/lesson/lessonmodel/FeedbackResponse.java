/*
 * Collects the answers to one feedback form and converts them to and from JSON. The answers are
 * keyed by course, lesson, form and lesson version, plus an app row id. Parsing uses plain Gson,
 * so isMandatory is filled on each FeedbackQuestionResponse when the input has it. Writing goes
 * through a Gson with JSONSerializer registered for FeedbackQuestionResponse, which drops that
 * flag from every question entry.
 */
package com.brinovik.lesson.lessonmodel;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class FeedbackResponse {
    /**
     * Read from and written to "app_row_id", not the "row_id" key Bookmark uses.
     */
    @SerializedName("app_row_id")
    int rowId;
    @SerializedName("course_id")
    int courseId;
    @SerializedName("lesson_id")
    int lessonId;
    @SerializedName("form_id")
    int formId;
    @SerializedName("lesson_version")
    int lessonVersion;
    @SerializedName("fb_question_responses")
    ArrayList<FeedbackQuestionResponse> feedbackQuestionResponses;


    public static FeedbackResponse fromJson(String jsonString) {
        Type type = new TypeToken<FeedbackResponse>() {}.getType();
        return new Gson().fromJson(jsonString, type);
    }

    public String toJson() {
        // The registered adapter handles each FeedbackQuestionResponse in
        // feedbackQuestionResponses; all other fields go through Gson's default reflective
        // mapping.
        return new GsonBuilder().registerTypeAdapter(FeedbackQuestionResponse.class,new JSONSerializer()).create().toJson(this);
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

    public int getFormId() {
        return formId;
    }

    public void setFormId(int formId) {
        this.formId = formId;
    }

    public int getLessonVersion() {
        return lessonVersion;
    }

    public void setLessonVersion(int lessonVersion) {
        this.lessonVersion = lessonVersion;
    }

    public ArrayList<FeedbackQuestionResponse> getFeedbackQuestionResponses() {
        return feedbackQuestionResponses;
    }

    public void setFeedbackQuestionResponses(ArrayList<FeedbackQuestionResponse> feedbackQuestionResponses) {
        this.feedbackQuestionResponses = feedbackQuestionResponses;
    }

    public int getRowId() {
        return rowId;
    }

    public void setRowId(int rowId) {
        this.rowId = rowId;
    }

    /**
     * A non-static inner class, so each instance needs an enclosing FeedbackResponse; toJson
     * creates it from the current object.
     */
    public class JSONSerializer implements JsonSerializer<FeedbackQuestionResponse> {
        @Override
        public JsonElement serialize(FeedbackQuestionResponse src, Type typeOfSrc, JsonSerializationContext context)
        {
            // Uses a fresh Gson without this adapter, so the question is converted by plain
            // reflection. Calling back into the Gson that registered this serializer for the same
            // type would re-enter it.
            JsonElement element = new GsonBuilder().create().toJsonTree(src);
            JsonObject obj = (JsonObject) element;
            // Removes the key Gson derived from the unannotated field name. The remaining keys
            // keep their @SerializedName names, for example "question_id".
            obj.remove("isMandatory");
            return obj;
        }
    }
}
