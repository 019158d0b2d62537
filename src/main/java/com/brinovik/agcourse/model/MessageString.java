/*
 * Carries a push-message payload: subtype, long and short title and text, image URL and link, a
 * date, and the ad buttons as raw JSON text. Gson maps the scalar fields by their annotated keys.
 * getAdButtons turns the stored button text into AdButton objects with org.json each time it is
 * called, and no parsed list is cached.
 */
package com.brinovik.agcourse.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MessageString {
    @SerializedName("gcm_subtype")
    int subType;
    @SerializedName("bigTitle")
    String bigTitle;
    @SerializedName("bigMessage")
    String bigMessage;
    @SerializedName("shortTitle")
    String shortTitle;
    @SerializedName("shortMessage")
    String shortMessage;
    /**
     * Holds the buttons as a JSON string, not as an array. The "adButtons" value must arrive as a
     * quoted string, because Gson throws when it meets an array where a String field is expected.
     */
    @SerializedName("adButtons")
    String adButtonString;
    @SerializedName("image_url")
    String image_url;
    @SerializedName("image_link")
    String image_link;
    /**
     * A long, so it can hold a millisecond timestamp without overflow.
     */
    @SerializedName("notification_date")
    long notification_date;


    public MessageString() {
    }

    public String toJson() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    public static MessageString fromJson(String json) {
        Gson gson = new Gson();
        Type type = new TypeToken<MessageString>() {
        }.getType();
        return gson.fromJson(json, type);
    }

    public String getBigMessage() {
        return bigMessage;
    }

    public void setBigMessage(String bigMessage) {
        this.bigMessage = bigMessage;
    }

    public String getBigTitle() {
        return bigTitle;
    }

    public void setBigTitle(String bigTitle) {
        this.bigTitle = bigTitle;
    }

    public long getNotification_date() {
        return notification_date;
    }

    public void setNotification_date(long notification_date) {
        this.notification_date = notification_date;
    }

    public String getShortTitle() {
        return shortTitle;
    }

    public void setShortTitle(String shortTitle) {
        this.shortTitle = shortTitle;
    }

    public String getShortMessage() {
        return shortMessage;
    }

    public void setShortMessage(String shortMessage) {
        this.shortMessage = shortMessage;
    }

    public String getAdButtonString() {
        return adButtonString;
    }

    public void setAdButtonString(String adButtonString) {
        this.adButtonString = adButtonString;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getImage_link() {
        return image_link;
    }

    public void setImage_link(String image_link) {
        this.image_link = image_link;
    }

    /**
     * Parses the stored string on every call and returns a new list. For example,
     * "[{\"button_text\":\"Open\",\"button_link\":\"a\"}]" gives one AdButton with that text and
     * link.
     */
    public ArrayList<AdButton> getAdButtons() {
        ArrayList<AdButton> adButtonArrayList = new ArrayList<>();
        String adButtonString = getAdButtonString();
        try {
            JSONArray adButtonsArray = new JSONArray(adButtonString);
            // The loop stops at the first element that lacks "button_text" or "button_link".
            // Buttons parsed before it are kept: if the second of three is missing a key, the list
            // has one button.
            for (int j = 0; j < adButtonsArray.length(); j++) {
                AdButton adButton = new AdButton();
                JSONObject adButtonObject = adButtonsArray.getJSONObject(j);
                adButton.setButtonText(adButtonObject.getString("button_text"));
                adButton.setButtonLink(adButtonObject.getString("button_link"));
                adButtonArrayList.add(adButton);
            }
        } catch (Exception e) {
            // A null or non-array string ends up here as well. The error is only printed, and the
            // caller gets an empty or partial list instead of an exception.
            e.printStackTrace();
        }
        return adButtonArrayList;
    }
}
