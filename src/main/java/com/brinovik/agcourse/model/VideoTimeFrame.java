/*
 * Video clip given by a URL plus start and end seconds, read from the url, start and end keys. The
 * getters expose the times in milliseconds along with the clip length, and getVideoID hands the
 * URL to Common.extractYoutubeId.
 */
package com.brinovik.agcourse.model;

import com.brinovik.agcourse.general.Common;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class VideoTimeFrame {
    @SerializedName("url")
    private String videoURL;

    @SerializedName("start")
    private int startTimeSec;

    @SerializedName("end")
    private int endTimeSec;

    public VideoTimeFrame() {

    }

    public String toJson() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    public static VideoTimeFrame fromJson(String myJSON) {
        Gson gson = new Gson();
        Type type = new TypeToken<VideoTimeFrame>() {
        }.getType();
        return gson.fromJson(myJSON, type);
    }

    public String getVideoID() {
        return Common.extractYoutubeId(videoURL);
    }

    /**
     * Multiplies in int arithmetic, so the result is exact only up to Integer.MAX_VALUE / 1000,
     * about 2,147,483 seconds; a start of 90 gives 90000.
     */
    public int getStartTimeMilliSec() {
        return startTimeSec * 1000;
    }

    public void setStartTimeSec(int startTimeSec) {
        this.startTimeSec = startTimeSec;
    }

    public int getEndTimeMilliSec() {
        return endTimeSec * 1000;
    }

    public void setEndTimeSec(int endTimeSec) {
        this.endTimeSec = endTimeSec;
    }

    /**
     * Computed from the stored seconds: start 30 and end 75 give 45000, and an end before the
     * start gives a negative value.
     */
    public int getElapseTimeToEndMilliSec() {
        return (endTimeSec - startTimeSec) * 1000;
    }

    public String getVideoURL() {
        return videoURL;
    }

    public void setVideoURL(String videoURL) {
        this.videoURL = videoURL;
    }
}
