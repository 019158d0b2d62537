/*
 * Describes one MultiMix slide as read from JSON: a name, the question text, an overall answer
 * format, and several maps that hold per-statement data under string keys. Gson fills every field
 * from the key in its annotation, and toJson writes the fields back the same way. The value types
 * of several maps match the setters of MultiMixStatementView: content-element lists for
 * statements, prefixes and suffixes, an AnswerFormat for the range, and a string-to-string map for
 * options. Each accessor returns or replaces the stored reference without copying it.
 */
package com.brinovik.lesson.lessonmodel;

import com.brinovik.agcourse.model.AnswerFormat;
import com.brinovik.agcourse.model.ContentElement;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Map;

/**
 *
 * Model Class representing Slide of MultiMix Style with questions
 */
public class MultiMixSlide {

    @SerializedName("name")
    private String name;

    /**
     * Read from the key questiontext, not from the field name.
     */
    @SerializedName("questiontext")
    private MultiMixSlideText slideText;

    @SerializedName("answer_format")
    AnswerFormat answerFormat;

    /**
     * The singular key statement fills this plural field. Each entry maps a string key to a list
     * of content elements.
     */
    @SerializedName("statement")
    Map<String, ArrayList<ContentElement>> statements;

    @SerializedName("qatype")
    Map<String, String> qaType;

    /**
     * The explicit null matches the default value. Gson runs the implicit no-arg constructor, so
     * JSON without sequence_order leaves this field null.
     */
    @SerializedName("sequence_order")
    Map<String, String> sequenceOrder = null;

    /**
     * Two levels of maps. Each inner map has the Map<String, String> shape that
     * MultiMixStatementView.setOptions turns into a list.
     */
    @SerializedName("options")
    Map<String, Map<String, String>> options;

    @SerializedName("prefix")
    Map<String, ArrayList<ContentElement>> preFix;

    @SerializedName("suffix")
    Map<String, ArrayList<ContentElement>> sufFix;

    /**
     * Holds one AnswerFormat per key, alongside the slide-wide answerFormat above.
     */
    @SerializedName("range")
    Map<String, AnswerFormat> range;

    @SerializedName("solution")
    Solution solution;

    @SerializedName("author")
    String author;

    @SerializedName("subject")
    String subject;

    /**
     * The local variable named type in fromJson is a java.lang.reflect.Type inside a static
     * method, so it does not touch this field.
     */
    @SerializedName("type")
    String type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public AnswerFormat getAnswerFormat() {
        return answerFormat;
    }

    public void setAnswerFormat(AnswerFormat answerFormat) {
        this.answerFormat = answerFormat;
    }

    public MultiMixSlideText getSlideText() {
        return slideText;
    }

    public void setSlideText(MultiMixSlideText slideText) {
        this.slideText = slideText;
    }

    public Map<String, ArrayList<ContentElement>> getStatements() {
        return statements;
    }

    public void setStatements(Map<String, ArrayList<ContentElement>> statements) {
        this.statements = statements;
    }

    public Map<String, String> getQaType() {
        return qaType;
    }

    public void setQaType(Map<String, String> qaType) {
        this.qaType = qaType;
    }

    public Map<String, Map<String, String>> getOptions() {
        return options;
    }

    public void setOptions(Map<String, Map<String, String>> options) {
        this.options = options;
    }

    public Map<String, ArrayList<ContentElement>> getPreFix() {
        return preFix;
    }

    public void setPreFix(Map<String, ArrayList<ContentElement>> preFix) {
        this.preFix = preFix;
    }

    public Map<String, ArrayList<ContentElement>> getSufFix() {
        return sufFix;
    }

    public void setSufFix(Map<String, ArrayList<ContentElement>> sufFix) {
        this.sufFix = sufFix;
    }

    public Map<String, AnswerFormat> getRange() {
        return range;
    }

    public void setRange(Map<String, AnswerFormat> range) {
        this.range = range;
    }

    public Solution getSolution() {
        return solution;
    }

    public void setSolution(Solution solution) {
        this.solution = solution;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String toJson(){
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    /**
     * Null input yields null. Nested maps, lists and the MultiMixSlideText are built in the same
     * call.
     */
    public static MultiMixSlide fromJson(String json) {
        Gson gson = new Gson();
        Type type = new TypeToken<MultiMixSlide>() {
        }.getType();
        return gson.fromJson(json, type);
    }

    public Map<String, String> getSequenceOrder() {
        return sequenceOrder;
    }

    public void setSequenceOrder(Map<String, String> sequenceOrder) {
        this.sequenceOrder = sequenceOrder;
    }
}
