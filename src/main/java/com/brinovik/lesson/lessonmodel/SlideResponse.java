/*
 * Holds one learner's answer state for a slide and converts it to and from JSON with Gson. Fields
 * with @SerializedName are written under those keys, while isForWebInApp, pdfResponses and
 * appSyncCounter have none and are written under their own field names. pdfResponseMap nests
 * further SlideResponse objects keyed by string, so one serialized response can contain whole
 * responses inside it. All state lives in package-private fields read and written through plain
 * getters and setters, and the class applies no checks.
 */
package com.brinovik.lesson.lessonmodel;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

public class SlideResponse {

    boolean isForWebInApp;

    @SerializedName("user_score")
    int userScore;

    @SerializedName("coins_earned")
    int coinsEarned;

    @SerializedName("userans_attempt1")
    String attempt1Ans;

    @SerializedName("userans_attempt2")
    String attempt2Ans;

    @SerializedName("multimix_responses")
    MultimixResponses multiMixResponses;

    @SerializedName("attempt_count")
    int attemptCount;

    @SerializedName("matrixpuzzle_positions")
    MatrixPuzzleUserPositions matrixPuzzleUserPositions;

    /**
     * Each value is itself a SlideResponse, so Gson serializes and parses it with this same field
     * set, recursively; a null map is left out of the output by a default Gson.
     */
    @SerializedName("pdftest_responses")
    Map<String, SlideResponse> pdfResponseMap;  // For preparing the values that will be uploaded against a pdf response

    /**
     * Serialized under the key pdfResponses, next to the pdftest_responses map; the two are set
     * through their own setters and neither is derived from the other.
     */
    PdfResponses pdfResponses;

    /**
     * Also unannotated, so it travels under the key appSyncCounter.
     */
    int appSyncCounter;

    @SerializedName("view_status")
    int viewStatus;

    public int getViewStatus() {
        return viewStatus;
    }

    public void setViewStatus(int viewStatus) {
        this.viewStatus = viewStatus;
    }

    public String getAttempt1Ans() {
        return attempt1Ans;
    }

    public void setAttempt1Ans(String attempt1Ans) {
        this.attempt1Ans = attempt1Ans;
    }

    public String getAttempt2Ans() {
        return attempt2Ans;
    }

    public void setAttempt2Ans(String attempt2Ans) {
        this.attempt2Ans = attempt2Ans;
    }

    public MultimixResponses getMultiMixResponses() {
        return multiMixResponses;
    }

    public void setMultiMixResponses(MultimixResponses multiMixResponses) {
        this.multiMixResponses = multiMixResponses;
    }

    public int getAttemptCount() {
        return attemptCount;
    }

    public void setAttemptCount(int attemptCount) {
        this.attemptCount = attemptCount;
    }

    public int getUserScore() {
        return userScore;
    }

    public void setUserScore(int userScore) {
        this.userScore = userScore;
    }

    public int getCoinsEarned() {
        return coinsEarned;
    }

    public void setCoinsEarned(int coinsEarned) {
        this.coinsEarned = coinsEarned;
    }

    public int getAppSyncCounter() {
        return appSyncCounter;
    }

    public Map<String, SlideResponse> getPdfResponseMap() {
        return pdfResponseMap;
    }

    public void setPdfResponseMap(Map<String, SlideResponse> pdfResponseMap) {
        this.pdfResponseMap = pdfResponseMap;
    }

    public void setAppSyncCounter(int appSyncCounter) {
        this.appSyncCounter = appSyncCounter;
    }

    public MatrixPuzzleUserPositions getMatrixPuzzleUserPositions() {
        return matrixPuzzleUserPositions;
    }

    public void setMatrixPuzzleUserPositions(MatrixPuzzleUserPositions matrixPuzzleUserPositions) {
        this.matrixPuzzleUserPositions = matrixPuzzleUserPositions;
    }

    /**
     * Gson uses this no-argument constructor when parsing, so any key absent from the JSON leaves
     * its field at the Java default of 0, false or null.
     */
    public SlideResponse() {
    }

    public PdfResponses getPdfResponses() {
        return pdfResponses;
    }

    public void setPdfResponses(PdfResponses pdfResponses) {
        this.pdfResponses = pdfResponses;
    }

    /**
     * A new default Gson is built on each call; null fields such as an unset attempt2Ans are
     * omitted from the output rather than written as null.
     */
    public String toJson(){
        return new Gson().toJson(this);
    }

    /**
     * Missing keys keep their defaults, unknown keys are ignored, and malformed JSON makes Gson
     * throw JsonSyntaxException.
     */
    public static SlideResponse fromJson(String json){
        return new Gson().fromJson(json,new TypeToken<SlideResponse>(){}.getType());
    }

    public boolean isForWebInApp() {
        return isForWebInApp;
    }

    public void setForWebInApp(boolean forWebInApp) {
        isForWebInApp = forWebInApp;
    }
}
