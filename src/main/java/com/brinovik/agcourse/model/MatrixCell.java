/*
 * Models one cell of a matrix puzzle. It carries its look (text, background colour, image source),
 * its answer (target angle and index), pin flags and a correctness flag. It extends
 * AbstractDataProvider.Data and overrides that type's accessors, so code that holds only the base
 * type can still read and change these values. The current angle and position record where the
 * cell is now and are kept apart from the answer fields.
 */
package com.brinovik.agcourse.model;

import com.brinovik.lesson.dragndrop.AbstractDataProvider;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class MatrixCell extends AbstractDataProvider.Data {
    @SerializedName("text")
    String cellText;
    /**
     * Neither current field is annotated, so Gson uses the keys "currentAngle" and
     * "currentPosition" as written. Both are 0 when the JSON leaves them out.
     */
    int currentAngle;
    int currentPosition;
    @SerializedName("bg_color")
    String bgColor;
    @SerializedName("img_src")
    String imgSrc;
    /**
     * Target rotation. A cell counts as placed right when its current angle and position meet
     * these answer values.
     */
    @SerializedName("ans_angle")
    int ansAngle;
    @SerializedName("ans_index")
    int ansIndex;
    @SerializedName("pin_position")
    private boolean pinPosition;
    @SerializedName("pin_rotation")
    private boolean pinRotation;
    /**
     * The field name differs from its accessors isCorrect/setCorrect, but only the annotation
     * decides the key "is_correct".
     */
    @SerializedName("is_correct")
    private boolean isCorrect;

    public MatrixCell() {
    }

    @Override
    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    @Override
    public String getCellText() {
        return cellText;
    }

    public void setCellText(String cellText) {
        this.cellText = cellText;
    }

    @Override
    public String getImgSrc() {
        return imgSrc;
    }

    public void setImgSrc(String imgSrc) {
        this.imgSrc = imgSrc;
    }

    @Override
    public int getAnsAngle() {
        return ansAngle;
    }

    @Override
    public void setAnsAngle(int ansAngle) {
        this.ansAngle = ansAngle;
    }

    @Override
    public int getAnsIndex() {
        return ansIndex;
    }

    public void setAnsIndex(int ansIndex) {
        this.ansIndex = ansIndex;
    }

    public int getCurrentAngle() {
        return currentAngle;
    }

    public void setCurrentAngle(int currentAngle) {
        this.currentAngle = currentAngle;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    @Override
    public boolean isPinPosition() {
        return pinPosition;
    }

    @Override
    public void setPinPosition(boolean pinPosition) {
        this.pinPosition = pinPosition;
    }

    @Override
    public boolean isPinRotation() {
        return pinRotation;
    }

    @Override
    public void setPinRotation(boolean pinRotation) {
        this.pinRotation = pinRotation;
    }

    @Override
    public boolean isCorrect() {
        return isCorrect;
    }

    @Override
    public void setCorrect(boolean correct) {
        isCorrect = correct;
    }

    /**
     * Gson also writes any non-transient fields declared in AbstractDataProvider.Data, so the
     * output holds more than the fields listed here.
     */
    public String toJson() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    /**
     * Returns null for null or empty input and throws JsonSyntaxException when the JSON is
     * malformed.
     */
    public static MatrixCell fromJson(String json) {
        Gson gson = new Gson();
        Type type = new TypeToken<MatrixCell>() {}.getType();
        return gson.fromJson(json, type);
    }
}
