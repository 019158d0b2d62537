/*
 * Wraps the list of MatrixCellPosition entries for one puzzle and converts the whole list, with
 * each cell's nested fields, to and from JSON with Gson in one call.
 */
package com.brinovik.lesson.lessonmodel;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * 
 * Class holding the positions and rotations of cells of a MatrixPuzzleSlide.
 */
public class MatrixPuzzleUserPositions {

    /**
     * The JSON key equals the field name. A missing or null value leaves the list null.
     */
    @SerializedName("matrixCellPositions")
    ArrayList<MatrixCellPosition> matrixCellPositions;

    public ArrayList<MatrixCellPosition> getMatrixCellPositions() {
        return matrixCellPositions;
    }

    public void setMatrixCellPositions(ArrayList<MatrixCellPosition> matrixCellPositions) {
        this.matrixCellPositions = matrixCellPositions;
    }

    public String toJson(){
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    public static MatrixPuzzleUserPositions fromJson(String json) {
        Gson gson = new Gson();
        Type type = new TypeToken<MatrixPuzzleUserPositions>() {
        }.getType();
        // Null input yields null, and each list element is built as a MatrixCellPosition.
        return gson.fromJson(json, type);
    }
}
