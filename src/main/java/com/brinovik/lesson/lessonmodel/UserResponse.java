/*
 * Carries a student's progress for one course, lesson, element and slide, with coin and attempt
 * totals, completion statuses, time taken, per-element responses and a list of SyncData entries.
 * Every field maps to a snake_case JSON key through @SerializedName, so those keys, not the Java
 * names, form the wire format, and renaming a key breaks parsing of existing JSON. toJson and
 * fromJson wrap a new default Gson. The getters and setters only store and return fields without
 * checking them.
 */
package com.brinovik.lesson.lessonmodel;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class UserResponse {

    /**
     * Kept as a long, unlike the int ids below, so roll numbers beyond the int range survive a
     * round trip.
     */
    @SerializedName("roll_no")
    long rollNo;

    @SerializedName("student_name")
    String studentName;

    @SerializedName("course_id")
    int courseId;

    @SerializedName("lesson_id")
    int lessonId;

    @SerializedName("element_id")
    int elementId;

    @SerializedName("slide_id")
    int slideId;

    @SerializedName("coins_total")
    int coinsTotal;

    @SerializedName("test_completion_status")
    int testCompletionStatus;

    /**
     * Stored as a long while coinsTotal is an int, so a total above the int maximum of 2147483647
     * still fits.
     */
    @SerializedName("total_attempts_for_all_lessons")
    long totalAttemptsForAllLessons;

    /**
     * Each SyncData entry carries a row_id and a syncCounter; the list is null, not empty, when
     * the key is absent, so callers must check before iterating.
     */
    @SerializedName("sync_counter_to_return")
    ArrayList<SyncData> syncData;

    /**
     * Parsed into ElementResponse objects by Gson; a missing student_response key leaves the list
     * null.
     */
    @SerializedName("student_response")
    ArrayList<ElementResponse> elementResponses;

    @SerializedName("lesson_completion_status")
    int lessonCompletionStatus;

    @SerializedName("time_taken")
    int timeTakenToCompleteElement;

    public String toJson(){
        return new Gson().toJson(this);
    }

    /**
     * There is no explicit constructor, so Gson uses the implicit no-argument one; absent numeric
     * keys stay 0 and absent strings or lists stay null.
     */
    public static UserResponse fromJson(String json){
        return new Gson().fromJson(json,new TypeToken<UserResponse>(){}.getType());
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

    public long getRollNo() {
        return rollNo;
    }

    public void setRollNo(long rollNo) {
        this.rollNo = rollNo;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public int getCoinsTotal() {
        return coinsTotal;
    }

    public void setCoinsTotal(int coinsTotal) {
        this.coinsTotal = coinsTotal;
    }

    public long getTotalAttemptsForAllLessons() {
        return totalAttemptsForAllLessons;
    }

    public void setTotalAttemptsForAllLessons(long totalAttemptsForAllLessons) {
        this.totalAttemptsForAllLessons = totalAttemptsForAllLessons;
    }

    public ArrayList<SyncData> getSyncData() {
        return syncData;
    }

    public void setSyncData(ArrayList<SyncData> syncData) {
        this.syncData = syncData;
    }

    public ArrayList<ElementResponse> getElementResponses() {
        return elementResponses;
    }

    public void setElementResponses(ArrayList<ElementResponse> elementResponses) {
        this.elementResponses = elementResponses;
    }

    public int getLessonCompletionStatus() {
        return lessonCompletionStatus;
    }

    public void setLessonCompletionStatus(int lessonCompletionStatus) {
        this.lessonCompletionStatus = lessonCompletionStatus;
    }

    public int getTimeTakenToCompleteElement() {
        return timeTakenToCompleteElement;
    }

    public void setTimeTakenToCompleteElement(int timeTakenToCompleteElement) {
        this.timeTakenToCompleteElement = timeTakenToCompleteElement;
    }

    public int getSlideId() {
        return slideId;
    }

    public void setSlideId(int slideId) {
        this.slideId = slideId;
    }

    public int getTestCompletionStatus() {
        return testCompletionStatus;
    }

    public void setTestCompletionStatus(int testCompletionStatus) {
        this.testCompletionStatus = testCompletionStatus;
    }
}
