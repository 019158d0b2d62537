/*
 * Represents a quiz question: a string id, two question bodies (one per format), the type,
 * complexity and tags as strings, an aftd id, and like and comment counts. Gson maps each field by
 * its annotated key, and toJson and fromJson convert the whole object, nested bodies included.
 */
package com.brinovik.agcourse.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;

public class Question {
    /**
     * The id is a String here, while aftd_id is an int.
     */
    @SerializedName("id")
    String id;
    /**
     * Gson fills whichever of "question" and "question_new_format" the JSON carries. A body that
     * is absent stays null, so readers must check both.
     */
    @SerializedName("question")
    QuestionMain questionMain;
    @SerializedName("question_type")
    String qnType;
    @SerializedName("question_new_format")
    QuestionMainNewFormat questionMainNewFormat;
    @SerializedName("complexity")
    String complexity;
    /**
     * Tags arrive as a single string, not as a list.
     */
    @SerializedName("tags")
    String tags;
    @SerializedName("aftd_id")
    int aftd_id;
    /**
     * Both counts default to 0 when their keys are missing, so a missing key cannot be told apart
     * from a real zero.
     */
    @SerializedName("question_like_count")
    int question_like_count;
    @SerializedName("comments_count")
    int comments_count;

    public Question() {
    }

    /**
     * Declares IOException even though Gson's toJson does not throw it, so callers must catch or
     * declare it.
     */
    public String toJson() throws IOException {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    /**
     * Returns null for null or empty input and throws JsonSyntaxException on malformed JSON.
     */
    public static Question fromJson(String json) {
        Gson gson = new Gson();
        Type question = new TypeToken<Question>() {
        }.getType();
        return gson.fromJson(json, question);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public QuestionMain getQuestionMain() {
        return questionMain;
    }

    public void setQuestionMain(QuestionMain questionMain) {
        this.questionMain = questionMain;
    }

    public String getQnType() {
        return qnType;
    }

    public void setQnType(String qnType) {
        this.qnType = qnType;
    }

    public QuestionMainNewFormat getQuestionMainNewFormat() {
        return questionMainNewFormat;
    }

    public void setQuestionMainNewFormat(QuestionMainNewFormat questionMainNewFormat) {
        this.questionMainNewFormat = questionMainNewFormat;
    }

    public String getComplexity() {
        return complexity;
    }

    public void setComplexity(String complexity) {
        this.complexity = complexity;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public int getAftd_id() {
        return aftd_id;
    }

    public void setAftd_id(int aftd_id) {
        this.aftd_id = aftd_id;
    }

    public int getQuestion_like_count() {
        return question_like_count;
    }

    public void setQuestion_like_count(int question_like_count) {
        this.question_like_count = question_like_count;
    }

    public int getComments_count() {
        return comments_count;
    }

    public void setComments_count(int comments_count) {
        this.comments_count = comments_count;
    }
}
