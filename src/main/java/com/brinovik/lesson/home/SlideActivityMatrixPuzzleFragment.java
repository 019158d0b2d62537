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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brinovik.agcourse.R;
import com.brinovik.agcourse.general.Common;
import com.brinovik.agcourse.model.ContentElement;
import com.brinovik.agcourse.model.MatrixCell;
import com.brinovik.agcourse.model.MatrixPuzzle;
import com.brinovik.agcourse.utility.SharedPreferenceHelper;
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
import java.util.HashMap;
import java.util.Random;

public class SlideActivityMatrixPuzzleFragment extends Fragment {

    private Slide mSlide;
    private MatrixPuzzle matrixPuzzleData = null;
    private int index;
    private int mElementType;
    private int answeredState = 0;
    private RecyclerView mRecyclerView;
    private ImageButton shuffleButton = null, instructionButton;
    private ImageButton hintButton = null;
    private ImageButton skipButton = null;
    private SlideFragmentSupportManager slideManager = null;
    private HashMap<Integer, ArrayList<Integer>> solutionArrayMap = new HashMap<>();
    private CustomDialog dialog = null, skipDialog = null;
    private TextView completedLabel = null;
    private RelativeLayout completedLayout = null;
    private View overlayDialog = null;

    private RecyclerView.LayoutManager mLayoutManager;
    private RecyclerViewDragDropManager mRecyclerViewDragDropManager;
    private RecyclerView.Adapter mWrappedAdapter;
    private MatrixPuzzleGridAdapter mAdapter;

    SlideResponse mSlideResponse;
    MatrixPuzzleUserPositions matrixPuzzleUserPositions;
    private LessonDatabaseManager mLessonDatabaseManager;

    private int mElementStudentMappingId;
    private Context mContext;
    private ImageView bookmarkIcon = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_matrix_puzzle, container, false);
    }

    @Override
    public void onViewCreated(final View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);

        dialog = new CustomDialog();
        skipDialog = new CustomDialog();

        Bundle bundle = getArguments();
        index = bundle.getInt("QUESTION_ID");
        mElementType = bundle.getInt("elementtype");
        mElementStudentMappingId = bundle.getInt("elementstudentmappingid");
        String data = bundle.getString("QUESTION_TEXT");

        ContentElement slideElement = Slide.fromJson(data).getSlideMain().getSlideText()
                .getContent_array().get(0);
        matrixPuzzleData = slideElement.getMatrixPuzzle();
        mSlide = Slide.fromJson(data);
        mContext = getActivity();
        mLessonDatabaseManager = new LessonDatabaseManager(getActivity());

        slideManager = new SlideFragmentSupportManager(mContext, this);
        slideManager.setDialogConfirmListener(new SlideFragmentSupportManager.DialogConfirmListener() {
            @Override
            public void onConfirmClicked() {
                tryAgain();
            }
        });
        skipButton = rootView.findViewById(R.id.skip_button);
        bookmarkIcon = rootView.findViewById(R.id.bookmark_icon);
        bookmarkIcon.setOnClickListener(onClickListener);

        checkData(rootView);
    }

    private void checkData(View rootView) {
        if (matrixPuzzleData == null) {
            Common.showToast(mContext, LessonConstants.LN_ERROR_DATA_MISSING);
            ((Activity) mContext).finish();
        } else {
            checkButtonVisibilities();
            allowSlide(rootView);
        }
    }

    private void checkButtonVisibilities() {
        //check visibility of skip and bookmark buttons
        if (mElementType == LessonConstants.ELEMENT_TYPE_CONCEPT && !((SlideActivity) mContext).isQRMode) {
            skipButton.setVisibility(View.VISIBLE);
        } else {
            skipButton.setVisibility(View.GONE);
        }
        if (mElementType == LessonConstants.ELEMENT_TYPE_TEST
                || ((SlideActivity) mContext).isQRMode
                || ((SlideActivity) mContext).isWebInAppCourse
                || ((SlideActivity) getActivity()).mCourseId == 0
                || ((SlideActivity) getActivity()).mRollNo != -1 && ((SlideActivity) getActivity()).mRollNo != 0) {
            bookmarkIcon.setVisibility(View.GONE);

        } else {
            bookmarkIcon.setVisibility(View.VISIBLE);
            if (mLessonDatabaseManager.isSlideBookmarkedInDB(new BookmarkPointer(((SlideActivity) getActivity()).mCourseId,
                    ((SlideActivity) getActivity()).mLessonId, ((SlideActivity) getActivity()).elementId, mSlide.getSlideId()))) {
                bookmarkIcon.setImageResource(R.mipmap.ic_bookmark_filled);
            }
        }
    }

    private void tryAgain() {
        ContentElement slideElement = mSlide.getSlideMain().getSlideText().getContent_array().get(0);
        matrixPuzzleData = slideElement.getMatrixPuzzle();
        int gridColumnCount = matrixPuzzleData.getColumnCount();
        mLayoutManager = new GridLayoutManager(getContext(), gridColumnCount, GridLayoutManager.VERTICAL, false);
        mRecyclerViewDragDropManager = createDragAndDropManager();
        setRecyclerViewAndAdapter(true);
        shuffleButton.setOnClickListener(onClickListener);
        hintButton.setOnClickListener(onClickListener);
        shuffleList();
    }

    private void showOriginalAnswer() {
        mRecyclerView = getView().findViewById(R.id.recycler_view);

        ContentElement slideElement = mSlide.getSlideMain().getSlideText().getContent_array().get(0);
        matrixPuzzleData = slideElement.getMatrixPuzzle();
        int gridColumnCount = matrixPuzzleData.getColumnCount();
        mLayoutManager = new GridLayoutManager(getContext(), gridColumnCount, GridLayoutManager.VERTICAL, false);
        mRecyclerViewDragDropManager = createDragAndDropManager();
        setRecyclerViewAndAdapterForSkip();
        shuffleButton.setOnClickListener(null);
        hintButton.setOnClickListener(null);
        mRecyclerViewDragDropManager.release();

    }

    private void allowSlide(View rootView) {
        ArrayList<Integer> correctSolution = new ArrayList<>();
        for (int i = 0; i < (matrixPuzzleData.getMatrixCells()).size(); i++) {
            int step1 = matrixPuzzleData.getMatrixCells().get(i).getAnsIndex();
            correctSolution.add(step1);
        }

        solutionArrayMap = slideManager.getAllSolutionsForMatrix(correctSolution, matrixPuzzleData.getColumnCount(), matrixPuzzleData.isAcceptRotatedSolutions());

        mRecyclerView = getView().findViewById(R.id.recycler_view);
        completedLabel = getView().findViewById(R.id.completion_status);
        completedLayout = getView().findViewById(R.id.container1);
        shuffleButton = getView().findViewById(R.id.shuffle_button);
        hintButton = getView().findViewById(R.id.hint_button);
        instructionButton = rootView.findViewById(R.id.btn_instruction);
        overlayDialog = getView().findViewById(R.id.overlay_dialog);

        int gridColumnCount = matrixPuzzleData.getColumnCount();

        mLayoutManager = new GridLayoutManager(getContext(), gridColumnCount, GridLayoutManager.VERTICAL, false);
        mRecyclerViewDragDropManager = createDragAndDropManager();

        if (!((SlideActivity) mContext).isQRMode) {
            mSlideResponse = mLessonDatabaseManager.getResponseFromDB(mElementStudentMappingId, mSlide.getSlideId(),
                    mSlide.getSlideType());
        } else {
            mSlideResponse = null;
        }
        if (null != mSlideResponse && mSlideResponse.getMatrixPuzzleUserPositions() != null
                && mSlideResponse.getMatrixPuzzleUserPositions().getMatrixCellPositions() != null &&
                mSlideResponse.getMatrixPuzzleUserPositions().getMatrixCellPositions().size() > 0) {
            Common.putDebugLog("Calling restoreUserPositions.. " + mSlideResponse.toJson());
            matrixPuzzleData.setMatrixCells(restoreUserPositions(matrixPuzzleData.getMatrixCells()));
        }

        setRecyclerViewAndAdapter(false);
        if (mSlideResponse != null) {
            if (mSlideResponse.getAttemptCount() == LessonConstants.LN_SLIDE_ATTEMPTCOUNT_FIRSTATTEMPT) {
                answeredState = 1;
            } else if (mSlideResponse.getAttemptCount() == LessonConstants.LN_SLIDE_ATTEMPTCOUNT_SKIP) {
                answeredState = -5;
            }
        }
        if (mSlideResponse == null || mSlideResponse.getMatrixPuzzleUserPositions() == null ||
                mSlideResponse.getMatrixPuzzleUserPositions().getMatrixCellPositions() == null ||
                mSlideResponse.getMatrixPuzzleUserPositions().getMatrixCellPositions().size() == 0) {
            Common.putDebugLog("Shuffling..");
            if (answeredState == 0) {
                shuffleList();
            }
        }

        dialog.setCustomDialogConfirmListener(new CustomDialog.CustomDialogConfirmListener() {
            @Override
            public void onConfirmClicked(int action) {
                addHint();
            }
        });
        Common.setFontStyle("fonts/OpenSans-Semibold.ttf", getActivity().getAssets(), completedLabel);
        shuffleButton.setOnClickListener(onClickListener);
        hintButton.setOnClickListener(onClickListener);
        skipButton.setOnClickListener(onClickListener);
        instructionButton.setOnClickListener(onClickListener);
        completedLayout.setOnClickListener(onClickListener);
        overlayDialog.setOnClickListener(null);
        showInstruction();
        checkCompletionStatus(true);
        skipDialog.setCustomDialogSelectionListener(new CustomDialog.CustomDialogListSelectionListener() {
            @Override
            public void onDialogListSelected(int action, int position, ArrayList<Integer> selectedList) {
                switch (action) {
                    case 0:
                        ((SlideActivity) getActivity()).goToNextQuestion();
                        break;
                    case 1:
                        if(!((SlideActivity) mContext).isWebInAppCourse) {
                            ((SlideActivity) getActivity()).setmCompletionArray(index);
                            mLessonDatabaseManager.submitMatrixPuzzleAttemptToDB(mElementStudentMappingId,
                                    mSlide.getSlideId(), null, 0, 0,
                                    -5);
                            answeredState = -5;
                            if (mSlideResponse != null) {
                                mSlideResponse.setAttemptCount(-5);
                            }
                            checkCompletionStatus(false);
                            LessonCommon.sendAllUnsyncLessonResponses(mContext, ((SlideActivity) getActivity()).mCourseId,
                                    ((SlideActivity) getActivity()).mLessonId);
                        } else {
                            if (NetworkConnectionDetector.isConnected(mContext)) {
                                ((SlideActivity) getActivity()).setmCompletionArray(index);
                                mLessonDatabaseManager.submitMatrixPuzzleAttemptToDB(mElementStudentMappingId,
                                        mSlide.getSlideId(), null, 0, 0,
                                        -5);
                                answeredState = -5;
                                if (mSlideResponse != null) {
                                    mSlideResponse.setAttemptCount(-5);
                                }
                                checkCompletionStatus(false);
                                LessonCommon.sendAllUnsyncLessonResponses(mContext, ((SlideActivity) getActivity()).mCourseId,
                                        ((SlideActivity) getActivity()).mLessonId);
                            } else {
                                GroupCommon.showToast(mContext, "Check the network connection.");
                            }
                        }
                        break;
                }
            }
        });
    }

    private void showSkipDialog() {
        skipDialog.showListDialog(mContext, -1, LessonConstants.skipQuestionMenuItems,
                LessonConstants.skipQuestionMenuItemsDrawbles, null);
    }

    // <editor-fold defaultstate="collapsed" desc="Grid Shuffle"> 
    final Runnable shuffleRunnable = new Runnable() {
        @Override
        public void run() {
            if (mAdapter != null) {
                shuffleItems();
                mAdapter.notifyDataSetChanged();
            }
        }
    };

    private void shuffleList() {
        if (mAdapter != null) {
            Handler mHandler = new Handler();
            mHandler.postDelayed(shuffleRunnable, 0);
            mHandler.postDelayed(shuffleRunnable, 300);
            mHandler.postDelayed(shuffleRunnable, 600);
        } else {
            Common.showToast(mContext, LessonConstants.LN_ERROR_UNKNOWN);
        }
    }
    // </editor-fold>

    private void addHint() {

        if (answeredState == 1) {
            for (int i = 0; i < mAdapter.getItemCount(); i++) {
                MatrixCell matrixCell = matrixPuzzleData.getMatrixCells().get(mAdapter.getmItem(i).getAnsIndex());
                if (!matrixCell.isPinPosition()) {
                    mAdapter.addPin(matrixCell.getAnsIndex());
                    break;
                }
            }

        } else {
            int currentPosition = -1, pinnedPosition = -1;
            SharedPreferenceHelper sharedPreferenceHelper = new SharedPreferenceHelper(mContext);
            if (sharedPreferenceHelper.get_USER_STAT_TOTAL_COINS()
                    + sharedPreferenceHelper.get_USER_STAT_TOTAL_LESSON_COINS()
                    < Math.abs(-10)) {
                Common.showToast(mContext, LessonConstants.MATRIX_PUZZLE_HINT_INSUFFICIENT_COINS);

            } else {
                for (MatrixCell matrixCell : matrixPuzzleData.getMatrixCells()) {
                    if (!matrixCell.isPinPosition()) {
                        currentPosition = mAdapter.addPin(matrixCell.getAnsIndex());
                        pinnedPosition = matrixCell.getAnsIndex();
                        break;
                    }
                }
                if (pinnedPosition != -1) {
                    storeCellPositions(currentPosition, pinnedPosition, true);
                    mLessonDatabaseManager.updateHintCoinInvestmentInDB(mElementStudentMappingId, mSlide.getSlideId(),
                            -10);
                    Common.putDebugLog("Pinned position:" + pinnedPosition + ":currPosition:" + currentPosition);
                }
            }
        }
    }

    private boolean isHintAllowed() {

        int unpinnedCount = 0;
        for (MatrixCell matrixCell : matrixPuzzleData.getMatrixCells()) {
            if (!matrixCell.isPinPosition()) {
                unpinnedCount++;
                if (unpinnedCount > 2) {
                    return true;
                }
            }
        }
        return false;
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            switch (id) {

                case R.id.btn_instruction:
                    if (mSlide.getSlideMain().getInstructionContentArray() != null) {
                        slideManager.showInstruction(overlayDialog, mSlide.getSlideMain().getInstructionContentArray(), null, null);
                    }
                    break;

                case R.id.shuffle_button:
                    if (mAdapter != null) {
                        shuffleList();
                    }
                    break;

                case R.id.hint_button:
                    if (isHintAllowed()) {
                        if (answeredState == 0) {
                            dialog.showDialog(mContext, "", LessonConstants.MATRIX_PUZZLE_HINT_INVESTMENT_MESSAGE, 1);
                        } else if (answeredState == 1
                                || answeredState == -5) {
                            addHint();
                        } else {
                            Common.showToast(mContext, LessonConstants.MATRIX_PUZZLE_HINT_NOT_ALLOWED_MESSAGE);
                        }
                    } else {
                        Common.showToast(mContext, LessonConstants.MATRIX_PUZZLE_HINT_NOT_ALLOWED_MESSAGE);
                    }
                    break;

                case R.id.skip_button:
                    showSkipDialog();
                    break;

                case R.id.bookmark_icon:
                    slideManager.showBookmarkDialog(bookmarkIcon, mSlide.getSlideId());
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    public void onPause() {
        if (mRecyclerViewDragDropManager != null) {
            mRecyclerViewDragDropManager.cancelDrag();
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        destroyGridItems();
        super.onDestroyView();
    }

    private void destroyGridItems() {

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
    }

    private boolean supportsViewElevation() {
        return (Build.VERSION.SDK_INT >= 21);
    }

    public AbstractDataProvider getDataProvider(MatrixPuzzle matrixPuzzleData) {
        return new MatrixCellDataHolder(matrixPuzzleData);
    }

    private void rotate(int position, ImageView imageView, float angle) {
        float rotateDegree = angle < 270 ? angle + 90 : 0;
        mAdapter.setImageRotation(position, imageView, (int) rotateDegree);
        storeCellPositions(position, -1, false);
        checkGridPositions();
    }

    private void storeCellPositions(int fromPosition, int toPosition, boolean isPinned) {
        if (answeredState == 0 && mAdapter != null) {
            Common.putDebugLog("storeCellPositions - fromPosition:" + fromPosition + ":toPosition:" + toPosition + ":isPinned:" + isPinned);
            if (fromPosition == -1 || (matrixPuzzleUserPositions == null) ||
                    (matrixPuzzleUserPositions.getMatrixCellPositions().size() <= 0)) {
                Common.putDebugLog("Creating new positions..");
                //In case of creating new list of MatrixCellPositions
                matrixPuzzleUserPositions = new MatrixPuzzleUserPositions();
                ArrayList<MatrixCellPosition> matrixCellPositions = new ArrayList<>();
                for (int position = 0; position < mAdapter.getItemCount(); position++) {
                    AbstractDataProvider.Data cell = mAdapter.getmItem(position);
                    MatrixCellPosition matrixCellPosition = new MatrixCellPosition();
                    matrixCellPosition.setAnsIndex(cell.getAnsIndex());
                    matrixCellPosition.setAnsAngle(cell.getAnsAngle());
                    matrixCellPosition.setPinPosition(cell.isPinPosition());
                    matrixCellPosition.setPinRotation(cell.isPinRotation());
                    matrixCellPositions.add(matrixCellPosition);
                    matrixPuzzleUserPositions.setMatrixCellPositions(matrixCellPositions);
                }

            } else {
                Common.putDebugLog("Storing in existing positions..");
                //In case of updating existing MatrixCellPositions
                if (toPosition != -1) {
                    Common.putDebugLog("Position change");
                    //for fromPosition
                    matrixPuzzleUserPositions.getMatrixCellPositions().get(fromPosition).setAnsIndex(
                            mAdapter.getmItem(fromPosition).getAnsIndex());
                    matrixPuzzleUserPositions.getMatrixCellPositions().get(fromPosition).setAnsAngle(
                            mAdapter.getmItem(fromPosition).getAnsAngle());

                    //for toPosition
                    matrixPuzzleUserPositions.getMatrixCellPositions().get(toPosition).setAnsIndex(
                            mAdapter.getmItem(toPosition).getAnsIndex());
                    matrixPuzzleUserPositions.getMatrixCellPositions().get(toPosition).setAnsAngle(
                            mAdapter.getmItem(toPosition).getAnsAngle());

                    //In case of pinned position
                    if (isPinned == true) {
                        matrixPuzzleUserPositions.getMatrixCellPositions().get(toPosition).setPinPosition(true);
                        matrixPuzzleUserPositions.getMatrixCellPositions().get(toPosition).setPinRotation(true);
                    }

                } else {
                    Common.putDebugLog("Angle change");
                    matrixPuzzleUserPositions.getMatrixCellPositions().get(fromPosition).setAnsAngle(
                            mAdapter.getmItem(fromPosition).getAnsAngle());
                }

            }
            Common.putDebugLog("CurrentCellPositions to be stored:============================>"
                    + matrixPuzzleUserPositions.toJson());
            mLessonDatabaseManager.addMatrixPuzzleAttemptToDB(mElementStudentMappingId, mSlide.getSlideId(),
                    matrixPuzzleUserPositions.toJson(), ((SlideActivity) mContext).isWebInAppCourse);
        }
    }

    private ArrayList<MatrixCell> restoreUserPositions(ArrayList<MatrixCell> matrixCells) {
        ArrayList<MatrixCell> matrixCellsList = null;
        if ((matrixPuzzleUserPositions = mSlideResponse.getMatrixPuzzleUserPositions()) != null) {
            matrixCellsList = new ArrayList<>();
            for (MatrixCellPosition cellPosition : matrixPuzzleUserPositions.getMatrixCellPositions()) {
                MatrixCell cellObj = matrixCells.get(cellPosition.getAnsIndex());
                cellObj.setAnsAngle(cellPosition.getAnsAngle());
                cellObj.setPinPosition(cellPosition.isPinPosition());
                cellObj.setPinRotation(cellPosition.isPinRotation());
                matrixCellsList.add(cellObj);
            }
        }
        return matrixCellsList;
    }

    private void checkGridPositions() {
        int ansAngle = mAdapter.getmItem(0).getAnsAngle();
        ArrayList<Integer> answer = solutionArrayMap.get(ansAngle);
        if (answer == null) {
            answer = solutionArrayMap.get(0);
        }

        boolean isCorrect = true;
        for (int i = 0; i < mAdapter.getItemCount(); i++) {
            AbstractDataProvider.Data cell = mAdapter.getmItem(i);
            Common.putDebugLog("key: " + ansAngle + " - " + i);
            if (answer.get(i) != cell.getAnsIndex() || cell.getAnsAngle() != ansAngle) {
                isCorrect = false;
                break;
            }
        }
        if (isCorrect == true) {
            if (matrixPuzzleUserPositions == null) {
                storeCellPositions(-1, -1, false);
            }
            if (answeredState == 0) {
                ((SlideActivity) getActivity()).setmCompletionArray(index);
                mLessonDatabaseManager.submitMatrixPuzzleAttemptToDB(mElementStudentMappingId, mSlide.getSlideId(),
                        matrixPuzzleUserPositions.toJson(), 20, 20, 1);
                LessonCommon.sendAllUnsyncLessonResponses(mContext, ((SlideActivity) getActivity()).mCourseId,
                        ((SlideActivity) getActivity()).mLessonId);
                if (mSlideResponse != null) {
                    mSlideResponse.setAttemptCount(1);
                }
                answeredState = 1;
            }
            checkCompletionStatus(false);
            ((SlideActivity) getActivity()).playLottieAnimation();
        }
    }

    private void checkCompletionStatus(boolean showInfoDialog) {
        if (answeredState != 0) {
            completedLayout.setVisibility(View.VISIBLE);
            hintButton.setOnClickListener(null);
            shuffleButton.setOnClickListener(null);
            skipButton.setVisibility(View.GONE);
            mRecyclerViewDragDropManager.release();

            if (answeredState == 1) {
                if (showInfoDialog && mElementType == LessonConstants.ELEMENT_TYPE_CONCEPT) {
                    String message = LessonConstants.MATRIX_PUZZLE_TRY_AGAIN_MESSAGE;
                    slideManager.showInstruction(overlayDialog, null, message, null);
                }
                //bg,image,text
                completedLayout.setBackgroundColor((mContext.getResources().getColor(R.color.puzzle_status_completed)));
                completedLabel.setText("Completed");
            } else if (answeredState == -5) {
                destroyGridItems();
                if (mAdapter != null) {
                    mAdapter.setAnswered(answeredState);
                }
                //bg,image,text
                completedLayout.setBackgroundColor(mContext.getResources().getColor(R.color.ag_bg_pending));
                completedLabel.setText("Skipped");
                completedLabel.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_dismiss, 0, 0, 0);

                showOriginalAnswer();

            }
        }
    }

    private void shuffleItems() {
        int[] rotations = {0, 90, 180, 270};
        int ansRotation;

        for (int i = 0; i < matrixPuzzleData.getMatrixCells().size(); i++) {
            if (!matrixPuzzleData.getMatrixCells().get(i).isPinRotation()) {
                Random rand = new Random();
                ansRotation = rotations[rand.nextInt(4)];
                matrixPuzzleData.getMatrixCells().get(i).setAnsAngle(ansRotation);
            }
        }
        if (mAdapter != null) {
            mAdapter.shuffle();
        }
        storeCellPositions(-1, -1, false);
    }

    private RecyclerViewDragDropManager createDragAndDropManager() {
        final RecyclerViewDragDropManager rvDragDropManager = new RecyclerViewDragDropManager();

        // drag shadow
        rvDragDropManager.setDraggingItemShadowDrawable(
                (NinePatchDrawable) ContextCompat.getDrawable(mContext, R.drawable.material_shadow_z3));

        // Start dragging after long press
        rvDragDropManager.setInitiateOnLongPress(true);
        rvDragDropManager.setInitiateOnMove(false);
        rvDragDropManager.setLongPressTimeout(150);

        rvDragDropManager.setOnItemDragEventListener(new RecyclerViewDragDropManager.OnItemDragEventListener() {
            @Override
            public void onItemDragStarted(int position) {
            }

            @Override
            public void onItemDragPositionChanged(int fromPosition, int toPosition) {
            }

            @Override
            public void onItemDragFinished(int fromPosition, int toPosition, boolean result) {
                storeCellPositions(fromPosition, toPosition, false);
                checkGridPositions();

            }

            @Override
            public void onItemDragMoveDistanceUpdated(int offsetX, int offsetY) {

            }

        });

        rvDragDropManager.setDragStartItemAnimationDuration(250);
        rvDragDropManager.setDraggingItemAlpha(0.8f);
        rvDragDropManager.setDraggingItemScale(1.3f);
        rvDragDropManager.setDraggingItemRotation(5.0f);

        rvDragDropManager.setCheckCanDropEnabled(true);
        return rvDragDropManager;
    }

    private void setRecyclerViewAndAdapter(boolean tryAgain) {
        mAdapter = new MatrixPuzzleGridAdapter(mContext, getDataProvider(matrixPuzzleData), 6, this);
        mWrappedAdapter = mRecyclerViewDragDropManager.createWrappedAdapter(mAdapter);      // wrap for dragging

        final DraggableItemAnimator animator = new DraggableItemAnimator();

        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mWrappedAdapter);
        mRecyclerView.setItemAnimator(animator);

        if (!supportsViewElevation()) {
            // Lollipop or later has native drop shadow feature. ItemShadowDecorator is not required.
            mRecyclerView.addItemDecoration(
                    new ItemShadowDecorator((NinePatchDrawable) ContextCompat.getDrawable(getContext(), R.drawable.material_shadow_z1)));
        }

        mRecyclerViewDragDropManager.attachRecyclerView(mRecyclerView);
        mRecyclerViewDragDropManager.setItemMoveMode(RecyclerViewDragDropManager.ITEM_MOVE_MODE_SWAP);
        mAdapter.setItemMoveMode(RecyclerViewDragDropManager.ITEM_MOVE_MODE_SWAP);

        mRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(mContext, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                if (position >= 0) {
                    AbstractDataProvider.Data data = mAdapter.getmItem(position);
                    if ((!tryAgain && !data.isPinRotation() && answeredState == 0)
                            || (tryAgain && !data.isPinRotation())) {
                        ImageView imageView = view.findViewById(R.id.item_img);
                        rotate(position, imageView, data.getAnsAngle());
                    }
                }
            }
        }));


    }

    private void setRecyclerViewAndAdapterForSkip() {
        mAdapter = new MatrixPuzzleGridAdapter(mContext, getDataProvider(matrixPuzzleData), 6, this);
        mWrappedAdapter = mRecyclerViewDragDropManager.createWrappedAdapter(mAdapter);      // wrap for dragging
        final DraggableItemAnimator animator = new DraggableItemAnimator();

        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mWrappedAdapter);
        mRecyclerView.setItemAnimator(animator);

        if (!supportsViewElevation()) {
            // Lollipop or later has native drop shadow feature. ItemShadowDecorator is not required.
            mRecyclerView.addItemDecoration(
                    new ItemShadowDecorator((NinePatchDrawable) ContextCompat.getDrawable(getContext(), R.drawable.material_shadow_z1)));
        }
    }

    private void showInstruction() {
        if (mSlideResponse == null) {
            if (mSlide.getSlideMain().getInstructionContentArray() != null)
                slideManager.showInstruction(overlayDialog, mSlide.getSlideMain().getInstructionContentArray(), null, null);
        }
        if (mSlide.getSlideMain().getInstructionContentArray() == null) {
            instructionButton.setVisibility(View.GONE);
        }
    }

    public void onBackPressed() {
        if (overlayDialog.getVisibility() == View.VISIBLE) {
            overlayDialog.setVisibility(View.GONE);
        } else {
            ((Activity) mContext).finish();
        }
    }
}
