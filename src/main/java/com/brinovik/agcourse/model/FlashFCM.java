/*
 * Models one pushed message as parsed from JSON: a priority, a server id, a type code, message and
 * expiry times, the body as a MessageString, a list of ContentElement items, answer options, and
 * flags for skipping and confirmation. It also stores the user's response text and its time, so
 * the same object can carry both the incoming message and the reply. toJson and fromJson pass it
 * through a new default Gson. One field has no SerializedName, but it still takes part under its
 * own field name.
 */
package com.brinovik.agcourse.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class FlashFCM {

    @SerializedName("priority")
    private int priority;

    @SerializedName("serverGCMId")
    private int serverGCMId;

    /**
     * Both dates are kept as raw long values, with no unit or time zone applied or converted here.
     */
    @SerializedName("expiryDate")
    private long expiryDate;

    @SerializedName("messageDate")
    private long messageDate;

    /**
     * Not bound by SerializedName but not transient either, so Gson reads and writes it under the
     * key calculatedElapseTimeAtExpiry. Nothing here derives it from expiryDate.
     */
    private long calculatedElapseTimeAtExpiry;

    /**
     * The key is the singular optionString while the field and accessors are plural, so the
     * payload must use the singular form.
     */
    @SerializedName("optionString")
    private ArrayList<String> optionStrings;

    @SerializedName("canSkip")
    private boolean canSkip;

    @SerializedName("messageString")
    private MessageString messageString;

    @SerializedName("gcmContentArray")
    private ArrayList<ContentElement> gcmContentArray;

    @SerializedName("flashGCMType")
    private int flashGCMType;

    @SerializedName("needsConfirmation")
    private boolean needsConfirmation;

    /**
     * Null until set, so toJson leaves it out entirely, because a default Gson skips null fields.
     */
    @SerializedName("userResponse")
    private String userResponse;

    @SerializedName("responseDate")
    private long responseDate;

    public String toJson() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    public static FlashFCM fromJson(String json) {
        Gson gson = new Gson();
        Type type = new TypeToken<FlashFCM>() {
        }.getType();
        return gson.fromJson(json, type);
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public long getMessageDate() {
        return messageDate;
    }

    public void setMessageDate(long messageDate) {
        this.messageDate = messageDate;
    }

    public long getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(long expiryDate) {
        this.expiryDate = expiryDate;
    }

    public long getCalculatedElapseTimeAtExpiry() {
        return calculatedElapseTimeAtExpiry;
    }

    public void setCalculatedElapseTimeAtExpiry(long calculatedElapseTimeAtExpiry) {
        this.calculatedElapseTimeAtExpiry = calculatedElapseTimeAtExpiry;
    }

    public boolean isCanSkip() {
        return canSkip;
    }

    public void setCanSkip(boolean canSkip) {
        this.canSkip = canSkip;
    }

    public ArrayList<String> getOptionStrings() {
        return optionStrings;
    }

    public void setOptionStrings(ArrayList<String> optionStrings) {
        this.optionStrings = optionStrings;
    }

    public int getServerGCMId() {
        return serverGCMId;
    }

    public void setServerGCMId(int serverGCMId) {
        this.serverGCMId = serverGCMId;
    }

    public MessageString getMessageString() {
        return messageString;
    }

    public void setMessageString(MessageString messageString) {
        this.messageString = messageString;
    }

    public ArrayList<ContentElement> getGcmContentArray() {
        return gcmContentArray;
    }

    public void setGcmContentArray(ArrayList<ContentElement> gcmContentArray) {
        this.gcmContentArray = gcmContentArray;
    }

    public int getFlashGCMType() {
        return flashGCMType;
    }

    public void setFlashGCMType(int flashGCMType) {
        this.flashGCMType = flashGCMType;
    }

    public boolean isNeedsConfirmation() {
        return needsConfirmation;
    }

    public void setNeedsConfirmation(boolean needsConfirmation) {
        this.needsConfirmation = needsConfirmation;
    }

    public String getUserResponse() {
        return userResponse;
    }

    public void setUserResponse(String userResponse) {
        this.userResponse = userResponse;
    }

    public long getResponseDate() {
        return responseDate;
    }

    public void setResponseDate(long responseDate) {
        this.responseDate = responseDate;
    }
}
