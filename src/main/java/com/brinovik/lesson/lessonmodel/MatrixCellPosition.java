/*
 * Holds one matrix cell's two pin flags, its correctness flag and the user's chosen position index
 * and angle. It has no JSON methods of its own and is written to JSON as an element of the list
 * held by MatrixPuzzleUserPositions.
 */
package com.brinovik.lesson.lessonmodel;

import com.google.gson.annotations.SerializedName;

/*
* Class containing position, angle and correctness info of a matrix cell
* */
public class MatrixCellPosition {

    @SerializedName("pin_position")
    private boolean pinPosition;
    @SerializedName("pin_rotation")
    private boolean pinRotation;

    /**
     * Gson maps this field to is_correct. Its accessors take the boolean getter form, isCorrect
     * and setCorrect, rather than matching the field name.
     */
    @SerializedName("is_correct")
    private boolean isCorrect;

    /*
    * These are the user selected position and angle index/number associated with user's selected properties
    * */
    @SerializedName("ans_index")
    int ansIndex;
    /**
     * Both answer fields are package-private and default to 0 when absent from the JSON, so a
     * value of 0 cannot be told apart from a missing answer.
     */
    @SerializedName("ans_angle")
    int ansAngle;


    public int getAnsAngle() {
        return ansAngle;
    }

    public void setAnsAngle(int ansAngle) {
        this.ansAngle = ansAngle;
    }

    public int getAnsIndex() {
        return ansIndex;
    }

    public void setAnsIndex(int ansIndex) {
        this.ansIndex = ansIndex;
    }

    public boolean isPinPosition() {
        return pinPosition;
    }

    public void setPinPosition(boolean pinPosition) {
        this.pinPosition = pinPosition;
    }

    public boolean isPinRotation() {
        return pinRotation;
    }

    public void setPinRotation(boolean pinRotation) {
        this.pinRotation = pinRotation;
    }

    public boolean isCorrect() {
        return isCorrect;
    }

    public void setCorrect(boolean correct) {
        isCorrect = correct;
    }
}
