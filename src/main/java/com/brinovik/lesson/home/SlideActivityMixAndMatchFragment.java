/*
 * Shows a mix-and-match puzzle as a two-column grid in which the cells at even positions (left
 * column) are pinned and the cells at odd positions (right column) are dragged by long press to
 * pair with them. On view creation it parses the slide JSON, then either restores the cell order
 * saved in the local lesson database or shuffles the cells, and every finished drag writes the
 * current order back to the database. Confirm marks each right-side cell correct when it sits at
 * its own ansIndex, saves the attempt and shows the result; the skip dialog records a skipped
 * attempt instead. The field answeredState (0 open, 1 submitted, -5 skipped) is the shared state
 * that gates saving, button text and dragging. Web in-app courses store only the right-side cells,
 * so indexes are mapped between adapter positions and the stored list.
 */
package com.brinovik.lesson.home;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brinovik.agcourse.R;
import com.brinovik.agcourse.general.Common;
import com.brinovik.agcourse.model.MatrixCell;
import com.brinovik.agcourse.model.MatrixPuzzle;
import com.brinovik.group.general.CustomDialog;
import com.brinovik.group.general.GroupCommon;
import com.brinovik.group.services.NetworkConnectionDetector;
import com.brinovik.lesson.dragndrop.AbstractDataProvider;
import com.brinovik.lesson.dragndrop.MatrixCellDataHolder;
import com.brinovik.lesson.general.LessonCommon;
import com.brinovik.lesson.general.LessonConstants;
import com.brinovik.lesson.lessonmodel.BookmarkPointer;
import com.brinovik.lesson.lessonmodel.MatrixCellPosition;
import com.brinovik.lesson.lessonmodel.MatrixPuzzleUserPositions;
import com.brinovik.lesson.lessonmodel.Slide;
import com.brinovik.lesson.lessonmodel.SlideResponse;
import com.brinovik.lesson.localstorage.LessonDatabaseManager;
import com.h6ah4i.android.widget.advrecyclerview.animator.DraggableItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.decoration.ItemShadowDecorator;
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils;

import java.util.ArrayList;

/**
 * The host activity must be a SlideActivity, because most methods cast mContext or getActivity()
 * to it to read course, lesson and mode flags.
 */
public class SlideActivityMixAndMatchFragment extends Fragment {
    private RecyclerView mRecyclerView;
    private RecyclerViewDragDropManager mRecyclerViewDragDropManager;
    private RecyclerView.Adapter mWrappedAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    private MatrixPuzzleGridAdapter mAdapter;
    /**
     * Slide index passed to SlideActivity.setmCompletionArray when the slide is submitted or
     * skipped.
     */
    private int index;
    private Context mContext;
    /**
     * Puzzle cells in their current grid order; initializeAdapter replaces the list with the
     * restored order before the adapter is built.
     */
    private MatrixPuzzle mixAndMatchPuzzleData = null;
    private Button confirmButton = null;
    private ImageButton instructionButton = null;
    private SlideFragmentSupportManager slideManager = null;
    /**
     * Saved response for this slide, loaded in initializeAdapter; it stays null in QR mode or when
     * nothing was saved, and that null is what makes the instruction overlay open automatically.
     */
    SlideResponse mSlideResponse = null;
    /**
     * Saved cell order: one entry per adapter cell, or only the odd (right-side) cells for web
     * in-app courses. It is serialized to JSON whenever it is stored.
     */
    MatrixPuzzleUserPositions mixNMatchUserPositions;
    private TextView completedLabel = null;
    private RelativeLayout completedLayout = null;
    private LessonDatabaseManager mLessonDatabaseManager;
    /**
     * 0 while the puzzle can still be changed, 1 after a submit, -5 after a skip;
     * storeCellPositions saves nothing unless this is 0.
     */
    private int answeredState = 0;
    private View overlayDialog = null;
    private LinearLayout confirmButtonLayout = null;
    private int mElementType;
    private int mElementStudentMappingId;
    private Button skipButton = null;
    private CustomDialog skipDialog = null;

    private ImageView bookmarkIcon = null;

    private Slide mSlide;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mix_and_match, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The activity is kept as the Context, and later casts to Activity and SlideActivity
        // depend on this.
        mContext = getActivity();

        skipDialog = new CustomDialog();

        mLessonDatabaseManager = new LessonDatabaseManager(mContext);

        Bundle data = getArguments();
        index = data.getInt("QUESTION_ID");
        mElementType = data.getInt("elementtype");
        mElementStudentMappingId = data.getInt("elementstudentmappingid");
        // QUESTION_TEXT carries the whole slide JSON; the puzzle is read from the first entry of
        // its content array.
        String mixNMatchJSON = data.getString("QUESTION_TEXT");
        Slide mixNMatch = Slide.fromJson(mixNMatchJSON);
        mixAndMatchPuzzleData = mixNMatch.getSlideMain().getSlideText().getContent_array().get(0).getMatrixPuzzle();

        mSlide = Slide.fromJson(mixNMatchJSON);

        skipButton = (Button) view.findViewById(R.id.skip_button);
        bookmarkIcon = (ImageView) view.findViewById(R.id.bookmark_icon);
        bookmarkIcon.setOnClickListener(onClickListener);

        // checkData either finishes the activity or builds the grid, so every view lookup above
        // must already be done.
        checkData(view);
    }

    /**
     * API to validate if the input data is available and valid
     **/
    private void checkData(View view) {
        // A missing puzzle closes the activity after a toast, so nothing below runs with null
        // puzzle data.
        if (mixAndMatchPuzzleData == null) {
            Common.showToast(mContext, LessonConstants.LN_ERROR_DATA_MISSING);
            ((Activity) mContext).finish();
        } else {
            checkButtonVisibilities();
            allowSlide(view);
        }
    }

    /**
     * Sets skip and bookmark visibility from the element type and the SlideActivity flags; skip is
     * shown only for concept elements outside QR mode.
     */
    private void checkButtonVisibilities() {
        switch (mElementType) {
            case LessonConstants.ELEMENT_TYPE_CONCEPT:

                if (((SlideActivity) mContext).isQRMode) {
                    skipButton.setVisibility(View.GONE);
                } else {
                    skipButton.setVisibility(View.VISIBLE);
                }


                break;

            case LessonConstants.ELEMENT_TYPE_TEST:
                skipButton.setVisibility(View.GONE);
                break;

            default:
                skipButton.setVisibility(View.GONE);
        }

        // hide the bookmark button for element type 4, in QR mode, in a web in-app course,
        // outside a course, or when a roll number is set
        if (mElementType == LessonConstants.ELEMENT_TYPE_TEST || ((SlideActivity) mContext).isQRMode || ((SlideActivity) mContext).isWebInAppCourse ||
                ((SlideActivity) getActivity()).mCourseId == 0 ||
                !(((SlideActivity) getActivity()).mRollNo == -1 || ((SlideActivity) getActivity()).mRollNo == 0)) {
            bookmarkIcon.setVisibility(View.GONE);
        } else {
            bookmarkIcon.setVisibility(View.VISIBLE);
            // The bookmark key combines course, lesson, element and slide id; a match in the
            // database switches the icon to the filled version.
            if (mLessonDatabaseManager.isSlideBookmarkedInDB(new BookmarkPointer(((SlideActivity) getActivity()).mCourseId, ((SlideActivity) getActivity()).mLessonId, ((SlideActivity) getActivity()).elementId, mSlide
                    .getSlideId()))) {
                bookmarkIcon.setImageResource(R.mipmap.ic_bookmark_filled);
            }
        }

    }

    /**
     * The pins are added only after initializeViews has created mAdapter, because
     * setPinLeftSideElements calls it.
     */
    private void allowSlide(View view) {
        initializeViews(view);
        setPinLeftSideElements();
    }

    private void initializeViews(View view) {
        slideManager = new SlideFragmentSupportManager(mContext, this);

        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        confirmButtonLayout = (LinearLayout) view.findViewById(R.id.confirm_layout);

        confirmButton = (Button) view.findViewById(R.id.confirm_button);
        instructionButton = (ImageButton) view.findViewById(R.id.btn_instruction);

        completedLabel = (TextView) getView().findViewById(R.id.completion_status);


        completedLayout = (RelativeLayout) getView().findViewById(R.id.container1);

        overlayDialog = getView().findViewById(R.id.overlay_dialog);

        // Two columns, so even positions form the left column and odd positions the right, which
        // is what the even and odd checks elsewhere rely on.
        mLayoutManager = new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false);

        // drag & drop manager
        mRecyclerViewDragDropManager = new RecyclerViewDragDropManager();
        mRecyclerViewDragDropManager.setDraggingItemShadowDrawable((NinePatchDrawable) ContextCompat.getDrawable(getContext(), R.drawable.material_shadow_z3));
        mRecyclerViewDragDropManager.setInitiateOnLongPress(true);
        mRecyclerViewDragDropManager.setInitiateOnMove(false);
        // With start-on-move disabled, a drag begins only after a 150 ms long press.
        mRecyclerViewDragDropManager.setLongPressTimeout(150);

        // setup dragging item effects (NOTE: DraggableItemAnimator is required)
        mRecyclerViewDragDropManager.setDragStartItemAnimationDuration(250);
        mRecyclerViewDragDropManager.setDraggingItemAlpha(0.8f);
        mRecyclerViewDragDropManager.setDraggingItemScale(1.3f);
        mRecyclerViewDragDropManager.setDraggingItemRotation(5.0f);

        // check the dragging item can be dropped on the target
        mRecyclerViewDragDropManager.setCheckCanDropEnabled(true);
        mRecyclerViewDragDropManager.setOnItemDragEventListener(new RecyclerViewDragDropManager.OnItemDragEventListener() {
            @Override
            public void onItemDragStarted(int position) {
            }

            @Override
            public void onItemDragPositionChanged(int fromPosition, int toPosition) {
            }

            @Override
            public void onItemDragMoveDistanceUpdated(int offsetX, int offsetY) {
            }

            @Override
            public void onItemDragFinished(int fromPosition, int toPosition, boolean result) {
                // Every finished drag goes through storeCellPositions, so the saved order follows
                // the grid while the puzzle is open.
                storeCellPositions(fromPosition, toPosition);
            }
        });

        // Initialize Adapter
        initializeAdapter();

        // Setting fonts
        Common.setFontStyle("fonts/OpenSans-Semibold.ttf",
                getActivity().getAssets(),
                confirmButton,
                skipButton,
                completedLabel);


        confirmButton.setOnClickListener(onClickListener);
        skipButton.setOnClickListener(onClickListener);
        instructionButton.setOnClickListener(onClickListener);

        showInstruction();

        // mSlideResponse was loaded inside initializeAdapter just above, so this block depends on
        // that call coming first.
        if (mSlideResponse != null) {

            if (mSlideResponse.getAttemptCount() == LessonConstants.LN_SLIDE_ATTEMPTCOUNT_FIRSTATTEMPT) {
                // A stored first attempt restores the submitted state so the grid opens with
                // marked answers.
                answeredState = 1;
                mAdapter.setAnswered(1);
            } else if (mSlideResponse.getAttemptCount() == LessonConstants.LN_SLIDE_ATTEMPTCOUNT_SKIP) {
                answeredState = -5;

                if (mAdapter != null)
                    mAdapter.setAnswered(-5);


                skipButton.setVisibility(View.GONE);
                // Releasing the drag manager stops any further rearranging of a skipped puzzle.
                mRecyclerViewDragDropManager.release();

            }

        }


        //  Previous attempt exists. Show answers.
        if (answeredState == 1) {
            // On reopening a submitted puzzle the marks are rebuilt without animation; if they are
            // all correct, the completion banner is shown straight away.
            showAnswers(false, markCorrectAnswers());
        }

        //  Skipped attempt exists. Show answers.
        if (answeredState == -5) {
            // A skipped puzzle is reopened with the "View Answer" text and dragging turned off.
            showAnswers(false, false);
        }

        skipDialog.setCustomDialogSelectionListener(new CustomDialog.CustomDialogListSelectionListener() {
            @Override
            public void onDialogListSelected(int which, int action, ArrayList<Integer> selectedItems) {
                // Option 0 only moves to the next question; option 1 records the skip.
                switch (which) {
                    case 0:
                        ((SlideActivity) getActivity()).goToNextQuestion();
                        break;

                    case 1:

                        if (!((SlideActivity) mContext).isWebInAppCourse) {
                            ((SlideActivity) getActivity()).setmCompletionArray(index);
                            // A skip is stored with no positions, both scores 0 and attempt count
                            // -5, the same value used for the skipped state.
                            mLessonDatabaseManager.submitMatrixPuzzleAttemptToDB(mElementStudentMappingId, mSlide.getSlideId(), null, 0, 0, -5);
                            answeredState = -5;

                            if (mSlideResponse != null)
                                mSlideResponse.setAttemptCount(-5);

                            if (mAdapter != null)
                                mAdapter.setAnswered(answeredState);

                            // showAnswers and Mark as complete
                            showAnswers(true, false);
                            // After the skip is stored locally, any responses not yet sent for
                            // this course and lesson are pushed.
                            LessonCommon.sendAllUnsyncLessonResponses(mContext, ((SlideActivity) getActivity()).mCourseId, ((SlideActivity) getActivity()).mLessonId);

                        } else {


                            // web in-app course needs a network connection to skip
                            if (NetworkConnectionDetector.isConnected(mContext)) {
                                ((SlideActivity) getActivity()).setmCompletionArray(index);
                                // Same skip recording as the offline branch; it runs only when a
                                // network connection is present.
                                mLessonDatabaseManager.submitMatrixPuzzleAttemptToDB(mElementStudentMappingId, mSlide.getSlideId(), null, 0, 0, -5);
                                answeredState = -5;

                                if (mSlideResponse != null)
                                    mSlideResponse.setAttemptCount(-5);

                                if (mAdapter != null)
                                    mAdapter.setAnswered(answeredState);

                                // showAnswers and Mark as complete
                                showAnswers(true, false);
                                LessonCommon.sendAllUnsyncLessonResponses(mContext, ((SlideActivity) getActivity()).mCourseId, ((SlideActivity) getActivity()).mLessonId);

                            } else {
                                // Without a network the skip is not recorded and the state stays
                                // 0, so the user can try again.
                                GroupCommon.showToast(mContext, "Check the network connection.");
                            }
                        }

                        break;

                }
            }
        });
    }

    /**
     * The menu items and their icons both come from LessonConstants, and the listener set in
     * initializeViews handles the choice.
     */
    private void showSkipDialog() {
        skipDialog.showListDialog(mContext, -1, LessonConstants.skipQuestionMenuItems, LessonConstants.skipQuestionMenuItemsDrawbles, null);
    }

    /**
     * Builds the adapter from either the restored or the freshly shuffled cell order, then wires
     * it into the RecyclerView through the drag manager.
     */
    private void initializeAdapter() {
        if (!((SlideActivity) mContext).isQRMode)
            mSlideResponse = mLessonDatabaseManager.getResponseFromDB(mElementStudentMappingId, mSlide.getSlideId(), mSlide.getSlideType());
        else
            mSlideResponse = null;


        // Restoring needs a saved response whose position list is non-null and non-empty; any
        // other case, including QR mode, falls through to a new shuffle.
        if ((mSlideResponse != null) && (mSlideResponse.getMatrixPuzzleUserPositions() != null) &&
                (mSlideResponse.getMatrixPuzzleUserPositions().getMatrixCellPositions() != null) &&
                (mSlideResponse.getMatrixPuzzleUserPositions().getMatrixCellPositions().size() > 0)) {
            // If user positions exist, then show the same. And do not shuffle.
            Common.putDebugLog("Calling restoreUserPositions - mixNMatch.. " + mSlideResponse.toJson());
            // mixNMatchUserPositions is also set inside restoreUserPositions, so the later
            // correctness checks use the saved order.
            mixAndMatchPuzzleData.setMatrixCells(restoreUserPositions(mixAndMatchPuzzleData.getMatrixCells()));
            Common.putDebugLog("Restored mixAndMatchPuzzleData: " + mixAndMatchPuzzleData.toJson());

        } else {
            // Shuffle the items
            shuffleItems();


        }

        mAdapter = new MatrixPuzzleGridAdapter(mContext, getDataProvider(mixAndMatchPuzzleData), 7, this);


        // The drag manager wraps the adapter, and it is this wrapper, not mAdapter, that goes to
        // the RecyclerView.
        mWrappedAdapter = mRecyclerViewDragDropManager.createWrappedAdapter(mAdapter);


        final DraggableItemAnimator animator = new DraggableItemAnimator();

        // Configure the items
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mWrappedAdapter);  // requires *wrapped* adapter
        mRecyclerView.setItemAnimator(animator);


        // additional decorations
        //noinspection StatementWithEmptyBody
        if (supportsViewElevation()) {
            // Lollipop or later has native drop shadow feature. ItemShadowDecorator is not required.
        } else {
            // Before Lollipop there is no native elevation, so a nine-patch shadow is drawn under
            // each item.
            mRecyclerView.addItemDecoration(new ItemShadowDecorator((NinePatchDrawable) ContextCompat.getDrawable(getContext(), R.drawable.material_shadow_z1)));
        }


        // The manager is attached only after the wrapped adapter and animator are set on the view.
        mRecyclerViewDragDropManager.attachRecyclerView(mRecyclerView);
        mRecyclerViewDragDropManager.setItemMoveMode(1);
        // Manager and adapter get the same move mode. The drag-finished handler updates only the
        // entries at the from and to positions, so it expects a drag to change just those two
        // cells.
        mAdapter.setItemMoveMode(1);
    }


    @Override
    public void onPause() {
        // A drag still running when the fragment pauses is cancelled.
        if (mRecyclerViewDragDropManager != null) {
            mRecyclerViewDragDropManager.cancelDrag();
        }

        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Teardown runs in order: drag manager first, then the RecyclerView's animator and
        // adapter, then the wrapper chain, so no reference to the old view is left behind.
        if (mRecyclerViewDragDropManager != null) {
            mRecyclerViewDragDropManager.release();
            mRecyclerViewDragDropManager = null;
        }

        if (mRecyclerView != null) {
            mRecyclerView.setItemAnimator(null);
            mRecyclerView.setAdapter(null);
            mRecyclerView = null;
        }

        if (mWrappedAdapter != null) {
            WrapperAdapterUtils.releaseAll(mWrappedAdapter);
            mWrappedAdapter = null;
        }
        mAdapter = null;
        mLayoutManager = null;

        super.onDestroyView();
    }

    /**
     * Builds a new list where slot i holds the original cell at the saved ansIndex for slot i,
     * along with its saved correct flag. Example: saved indexes [0,3,2,1] give cells 0,3,2,1 in
     * that order.
     */
    private ArrayList<MatrixCell> restoreUserPositions(ArrayList<MatrixCell> matrixCells) {
        ArrayList<MatrixCell> restoredMatrixCells = new ArrayList<MatrixCell>();
        mixNMatchUserPositions = mSlideResponse.getMatrixPuzzleUserPositions();
        Common.putDebugLog("matrixCells.size():" + matrixCells.size());


        // Web in-app courses store only the right-side cells; interleave the left-side ones back in.
        if (((SlideActivity) mContext).isWebInAppCourse) {
            ArrayList<MatrixCellPosition> cellPositionsArray = new ArrayList<MatrixCellPosition>();


            // Expands the right-side-only list back to full length. With 3 stored entries, slots
            // 0, 2 and 4 get new entries whose ansIndex equals the slot, and slots 1, 3 and 5 take
            // stored entries 0, 1 and 2.
            for (int tempInt = 0; tempInt < (mixNMatchUserPositions.getMatrixCellPositions().size() * 2); tempInt++) {
                if (tempInt % 2 == 0) {
                    MatrixCellPosition tempCellPosition = new MatrixCellPosition();
                    tempCellPosition.setAnsIndex(tempInt);
                    cellPositionsArray.add(tempCellPosition);
                } else {
                    cellPositionsArray.add(mixNMatchUserPositions.getMatrixCellPositions().get(tempInt / 2));
                }
            }


            // Rebuild the cells in the saved order.
            for (int tempInt = 0; tempInt < matrixCells.size(); tempInt++) {
                // The cell is looked up by saved ansIndex, so the expanded list must hold at least
                // matrixCells.size() entries.
                MatrixCell matrixCell = matrixCells.get(cellPositionsArray.get(tempInt).getAnsIndex());
                matrixCell.setCorrect(cellPositionsArray.get(tempInt).isCorrect());
                matrixCell.setAnsIndex(cellPositionsArray.get(tempInt).getAnsIndex());
                restoredMatrixCells.add(matrixCell);
                Common.putDebugLog("Adding.." + tempInt + "::" + matrixCell.toJson());
            }
        } else {
            // Rebuild the cells in the saved order.
            for (int tempInt = 0; tempInt < matrixCells.size(); tempInt++) {
                // Same rebuild, reading the saved list directly; it must have at least as many
                // entries as there are cells.
                MatrixCell matrixCell = matrixCells.get(mixNMatchUserPositions.getMatrixCellPositions().get(tempInt).getAnsIndex());
                matrixCell.setCorrect(mixNMatchUserPositions.getMatrixCellPositions().get(tempInt).isCorrect());
                matrixCell.setAnsIndex(mixNMatchUserPositions.getMatrixCellPositions().get(tempInt).getAnsIndex());
                restoredMatrixCells.add(matrixCell);
                Common.putDebugLog("Adding.." + tempInt + "::" + matrixCell.toJson());
            }
        }
        return restoredMatrixCells;
    }

    private boolean supportsViewElevation() {
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP);
    }

    /**
     * Wraps the puzzle in the drag-and-drop data holder that the grid adapter reads.
     */
    private AbstractDataProvider getDataProvider(MatrixPuzzle matrixPuzzle) {
        return new MatrixCellDataHolder(matrixPuzzle);
    }


    /**
     * isAllCorrect shows the completion banner, with the activity's animation when animate is set;
     * otherwise the confirm button is relabelled so a second press shows the answers. In both
     * cases dragging is turned off.
     */
    private void showAnswers(boolean animate, boolean isAllCorrect) {
        // all answered correctly
        if (isAllCorrect) {
            if (animate)
                ((SlideActivity) getActivity()).playLottieAnimation();

            setCompletionStatus();
        }
        // not all correct, or skipped
        else {
            skipButton.setVisibility(View.GONE);

            if (answeredState == 1) {
                confirmButton.setText("Show Answer");
            } else if (answeredState == -5)
                confirmButton.setText("Skipped! View Answer");

        }

        // Release the dragable objects
        mRecyclerViewDragDropManager.release();
    }

    /**
     * markCorrectAnswers must run first: it sets each adapter cell's correct flag, and
     * storeCellPositions then counts those flags.
     */
    private void submitAnswer() {
        // find all correct/incorrect
        boolean isAllCorrect = markCorrectAnswers();

        // Because fromPosition is -1, a new position list is built from the adapter and the
        // correct cells are counted.
        int totalCorrectCount = storeCellPositions(-1, -1);

        Common.putDebugLog("totalCorrect:" + totalCorrectCount);
        ((SlideActivity) getActivity()).setmCompletionArray(index);
        // Both score arguments are twice the correct count (3 correct cells give 6), the positions
        // go in as JSON, and the attempt count is 1.
        mLessonDatabaseManager.submitMatrixPuzzleAttemptToDB(mElementStudentMappingId, mSlide.getSlideId(), mixNMatchUserPositions.toJson(), totalCorrectCount * 2, totalCorrectCount * 2, 1);
        if (mSlideResponse != null)
            mSlideResponse.setAttemptCount(1);

        answeredState = 1;
        showAnswers(true, isAllCorrect);
        LessonCommon.sendAllUnsyncLessonResponses(mContext, ((SlideActivity) getActivity()).mCourseId, ((SlideActivity) getActivity()).mLessonId);
    }


    /**
     * Sets each right-side cell's correct flag from the saved order and returns whether all of
     * them matched; the adapter is switched to answered state 1 either way.
     */
    private boolean markCorrectAnswers() {

        boolean isAllCorrect = true;
        if (mixNMatchUserPositions != null) {
            for (int tempCounter = 0; tempCounter < mixNMatchUserPositions.getMatrixCellPositions().size(); tempCounter++) {

                if (((SlideActivity) mContext).isWebInAppCourse) {

                    Common.putDebugLog("isWebInAppCourse - mixNMatchUserPositions:" + mixNMatchUserPositions.getMatrixCellPositions().get(tempCounter).getAnsIndex() + ":" + tempCounter);

                    // A web entry at index i stands for adapter position 2i+1 and is correct when
                    // its ansIndex is 2i+1. Example: entry 1 with ansIndex 3 marks position 3
                    // correct.
                    if (mixNMatchUserPositions.getMatrixCellPositions().get(tempCounter).getAnsIndex() == (tempCounter * 2) + 1) {
                        mAdapter.getmItem((tempCounter * 2) + 1).setCorrect(true);
                    } else {
                        mAdapter.getmItem((tempCounter * 2) + 1).setCorrect(false);
                        isAllCorrect = false;
                    }
                } else {
                    // only right-side (odd) cells are checked
                    if (tempCounter % 2 == 0) {
                        continue;
                    }
                    Common.putDebugLog("mixNMatchUserPositions:" + mixNMatchUserPositions.getMatrixCellPositions().get(tempCounter).getAnsIndex() + ":" + tempCounter);
                    // A full-list entry at odd position p is correct when the cell placed there
                    // has ansIndex p.
                    if (mixNMatchUserPositions.getMatrixCellPositions().get(tempCounter).getAnsIndex() == tempCounter) {
                        mAdapter.getmItem(tempCounter).setCorrect(true);
                    } else {
                        mAdapter.getmItem(tempCounter).setCorrect(false);
                        isAllCorrect = false;
                    }
                }
            }
        }
        mAdapter.setAnswered(1);

        return isAllCorrect;
    }

    /**
     * Saves the grid order to the database only while answeredState is 0 and returns how many
     * correct cells it counted; the count is non-zero only when a new list is built.
     */
    private int storeCellPositions(int fromPosition, int toPosition) {
        int currentCorrectCount = 0;
        Common.putDebugLog("storeCellPositions - fromPosition:" + fromPosition + ":toPosition:" + toPosition);
        if (answeredState == 0) {

            // true if positions have already been recorded
            if ((fromPosition != -1) && (mixNMatchUserPositions != null) && (mixNMatchUserPositions.getMatrixCellPositions().size() > 0)) {
                // Update mixNMatchUserPositions.. instead of creating new
                Common.putDebugLog("Storing in existing positions..");

                // true - Changes made
                if (toPosition != -1) {
                    // Web in-app courses store only the right-side cells, so map adapter positions to stored indexes.
                    int storedFromPosition;
                    int storedToPosition;
                    if (((SlideActivity) mContext).isWebInAppCourse) {
                        // Maps odd adapter positions to indexes in the right-side-only list.
                        // Example: position 5 maps to (5-1)/2 = 2, and position 3 maps to 1.
                        storedFromPosition = (fromPosition - 1) / 2;
                        storedToPosition = (toPosition - 1) / 2;
                    } else {
                        storedFromPosition = fromPosition;
                        storedToPosition = toPosition;
                    }
                    Common.putDebugLog("Position change - " + fromPosition + " to " + toPosition + ":webFromPosition:" + storedFromPosition + " to " + storedToPosition);

                    // The cells at the from and to positions are read after the move, so their
                    // current ansIndex and flags are copied into the two matching entries.
                    mixNMatchUserPositions.getMatrixCellPositions().get(storedFromPosition).setAnsIndex(mAdapter.getmItem(fromPosition).getAnsIndex());
                    mixNMatchUserPositions.getMatrixCellPositions().get(storedFromPosition).setCorrect(mAdapter.getmItem(fromPosition).isCorrect());
                    mixNMatchUserPositions.getMatrixCellPositions().get(storedToPosition).setAnsIndex(mAdapter.getmItem(toPosition).getAnsIndex());
                    mixNMatchUserPositions.getMatrixCellPositions().get(storedToPosition).setCorrect(mAdapter.getmItem(toPosition).isCorrect());
                }
            } else {
                // Creating mixNMatchUserPositions, if it does not exist
                Common.putDebugLog("Creating new positions..");
                mixNMatchUserPositions = new MatrixPuzzleUserPositions();
                ArrayList<MatrixCellPosition> matrixCellPositions = new ArrayList<MatrixCellPosition>();

                // Web in-app courses store only the right-side (odd) cells.
                if (((SlideActivity) mContext).isWebInAppCourse) {
                    for (int tempCounter = 0; tempCounter < mAdapter.getItemCount(); tempCounter++) {
                        if (tempCounter % 2 == 1) {
                            AbstractDataProvider.Data data = mAdapter.getmItem(tempCounter);
                            MatrixCellPosition matrixCellPosition = new MatrixCellPosition();
                            matrixCellPosition.setAnsIndex(data.getAnsIndex());
                            matrixCellPosition.setCorrect(data.isCorrect());
                            if (data.isCorrect()) {
                                currentCorrectCount++;
                            }
                            matrixCellPositions.add(matrixCellPosition);
                            // Setting the list inside the loop points mixNMatchUserPositions at
                            // the same growing list each time.
                            mixNMatchUserPositions.setMatrixCellPositions(matrixCellPositions);
                        }
                    }
                } else {
                    for (int tempCounter = 0; tempCounter < mAdapter.getItemCount(); tempCounter++) {
                        AbstractDataProvider.Data data = mAdapter.getmItem(tempCounter);
                        MatrixCellPosition matrixCellPosition = new MatrixCellPosition();
                        matrixCellPosition.setAnsIndex(data.getAnsIndex());
                        matrixCellPosition.setCorrect(data.isCorrect());
                        if (data.isCorrect()) {
                            currentCorrectCount++;
                        }
                        matrixCellPositions.add(matrixCellPosition);
                        mixNMatchUserPositions.setMatrixCellPositions(matrixCellPositions);
                    }
                }
            }

            Common.putDebugLog("MixMatch - CurrentCellPositions to be stored:============================>" + mixNMatchUserPositions.toJson());
            // The web flag goes to the database call together with the JSON, so it can tell the
            // right-side-only format from the full one.
            mLessonDatabaseManager.addMatrixPuzzleAttemptToDB(mElementStudentMappingId, mSlide.getSlideId(), mixNMatchUserPositions.toJson(), ((SlideActivity) mContext).isWebInAppCourse);
        }

        return currentCorrectCount;
    }

    /**
     * API to show answers on options
     **/
    private void showOriginalAnswers() {
        // Pins the correct partner of each right-side cell, one every 10 ms (6 cells post at 0 to
        // 50 ms) so the pins appear in sequence.
        Handler mHandler = new Handler();
        for (int tempInt = 0; tempInt < mixAndMatchPuzzleData.getMatrixCells().size(); tempInt++) {
                /*
                    Delaying the execution for the animation to look good.
                 */
            final int pos = tempInt;
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Only odd positions are pinned here, since the even ones were pinned by
                    // setPinLeftSideElements.
                    if (pos % 2 != 0) {
                        mAdapter.addPin(mixAndMatchPuzzleData.getMatrixCells().get(pos).getAnsIndex());
                    }
                }
            }, 10 * tempInt);
        }
        // State 2 and the completion banner are set at once, before the delayed pins run.
        mAdapter.setAnswered(2);

        setCompletionStatus();
    }

    /**
     * Pins the ansIndex of every left-column cell, so only the right-side cells are free to move.
     */
    private void setPinLeftSideElements() {
        for (int tempInt = 0; tempInt < mixAndMatchPuzzleData.getMatrixCells().size(); tempInt++) {
            if (tempInt % 2 == 0) {
                mAdapter.addPin(mixAndMatchPuzzleData.getMatrixCells().get(tempInt).getAnsIndex());
            }
        }
    }

    private void shuffleItems() {

        Handler mHandler = new Handler();
        // The 1 ms delay puts the shuffle on the message queue, so it runs only after the adapter
        // has been created.
        mHandler.postDelayed(shuffleRunnable, 1);

    }


    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.confirm_button:
                    // While the puzzle is open the button submits; after a submit or a skip its
                    // relabelled form shows the original answers.
                    if (answeredState == 0) {

                        // web in-app course needs a network connection to submit
                        if (((SlideActivity) mContext).isWebInAppCourse) {
                            // Web in-app courses submit only when a network connection is present;
                            // offline, a toast is shown and the state stays 0.
                            if (NetworkConnectionDetector.isConnected(mContext)) {
                                submitAnswer();
                            } else {
                                GroupCommon.showToast(mContext, "Check the network connection.");
                            }
                        } else {
                            submitAnswer();
                        }

                    } else {
                        showOriginalAnswers();
                    }
                    break;
                case R.id.skip_button:
                    showSkipDialog();
                    break;
                case R.id.btn_instruction:
                    // The instruction overlay opens only when the slide has instruction content.
                    if (mSlide.getSlideMain().getInstructionContentArray() != null)
                        slideManager.showInstruction(overlayDialog, mSlide.getSlideMain().getInstructionContentArray(), null, null);
                    break;
                case R.id.bookmark_icon:
                    slideManager.showBookmarkDialog(bookmarkIcon, mSlide.getSlideId());
                    break;
                default:
            }
        }
    };

    /**
     * Custom runnable to shuffle all mix and match items
     **/
    final Runnable shuffleRunnable = new Runnable() {
        @Override
        public void run() {
            // Shuffling
            mAdapter.shuffle();

            // Store cell positions
            storeCellPositions(-1, -1);

            // Call dataSetChanged
            mAdapter.notifyDataSetChanged();

        }
    };


    /**
     * Shows the result banner, hides the confirm row and turns off dragging; states other than 1
     * and -5 change only those views.
     */
    private void setCompletionStatus() {
        completedLayout.setVisibility(View.VISIBLE);
        confirmButtonLayout.setVisibility(View.GONE);
        mRecyclerViewDragDropManager.release();
        if (answeredState == 1) {
            completedLayout.setBackgroundColor(mContext.getResources().getColor(R.color.puzzle_status_completed));
            completedLabel.setText("Completed");
        } else if (answeredState == -5) {
            completedLayout.setBackgroundColor(mContext.getResources().getColor(R.color.ag_bg_pending));
            completedLabel.setText("Skipped");
            completedLabel.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_dismiss, 0, 0, 0);
        }
    }


    /**
     * The instructions open automatically only when there is no saved response, which covers a
     * first visit and QR mode.
     */
    private void showInstruction() {
        // Show instruction if new activity
        if (mSlideResponse == null) {
            if (mSlide.getSlideMain().getInstructionContentArray() != null)
                slideManager.showInstruction(overlayDialog, mSlide.getSlideMain().getInstructionContentArray(), null, null);
        }
        if (mSlide.getSlideMain().getInstructionContentArray() == null) {
            instructionButton.setVisibility(View.GONE);
        }
    }

    /**
     * A visible overlay is closed first, so the activity is finished only when no overlay is
     * showing.
     */
    public void onBackPressed() {
        if (overlayDialog.getVisibility() == View.VISIBLE)
            overlayDialog.setVisibility(View.GONE);
        else
            ((Activity) mContext).finish();
    }

}
