/*
 * Holds one content item, parsed by Gson from server JSON and round-tripped through toJson and
 * fromJson. content_type decides which of the other fields matter: content, thumbnail and download
 * URLs, a local absolute path, video time frames or a matrix puzzle. It is Serializable, so Java
 * serialization can write it. That also needs the VideoTimeFrame and MatrixPuzzle values to be
 * serializable when those fields are set.
 */
package com.brinovik.agcourse.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

// One content item of a slide/instruction. content_type: 1 text, 2 image, 3 video, 4 maths, 5 short text,
// 6 pdf, 7 video time frames, 9 matrix puzzle, 10 ignored, 11 audio.
public class ContentElement implements Serializable {

    @SerializedName("content_type")
    int content_type;

    @SerializedName("content")
    String content;

    @SerializedName("thumbnail_url")
    String thumbnailUrl;

    @SerializedName("download_url")
    String downloadUrl;

    @SerializedName("absolute_path")
    String absolutePath;

    @SerializedName("video_time_frames")
    ArrayList<VideoTimeFrame> videoTimeFrames;

    @SerializedName("matrix_puzzle")
    MatrixPuzzle matrixPuzzle;

    /**
     * Creates a fresh Gson each call; with default Gson settings, null fields are left out of the
     * output.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }

    /**
     * Malformed JSON throws JsonSyntaxException; an int content_type missing from the JSON becomes
     * 0, which matches no listed type.
     */
    public static ContentElement fromJson(String json) {
        return new Gson().fromJson(json, ContentElement.class);
    }

    public int getContent_type() {
        return content_type;
    }

    public void setContent_type(int content_type) {
        this.content_type = content_type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getAbsolutePath() {
        return absolutePath;
    }

    public ArrayList<VideoTimeFrame> getVideoTimeFrames() {
        return videoTimeFrames;
    }

    public MatrixPuzzle getMatrixPuzzle() {
        return matrixPuzzle;
    }
}
