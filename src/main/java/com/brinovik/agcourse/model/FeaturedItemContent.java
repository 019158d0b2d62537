/*
 * Carries the data for one featured item: a course id and a web course id, a Lesson, a title and
 * two info strings, a thumbnail URL, free-form content, QR slide content, an ActionURL and an
 * ItemPrice. Each field is bound to a JSON key, and toJson and fromJson convert the whole object
 * graph, nested objects included, with a new default Gson per call. A field whose key is missing
 * from the payload stays null or 0, so one class can describe items that fill in only some of
 * these fields.
 */
package com.brinovik.agcourse.model;

import com.brinovik.agcourse.qrslidemodel.GetQRSlideContent;
import com.brinovik.lesson.lessonmodel.Lesson;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class FeaturedItemContent {

    @SerializedName("course_id")
    int courseId;

    @SerializedName("web_course_id")
    int webCourseId;

    /**
     * The key lesson_masters holds a single Lesson object here, and an array sent under that key
     * makes Gson throw instead of parsing.
     */
    @SerializedName("lesson_masters")
    Lesson lesson;
    @SerializedName("thumbnail_url")
    String thumbnailURL;

    @SerializedName("item_title")
    String itemTitle;

    @SerializedName("item_info1")
    String itemInfo1;

    @SerializedName("item_info2")
    String itemInfo2;

    @SerializedName("content")
    String content;

    @SerializedName("slide_content")
    GetQRSlideContent slideContent;

    @SerializedName("action_url")
    ActionURL actionURL;

    @SerializedName("price")
    ItemPrice price;

    public String toJson() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    /**
     * A null argument returns null, while malformed JSON or a type mismatch in any nested object
     * makes Gson throw JsonSyntaxException.
     */
    public static FeaturedItemContent fromJson(String json) {
        Gson gson = new Gson();
        Type type = new TypeToken<FeaturedItemContent>() {
        }.getType();
        return gson.fromJson(json, type);
    }

    public String getThumbnailURL() {
        return thumbnailURL;
    }

    public void setThumbnailURL(String thumbnailURL) {
        this.thumbnailURL = thumbnailURL;
    }

    public String getItemTitle() {
        return itemTitle;
    }

    public void setItemTitle(String itemTitle) {
        this.itemTitle = itemTitle;
    }

    public String getItemInfo1() {
        return itemInfo1;
    }

    public void setItemInfo1(String itemInfo1) {
        this.itemInfo1 = itemInfo1;
    }

    public String getItemInfo2() {
        return itemInfo2;
    }

    public void setItemInfo2(String itemInfo2) {
        this.itemInfo2 = itemInfo2;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public GetQRSlideContent getSlideContent() {
        return slideContent;
    }

    public void setSlideContent(GetQRSlideContent slideContent) {
        this.slideContent = slideContent;
    }

    public ActionURL getActionURL() {
        return actionURL;
    }

    public void setActionURL(ActionURL actionURL) {
        this.actionURL = actionURL;
    }

    public ItemPrice getPrice() {
        return price;
    }

    public void setPrice(ItemPrice price) {
        this.price = price;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public int getWebCourseId() {
        return webCourseId;
    }

    public void setWebCourseId(int webCourseId) {
        this.webCourseId = webCourseId;
    }

    public Lesson getLesson() {
        return lesson;
    }

    public void setLesson(Lesson lesson) {
        this.lesson = lesson;
    }
}
