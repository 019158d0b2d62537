/*
 * Models one lesson element as exchanged in JSON: identity, name, size, thumbnail and numeric
 * type, plus score, completion level and test duration. It can also hold nested content in three
 * forms: an instruction list of ContentElement, a list of Slide and a single FlashPack. Gson maps
 * each field through its @SerializedName key in both directions, with a new Gson per call. Nested
 * types follow their own reflective mapping, so their JSON shapes come from their classes.
 */
package com.brinovik.lesson.lessonmodel;

import com.brinovik.agcourse.model.ContentElement;
import com.brinovik.modules.modulesmodel.FlashPack;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class Element {
    @SerializedName("element_id")
    private int elementId;
    @SerializedName("element_name")
    private String elementName;
    @SerializedName("element_size")
    private int elementSize;
    @SerializedName("element_thumbnail")
    private String elementThumbnail;
    @SerializedName("element_type")
    private int elementType;
    /**
     * The only field without private, so code in this package can reach it directly as well as
     * through the accessors. Its JSON key is "instructions", not the field name.
     */
    @SerializedName("instructions")
    ArrayList<ContentElement> elementInstructionContentArray;
    @SerializedName("slides")
    private ArrayList<Slide> slides;

    @SerializedName("flashpack")
    private FlashPack flashPack;
    @SerializedName("score")
    private int elementScore;
    @SerializedName("completion_level")
    private int completionLevel;
    /**
     * Gson builds Element through its implicit no-argument constructor, so this initializer runs
     * and a response without "test_duration" leaves 0 here.
     */
    @SerializedName("test_duration")
    private int elementTestDuration = 0;

    /**
     * Nested lists and objects that are null are left out of the output, since Gson omits null
     * fields by default. Every int field is always written, even when it is 0.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }

    /**
     * Throws JsonSyntaxException on malformed input; an element given in JSON with none of the
     * three content keys parses with all three left null.
     */
    public static Element fromJson(String jsonString) {
        Type type = new TypeToken<Element>() {}.getType();
        return new Gson().fromJson(jsonString, type);
    }

    public int getElementId() {
        return elementId;
    }

    public void setElementId(int elementId) {
        this.elementId = elementId;
    }

    public String getElementName() {
        return elementName;
    }

    public void setElementName(String elementName) {
        this.elementName = elementName;
    }

    public int getElementSize() {
        return elementSize;
    }

    public void setElementSize(int elementSize) {
        this.elementSize = elementSize;
    }

    public String getElementThumbnail() {
        return elementThumbnail;
    }

    public void setElementThumbnail(String elementThumbnail) {
        this.elementThumbnail = elementThumbnail;
    }

    public int getElementType() {
        return elementType;
    }

    public void setElementType(int elementType) {
        this.elementType = elementType;
    }

    public ArrayList<ContentElement> getElementInstructionContentArray() {
        return elementInstructionContentArray;
    }

    public void setElementInstructionContentArray(ArrayList<ContentElement> elementInstructionContentArray) {
        this.elementInstructionContentArray = elementInstructionContentArray;
    }

    public ArrayList<Slide> getSlides() {
        return slides;
    }

    public void setSlides(ArrayList<Slide> slides) {
        this.slides = slides;
    }

    public FlashPack getFlashPack() {
        return flashPack;
    }

    public void setFlashPack(FlashPack flashPack) {
        this.flashPack = flashPack;
    }

    public int getElementScore() {
        return elementScore;
    }

    public void setElementScore(int elementScore) {
        this.elementScore = elementScore;
    }

    public int getCompletionLevel() {
        return completionLevel;
    }

    public void setCompletionLevel(int completionLevel) {
        this.completionLevel = completionLevel;
    }

    public int getElementTestDuration() {
        return elementTestDuration;
    }

    public void setElementTestDuration(int elementTestDuration) {
        this.elementTestDuration = elementTestDuration;
    }

}
