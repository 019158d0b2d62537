/*
 * Holds one lesson's descriptive data, its list of elements and the user's progress on it, and
 * converts itself to and from JSON with Gson. Each annotated field is read from and written to its
 * named JSON key. The fields without an annotation are serialized under their own Java names, so a
 * round trip through toJson and fromJson keeps them too. Every other member is a plain getter or
 * setter that does no checking or copying.
 */
package com.brinovik.lesson.lessonmodel;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 *
 * Model Class representing the Lesson
 */
public class Lesson {

    @SerializedName("lesson_id")
    private int lessonId;

    @SerializedName("lesson_thumbnail")
    private String lessonThumbnail;

    @SerializedName("lesson_name")
    private String lessonName;

    /**
     * Gson fills this list from the JSON array under the same key, and a missing key leaves it
     * null. Nothing ties elementCount to this list's size, because each is set on its own.
     */
    @SerializedName("elements")
    private ArrayList<Element> elements;

    @SerializedName("element_count")
    private int elementCount;

    @SerializedName("version")
    private int versionNo;

    @SerializedName("status")
    private int status;

    @SerializedName("max_users")
    private int maxUsers;

    @SerializedName("expiry_date")
    private int expiryDate;

    private int elementsCompleted, registeredUserCount;

    private long calculatedElapsedTimeAtExpiry;

    @SerializedName("assigned_status")
    private int assignmentStatus;

    /**
     * Package-private, unlike the fields above, so classes in this package can read it directly as
     * well as through the getter.
     */
    @SerializedName("lesson_completion_status")
    int lessonCompletionStatus;

    /**
     * Serializes every non-transient field, including the unannotated ones. Gson's default leaves
     * out any field that is null, such as a lessonName that was never set.
     */
    public String toJson(){
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    public static Lesson fromJson(String json) {
        Gson gson = new Gson();
        // The anonymous TypeToken subclass captures the Lesson type for Gson. For a non-generic
        // class this gives the same result as passing Lesson.class.
        Type type = new TypeToken<Lesson>() {
        }.getType();
        // Gson returns null for null input and throws JsonSyntaxException on malformed JSON.
        return gson.fromJson(json, type);
    }

    public int getLessonId() {
        return lessonId;
    }

    public void setLessonId(int lessonId) {
        this.lessonId = lessonId;
    }

    public String getLessonThumbnail() {
        return lessonThumbnail;
    }

    public void setLessonThumbnail(String lessonThumbnail) {
        this.lessonThumbnail = lessonThumbnail;
    }

    public String getLessonName() {
        return lessonName;
    }

    public void setLessonName(String lessonName) {
        this.lessonName = lessonName;
    }

    public ArrayList<Element> getElements() {
        return elements;
    }

    public void setElements(ArrayList<Element> elements) {
        this.elements = elements;
    }

    public int getVersionNo() {
        return versionNo;
    }

    public void setVersionNo(int versionNo) {
        this.versionNo = versionNo;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getMaxUsers() {
        return maxUsers;
    }

    public void setMaxUsers(int maxUsers) {
        this.maxUsers = maxUsers;
    }

    public int getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(int expiryDate) {
        this.expiryDate = expiryDate;
    }

    public int getElementCount() {
        return elementCount;
    }

    public void setElementCount(int elementCount) {
        this.elementCount = elementCount;
    }

    public int getElementsCompleted() {
        return elementsCompleted;
    }

    public void setElementsCompleted(int elementsCompleted) {
        this.elementsCompleted = elementsCompleted;
    }

    public int getRegisteredUserCount() {
        return registeredUserCount;
    }

    public void setRegisteredUserCount(int registeredUserCount) {
        this.registeredUserCount = registeredUserCount;
    }

    public long getCalculatedElapsedTimeAtExpiry() {
        return calculatedElapsedTimeAtExpiry;
    }

    public void setCalculatedElapsedTimeAtExpiry(long calculatedElapsedTimeAtExpiry) {
        this.calculatedElapsedTimeAtExpiry = calculatedElapsedTimeAtExpiry;
    }

    public int getAssignmentStatus() {
        return assignmentStatus;
    }

    public void setAssignmentStatus(int assignmentStatus) {
        this.assignmentStatus = assignmentStatus;
    }

    public int getLessonCompletionStatus() {
        return lessonCompletionStatus;
    }

    public void setLessonCompletionStatus(int lessonCompletionStatus) {
        this.lessonCompletionStatus = lessonCompletionStatus;
    }
}
