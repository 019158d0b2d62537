/*
 * Holds the ordered cells of a MatrixPuzzle for drag-and-drop and rearranges them in place.
 * Shuffling permutes only cells not pinned in position. Move, swap and remove edit the list
 * directly, and the last removal is kept so it can be undone.
 */
package com.brinovik.lesson.dragndrop;

import com.brinovik.agcourse.model.MatrixCell;
import com.brinovik.agcourse.model.MatrixPuzzle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class MatrixCellDataHolder extends AbstractDataProvider{

    private ArrayList<MatrixCell> mData;
    private MatrixCell mLastRemovedData;
    /**
     * A value of -1 means there is no valid slot to restore to.
     */
    private int mLastRemovedPosition = -1;

    public MatrixCellDataHolder(MatrixPuzzle matrixPuzzle) {
        this.mData=matrixPuzzle.getMatrixCells();
    }
    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public void shuffle() {
        ArrayList<MatrixCell> shuffledList = getUnPinnedItems();
        // The seed is the current time, so each shuffle gives a different order.
        Collections.shuffle(shuffledList, new Random(System.currentTimeMillis()));
        // getShuffledItems reads the current mData before it is replaced. Example: [A pinned, B,
        // C, D pinned] with unpinned [B, C] shuffled to [C, B] gives [A, C, B, D].
        mData = getShuffledItems(shuffledList);
    }

    // Pinned cells keep their slot; the other slots take the shuffled cells in order
    public ArrayList<MatrixCell> getShuffledItems(ArrayList<MatrixCell> shuffledList){
        // shuffledList is emptied as it is used, and it must hold exactly one entry per unpinned
        // slot.
        ArrayList<MatrixCell> finalList = new ArrayList<>();
        for (int i = 0; i < mData.size(); i++) {
            if (!mData.get(i).isPinPosition()){
                // finalList already has i entries, so add(i, …) appends.
                finalList.add(i,shuffledList.get(0));
                shuffledList.remove(0);
            }else {
                finalList.add(i,mData.get(i));
            }
        }
        return finalList;
    }
    @Override
    public ArrayList<MatrixCell> getItems() {
        return mData;
    }

    @Override
    public void setItems(ArrayList<MatrixCell> data) {
        this.mData = data;
    }

    @Override
    public ArrayList<MatrixCell> getUnPinnedItems() {
        ArrayList<MatrixCell> unpinnedarray = new ArrayList<>();
        for (MatrixCell matrixCell : mData) {
            if (!matrixCell.isPinPosition()){
                unpinnedarray.add(matrixCell);
            }
        }
        return unpinnedarray;
    }

    @Override
    public Data getItem(int index) {
        // Out-of-range indexes fail with an explicit message.
        if (index < 0 || index >= getCount()) {
            throw new IndexOutOfBoundsException("index = " + index);
        }
        return mData.get(index);
    }

    @Override
    public int undoLastRemoval() {
        if (mLastRemovedData != null) {
            int insertedPosition;
            // If the list has shrunk past the remembered slot, or a move or swap cleared it, the
            // item goes at the end.
            if (mLastRemovedPosition >= 0 && mLastRemovedPosition < mData.size()) {
                insertedPosition = mLastRemovedPosition;
            } else {
                insertedPosition = mData.size();
            }

            mData.add(insertedPosition, mLastRemovedData);

            // Clearing both fields allows only one undo per removal.
            mLastRemovedData = null;
            mLastRemovedPosition = -1;

            return insertedPosition;
        } else {
            return -1;
        }
    }

    @Override
    public void moveItem(int fromPosition, int toPosition) {
        if (fromPosition == toPosition) {
            return;
        }

        final MatrixCell item = mData.remove(fromPosition);

        mData.add(toPosition, item);
        // The removed item is still kept, so a later undo appends it at the end instead of its old
        // slot.
        mLastRemovedPosition = -1;
    }

    @Override
    public void swapItem(int fromPosition, int toPosition) {
        if (fromPosition == toPosition) {
            return;
        }

        // Swapping is symmetric, so the order of the arguments makes no difference.
        Collections.swap(mData, toPosition, fromPosition);
        mLastRemovedPosition = -1;
    }

    @Override
    public void removeItem(int position) {
        //noinspection UnnecessaryLocalVariable
        final MatrixCell removedItem = mData.remove(position);

        // Only one removal is remembered; the next removal overwrites it.
        mLastRemovedData = removedItem;
        mLastRemovedPosition = position;
    }
}
