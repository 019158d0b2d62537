/*
 * Describes a grid puzzle: the number of columns, the cells stored as a single list, and two
 * behaviour flags. Gson builds each entry of "matrix_cells" as a MatrixCell, using that class's
 * keys.
 */
package com.brinovik.agcourse.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class MatrixPuzzle {
    @SerializedName("column_count")
    int columnCount;
    /**
     * Cells are kept as one flat list next to "column_count". Code that lays them out in rows
     * depends on both values.
     */
    @SerializedName("matrix_cells")
    ArrayList<MatrixCell> matrixCells;
    /**
     * This field has no annotation, so its JSON key is "isRepeatable". It is false when the key is
     * absent.
     */
    boolean isRepeatable;
    @SerializedName("acceptRotatedSolutions")
    boolean acceptRotatedSolutions;

    public MatrixPuzzle() {
    }

    public int getColumnCount() {
        return columnCount;
    }

    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
    }

    public ArrayList<MatrixCell> getMatrixCells() {
        return matrixCells;
    }

    public void setMatrixCells(ArrayList<MatrixCell> matrixCells) {
        this.matrixCells = matrixCells;
    }

    public boolean isRepeatable() {
        return isRepeatable;
    }

    public void setRepeatable(boolean repeatable) {
        isRepeatable = repeatable;
    }

    public boolean isAcceptRotatedSolutions() {
        return acceptRotatedSolutions;
    }

    public void setAcceptRotatedSolutions(boolean acceptRotatedSolutions) {
        this.acceptRotatedSolutions = acceptRotatedSolutions;
    }

    public String toJson() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    /**
     * Parses the whole puzzle, nested cells included, in one pass. Null or empty input gives null.
     */
    public static MatrixPuzzle fromJson(String json) {
        Gson gson = new Gson();
        Type type = new TypeToken<MatrixPuzzle>() {}.getType();
        return gson.fromJson(json, type);
    }

}
