/*
 * Payload for one user issue report, naming the course, element (id and type) and slide it
 * concerns, with the report text, a screenshot URL, an app-side timestamp and the approwid row
 * key. toJson and fromJson round-trip it through a default Gson, so the JSON keys are the
 * @SerializedName values such as issue_reported, not the field names.
 */
package com.brinovik.agcourse.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class ReportAnIssue {
    @SerializedName("user_id")
    int userId;

    /**
     * Held as a long, unlike the int ids, and written under the same approwid key that
     * UserAnswerSubmit uses.
     */
    @SerializedName("approwid")
    long approwid;

    @SerializedName("issue_reported")
    String userReport;

    @SerializedName("course_id")
    int courseId;

    @SerializedName("element_id")
    int elementId;

    @SerializedName("element_type")
    int elementType;

    @SerializedName("slide_id")
    int slideId;

    @SerializedName("screenshot_url")
    String screenshotUrl;

    @SerializedName("app_timestamp")
    long appTimestamp;

    public ReportAnIssue(){

    }
    /**
     * Widens the stored int to long; setUserId takes an int, so only int-range ids can be held.
     */
    public long getUserId(){
        return userId;
    }

    public void setUserId(int userId){
        this.userId = userId;
    }
    public String getUserReport() {
        return userReport;
    }

    public void setUserReport(String userReport) {
        this.userReport = userReport;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public int getElementId() {
        return elementId;
    }

    public void setElementId(int elementId) {
        this.elementId = elementId;
    }

    public int getElementType() {
        return elementType;
    }

    public void setElementType(int elementType) {
        this.elementType = elementType;
    }

    public int getSlideId() {
        return slideId;
    }

    public void setSlideId(int slideId) {
        this.slideId = slideId;
    }

    public String getScreenshotUrl() {
        return screenshotUrl;
    }

    public void setScreenshotUrl(String screenshotUrl) {
        this.screenshotUrl = screenshotUrl;
    }

    public long getAppTimestamp() {
        return appTimestamp;
    }

    public void setAppTimestamp(long appTimestamp) {
        this.appTimestamp = appTimestamp;
    }

    public long getApprowid() {
        return approwid;
    }

    public void setApprowid(long approwid) {
        this.approwid = approwid;
    }

    public String toJson() {
        // A default Gson omits null fields, so an unset userReport or screenshotUrl is left out of
        // the output rather than written as null.
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    public static ReportAnIssue fromJson(String myJSON) {
        Gson gson = new Gson();
        // Because the class is not generic, the TypeToken gives the same Type as
        // ReportAnIssue.class; a null input string yields null.
        Type type = new TypeToken<ReportAnIssue>() {
        }.getType();
        return gson.fromJson(myJSON, type);
    }
}
