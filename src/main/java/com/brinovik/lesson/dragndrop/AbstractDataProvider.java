/*
 * Sets out the contract for the list of cells in a drag-and-drop puzzle. Each Data item reports
 * correctness, answer index and angle, rotation and position pins, and display content. The
 * provider offers indexed access, shuffling, moving, swapping and removing, plus undo of the
 * latest removal.
 */
package com.brinovik.lesson.dragndrop;

import com.brinovik.agcourse.model.MatrixCell;

import java.util.ArrayList;

public abstract class AbstractDataProvider {

    /**
     * MatrixCellDataHolder returns MatrixCell objects through getItem, so MatrixCell must be a
     * subclass of Data.
     */
    public abstract static class Data {

        public abstract boolean isCorrect();
        public abstract void setCorrect(boolean isCorrect);

        public abstract int getAnsIndex();

        public abstract int getAnsAngle();
        public abstract void setAnsAngle(int ansAngle);

        public abstract boolean isPinRotation();
        public abstract void setPinRotation(boolean pinRotation);

        public abstract boolean isPinPosition();
        public abstract void setPinPosition(boolean pinPosition);

        public abstract String getCellText();
        public abstract String getImgSrc();
        public abstract String getBgColor();
}

    public abstract int getCount();

    public abstract Data getItem(int index);

    /**
     * The list methods expose the concrete MatrixCell type, while getItem returns the abstract
     * Data view.
     */
    public abstract ArrayList<MatrixCell> getItems();
    public abstract ArrayList<MatrixCell> getUnPinnedItems();
    public abstract void setItems(ArrayList<MatrixCell> items);
    public abstract void shuffle();
    /**
     * In MatrixCellDataHolder this returns the position where the item was reinserted, or -1 when
     * nothing is remembered.
     */
    public abstract int undoLastRemoval();

    public abstract void moveItem(int fromPosition, int toPosition);
    public abstract void swapItem(int fromPosition, int toPosition);
    public abstract void removeItem(int position);

}
