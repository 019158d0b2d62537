/*
 * Runs a timed PDF test: it downloads the question PDF, and optionally a solution PDF, over
 * Retrofit and renders each in its own PDFView, with an answer sheet in a RecyclerView below. The
 * arguments bundle supplies the mapping id, the completion status and the slide JSON. onCreate
 * loads any answers saved in the local database into mPdfResponseMap, and that map is handed to
 * the answer-sheet adapter. Each answer the adapter reports can trigger syncPdfResponseWithServer,
 * which writes to the database and pushes unsynced lesson responses. Confirming submit scores the
 * map, at 5 points per correct answer, and stores the final attempt.
 */
package com.brinovik.lesson.home;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.brinovik.agcourse.AGCourseApp;
import com.brinovik.lesson.general.LessonConstants;
import com.brinovik.agcourse.R;
import com.brinovik.agcourse.databinding.FragmentSlideActivityPdfBinding;
import com.brinovik.agcourse.general.Common;
import com.brinovik.agcourse.model.ContentElement;
import com.brinovik.group.general.CustomDialog;
import com.brinovik.group.general.GroupCommon;
import com.brinovik.group.services.NetworkConnectionDetector;
import com.brinovik.lesson.general.LessonCommon;
import com.brinovik.lesson.lessonmodel.PdfQuestion;
import com.brinovik.lesson.lessonmodel.PdfResponses;
import com.brinovik.lesson.lessonmodel.Slide;
import com.brinovik.lesson.lessonmodel.SlideMain;
import com.brinovik.lesson.lessonmodel.SlideResponse;
import com.brinovik.lesson.lessonmodel.SlideText;
import com.brinovik.lesson.localstorage.LessonDatabaseManager;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The host activity must implement SlideActivityFragmentListener and must also be a SlideActivity,
 * because mContext and getActivity() are cast to it.
 */
public class SlideActivityPdfFragment extends Fragment {
    private int mElementStudentMappingId;
    /**
     * A value of 1 opens the fragment read-only: the answers are marked and the submit button is
     * hidden.
     */
    private int mTestCompletionStatus;
    private Slide mSlide;
    private LessonDatabaseManager mLessonDatabaseManager;
    /**
     * Maps question id to its response; the same map instance is given to the adapter and is the
     * one serialized on every sync.
     */
    private Map<String, SlideResponse> mPdfResponseMap;
    private ArrayList<PdfQuestion> mPdfQuestionArrayList;
    private PdfTestAnswerSheetAdapter mPdfTestAnswerSheetAdapter;
    private FragmentSlideActivityPdfBinding mBinding;
    private BottomSheetBehavior<View> mBottomSheetBehavior;
    /**
     * Starts as true to match the expanded state set in portrait, and the bottom sheet callback
     * keeps it current.
     */
    private boolean mIsAnswerSheetExpanded = true;
    private Context mContext;
    /**
     * Both totals are rebuilt from zero by the calculate methods, adding 5 per correct answer.
     */
    private int mTotalCoinsEarned = 0;
    private int mTotalScoreEarned = 0;
    private CustomDialog mConfirmDialog;
    private String mQuestionPdfUrl;
    private String mSolutionPdfUrl;
    /**
     * These are set only when a PDF finishes rendering; while false, selecting the matching tab
     * downloads the file again.
     */
    private boolean mIsQuestionPdfDownloaded = false;
    private boolean mIsAnswerPdfDownloaded = false;
    private CustomDialog mPdfErrorDialog;

    /**
     * Assigned in onAttach and cleared in onDetach; only the load-complete callback checks it for
     * null.
     */
    private SlideActivityFragmentListener mSlideActivityFragmentListener;

    /**
     * onCreate reads getArguments() without a null check, so the caller must set a bundle with the
     * keys elementstudentmappingid, testCompletedStatus and QUESTION_TEXT.
     */
    public static SlideActivityPdfFragment newInstance() {
        SlideActivityPdfFragment pdfFragment = new SlideActivityPdfFragment();
        return pdfFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();

        //getting bundle data
        Bundle bundle = getArguments();
        // The dialogs are created here, but their confirm listeners are attached in onViewCreated.
        mConfirmDialog = new CustomDialog();
        mPdfErrorDialog = new CustomDialog();

        mElementStudentMappingId = bundle.getInt("elementstudentmappingid");
        mTestCompletionStatus = bundle.getInt("testCompletedStatus");
        mSlide = Slide.fromJson(bundle.getString("QUESTION_TEXT"));

        mLessonDatabaseManager = new LessonDatabaseManager(mContext);
        // If no stored row exists or it has no PDF responses, the test starts from an empty map.
        SlideResponse response = mLessonDatabaseManager.getResponseFromDB(mElementStudentMappingId, mSlide.getSlideId(), mSlide.getSlideType());
        if (Common.isNotNullOrEmpty(response) && Common.isNotNullOrEmpty(response.getPdfResponses())) {
            mPdfResponseMap = response.getPdfResponses().getPdfResponseMap();
        } else {
            mPdfResponseMap = new HashMap<>();
        }

        // If any step throws, for example get(0) on an empty content array, the exception goes to
        // Crashlytics and every field after the failing step stays null.
        try {
            SlideMain slideMain = mSlide.getSlideMain();
            SlideText slideText = slideMain.getSlideText();
            mPdfQuestionArrayList = slideText.getPdfQuestions();
            mQuestionPdfUrl = slideText.getContent_array().get(0).getContent();
            ArrayList<ContentElement> solution = slideMain.getSolution().getSolution_content_array();
            // The solution is optional; mSolutionPdfUrl then stays null and
            // checkSolutionTabVisibility hides the tabs.
            if (solution.size() > 0) {
                mSolutionPdfUrl = solution.get(0).getContent();
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragmentSlideActivityPdfBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //if test is completed
        if (mTestCompletionStatus == 1) {
            mPdfTestAnswerSheetAdapter = new PdfTestAnswerSheetAdapter(this, mPdfQuestionArrayList, mPdfResponseMap, true);
            mBinding.bsLayout.btnSubmit.setVisibility(View.GONE);
            checkSolutionTabVisibility();

            calculateTotalScoreFromResponseMap();
            mSlideActivityFragmentListener.updateScore(calculateScorePercentage());
        } else {
            // In an open test the adapter is not in answer mode, and the visibility of the tab
            // layout is not changed here.
            mPdfTestAnswerSheetAdapter = new PdfTestAnswerSheetAdapter(this, mPdfQuestionArrayList, mPdfResponseMap, false);
        }

        Common.hideKeyboard(mContext);

        //Setting up recycler view for questions
        mBinding.bsLayout.rvAnswer.setAdapter(mPdfTestAnswerSheetAdapter);

        //Downloading the question pdf
        downloadPdf(mQuestionPdfUrl, true);

        //setting portrait and landscape behavior
        int orientation = getResources().getConfiguration().orientation;
        // Only portrait uses the bottom sheet; in landscape no behavior is created and the toggle
        // listeners are never attached.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            mBinding.bsLayout.clAnswerHeader.setVisibility(View.VISIBLE);
            mBottomSheetBehavior = BottomSheetBehavior.from(mBinding.bsLayout.llBottomSheetHolder);
            // Only the EXPANDED and COLLAPSED states update the flag and the arrow icon; dragging
            // and settling states are ignored.
            mBottomSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                        mIsAnswerSheetExpanded = true;
                        mBinding.bsLayout.ibIndicator.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_baseline_keyboard_arrow_down_24));
                    } else if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                        mIsAnswerSheetExpanded = false;
                        mBinding.bsLayout.ibIndicator.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_baseline_keyboard_arrow_up_24));
                    }
                }

                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {

                }
            });
            mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

            mBinding.bsLayout.ibIndicator.setOnClickListener(view1 -> bottomSheetClickListener());
            mBinding.bsLayout.clAnswerHeader.setOnClickListener(view1 -> bottomSheetClickListener());

        } else {
            mBinding.bsLayout.ibIndicator.setVisibility(View.GONE);
        }

        mBinding.tlQuestionsSolutions.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A tab is matched by comparing its text with R.string.question, so any other tab
                // counts as the solution tab. An already rendered PDF is just shown; otherwise it
                // is downloaded, and loading it shows it.
                if (tab.getText().toString().trim().equals(getContext().getString(R.string.question).trim())) { // on first tab - question
                    if (mIsQuestionPdfDownloaded) {
                        mBinding.pdfViewQuestion.setVisibility(View.VISIBLE);
                        mBinding.pdfViewAnswer.setVisibility(View.GONE);
                    } else {
                        downloadPdf(mQuestionPdfUrl, true);
                    }
                } else { //on second tab - solution
                    if (mIsAnswerPdfDownloaded) {
                        mBinding.pdfViewQuestion.setVisibility(View.GONE);
                        mBinding.pdfViewAnswer.setVisibility(View.VISIBLE);
                    } else {
                        downloadPdf(mSolutionPdfUrl, false);
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // The submit button only opens the confirmation; the submission itself runs in the confirm
        // listener below.
        mBinding.bsLayout.btnSubmit.setOnClickListener(view1 -> mConfirmDialog.showConfirmDialog(mContext, "Finish Test", "Please confirm if you have completed the test and ready to submit your answers", "Confirm", "Cancel", true));

        // The timer is stopped before the sync, so the final spent time is recorded before the
        // attempt is stored.
        mConfirmDialog.setCustomDialogConfirmListener(which -> {
            mSlideActivityFragmentListener.finishTestTimer();
            syncPdfResponseWithServer(true);
        });

        //Listener for updating details in the server when question is answered
        mPdfTestAnswerSheetAdapter.setPdfFragmentListener(questionId -> {
            SlideResponse slideResponse = mLessonDatabaseManager.getResponseFromDB(mElementStudentMappingId, mSlide.getSlideId(), mSlide.getSlideType());
            if (slideResponse == null) return;
            if (slideResponse.getPdfResponses() == null) {
                syncPdfResponseWithServer(false);
            } else {
                Map<String, SlideResponse> localMap = slideResponse.getPdfResponses().getPdfResponseMap();
                if (!localMap.containsKey(questionId) || !localMap.get(questionId).getAttempt1Ans().equals(mPdfResponseMap.get(questionId).getAttempt1Ans().trim())) {
                    syncPdfResponseWithServer(false);
                }
            }
        });

        // Confirming the PDF render error dialog quits the whole application.
        mPdfErrorDialog.setCustomDialogConfirmListener(which -> {
            if (getActivity() != null) {
                Common.quitApplication(getActivity());
            }
        });

    }

    /**
     * The solution tab is shown only when a solution URL exists; this is called on a completed
     * view and again after submission.
     */
    private void checkSolutionTabVisibility() {
        if (Common.isNotNullOrEmpty(mSolutionPdfUrl)) {
            mBinding.tlQuestionsSolutions.setVisibility(View.VISIBLE);
        } else {
            mBinding.tlQuestionsSolutions.setVisibility(View.GONE);
        }
    }

    /**
     * Nothing happens unless a stored row exists and its attempt count differs from
     * LN_SLIDE_ATTEMPTCOUNT_FIRSTATTEMPT. On submit, the sheet is evaluated, scored and stored
     * with its totals, and the activity is marked complete. Otherwise the current map is stored as
     * an in-progress attempt. Both paths then send all unsynced responses for the activity's
     * course and lesson.
     */
    public void syncPdfResponseWithServer(boolean isTestSubmitted) {
        SlideResponse slideResponseObject = mLessonDatabaseManager.getResponseFromDB(mElementStudentMappingId, mSlide.getSlideId(), mSlide.getSlideType());

        if (slideResponseObject != null && slideResponseObject.getAttemptCount() != LessonConstants.LN_SLIDE_ATTEMPTCOUNT_FIRSTATTEMPT) {
            mSlideActivityFragmentListener.updateSpentTimeToDb();
            String responseJson;
            PdfResponses pdfResponses = new PdfResponses();

            if (isTestSubmitted) {
                ((SlideActivity) mContext).launchProgressDialog();
                // Evaluation and scoring run before serialization, so the stored JSON includes
                // per-question scores, coins and the empty entries added for unanswered questions.
                evaluateAnswerSheet();
                calculateEarnedCoinsAndScoresForPdfTest();
                ((SlideActivity) mContext).mTestCompletionStatus = 1;
                ((SlideActivity) mContext).setPdfInfoViewVisibility(View.GONE);
                pdfResponses.setPdfResponseMap(mPdfResponseMap);
                responseJson = pdfResponses.toJson();
                mSlideActivityFragmentListener.updateScore(calculateScorePercentage());
                mLessonDatabaseManager.submitPDFTestAttemptToDB(mElementStudentMappingId, responseJson, mTotalCoinsEarned, mTotalScoreEarned);
            } else {
                pdfResponses.setPdfResponseMap(mPdfResponseMap);
                responseJson = pdfResponses.toJson();
                mLessonDatabaseManager.addPdfTestAttemptToDB(mElementStudentMappingId, mSlide.getSlideId(), responseJson);
            }
            LessonCommon.sendAllUnsyncLessonResponses(mContext, ((SlideActivity) getActivity()).mCourseId, ((SlideActivity) getActivity()).mLessonId);
        }

    }


    /**
     * Turns the adapter into answer mode and re-binds every row so that the correctness marks
     * appear.
     */
    private void evaluateAnswerSheet() {
        checkSolutionTabVisibility();
        mBinding.bsLayout.btnSubmit.setVisibility(View.GONE);
        mPdfTestAnswerSheetAdapter.setAnswerMode(true);

        mPdfTestAnswerSheetAdapter.setQuestionList(mPdfQuestionArrayList);
        mPdfTestAnswerSheetAdapter.notifyDataSetChanged();
    }

    /**
     * Each correct answer adds 5 score and 5 coins, so 4 questions with 2 correct give 10 and 10.
     * Wrong answers leave their entry's score fields untouched. Each unanswered question gets an
     * empty SlideResponse, so the saved map has an entry for every question.
     */
    private void calculateEarnedCoinsAndScoresForPdfTest() {
        mTotalScoreEarned = 0;
        mTotalCoinsEarned = 0;

        for (PdfQuestion question : mPdfQuestionArrayList) {
            String questionId = question.getQid();
            if (mPdfResponseMap.containsKey(questionId)) {
                if (isUserAnswerCorrect(question, Objects.requireNonNull(mPdfResponseMap.get(questionId)).getAttempt1Ans())) {
                    Objects.requireNonNull(mPdfResponseMap.get(questionId)).setUserScore(5);
                    Objects.requireNonNull(mPdfResponseMap.get(questionId)).setCoinsEarned(5);
                    mTotalScoreEarned += 5;
                    mTotalCoinsEarned += 5;
                }
            } else {
                mPdfResponseMap.put(questionId, new SlideResponse());
            }
        }
    }

    /**
     * Sums every value in the map, including entries whose ids are not in the question list.
     */
    private void calculateTotalScoreFromResponseMap() {
        mTotalScoreEarned = 0;
        for (SlideResponse response : mPdfResponseMap.values()) {
            int score = response.getUserScore();
            mTotalScoreEarned += score;
        }
    }

    /**
     * The maximum is 5 points per question, computed in float; for example 15 of 4 questions gives
     * 15 / 20 * 100 = 75.
     */
    private double calculateScorePercentage() {
        return (mTotalScoreEarned / (5 * (float) mPdfQuestionArrayList.size())) * 100;
    }

    /**
     * A blank or null answer is never correct. The question type must parse as an integer, since
     * parseInt here is not inside a try. Type 2 is numeric: with both range bounds set the check
     * is inclusive, so a range of 1.5 to 2.5 accepts " 2 ". Without bounds the parsed doubles must
     * be equal, so "2" matches "2.0". Other types use a case-insensitive match of the trimmed user
     * answer against the untrimmed stored answer.
     */
    public boolean isUserAnswerCorrect(PdfQuestion question, String userAnswer) {

        if (userAnswer == null || userAnswer.trim().isEmpty())
            return false;
        else {
            if (Integer.parseInt(question.getType()) == 2 && Common.isNotNullOrEmpty(question.getRangeFrom()) && Common.isNotNullOrEmpty(question.getRangeTo())) {
                double rangeFrom = 0, rangeTo = 0, userAns;
                try {
                    rangeFrom = Double.parseDouble(question.getRangeFrom());
                    rangeTo = Double.parseDouble(question.getRangeTo());
                    userAns = Double.parseDouble(userAnswer.trim());

                    return rangeFrom <= userAns && userAns <= rangeTo;
                } catch (NumberFormatException e) {
                    return false;
                }
            } else if (Integer.parseInt(question.getType()) == 2) {
                double answerValue, userAnswerValue;
                try {
                    userAnswerValue = Double.parseDouble(userAnswer.trim());
                    answerValue = Double.parseDouble(question.getAnswer());
                    return userAnswerValue == answerValue;
                } catch (NumberFormatException e) {
                    return false;
                }
            } else {
                if (userAnswer.trim().toLowerCase().equals(question.getAnswer().toLowerCase())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Toggles by the flag that the bottom sheet callback keeps, not by querying the behavior's
     * state.
     */
    private void bottomSheetClickListener() {
        if (mIsAnswerSheetExpanded) {
            mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        } else {
            mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    /**
     * An empty URL shows a snackbar, and no network returns silently before the loader appears.
     * Otherwise the request runs asynchronously: a successful body goes to loadPdf, and an HTTP
     * error or failure is logged and shown as a toast.
     */
    private void downloadPdf(String pdfUrl, boolean isQuestionPdf) {
        if (pdfUrl == null || pdfUrl.isEmpty()) {
            Snackbar.make(mBinding.getRoot(), R.string.pdf_not_available, Snackbar.LENGTH_LONG).show();

            return;
        }

        if (!NetworkConnectionDetector.isConnected(mContext)) {
            return;
        }

        mBinding.pbLoader.setVisibility(View.VISIBLE);

        Call<ResponseBody> call = AGCourseApp.getLessonRestClientPdf().getRestServicePdf().getPdfFile(pdfUrl);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    // The body stream is handed to PDFView, which reads it while it loads.
                    loadPdf(response.body(), isQuestionPdf);
                } else {
                    Common.putErrorLog(response.code() + "  " + response.message());
                    GroupCommon.showToast(SlideActivityPdfFragment.this.getContext(), (response.code() + "  " + response.message() + mContext.getString(R.string.error_accessing_pdf)));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Common.putErrorLog(t.getMessage());
                GroupCommon.showToast(SlideActivityPdfFragment.this.getContext(), (t.getMessage() + mContext.getString(R.string.error_accessing_pdf)));
            }
        });
    }

    /**
     * The flag chooses which of the two PDFViews receives the stream. A render error opens the
     * dialog whose confirm quits the app. On load the chosen view is shown, the other is hidden,
     * the loader is removed and the matching downloaded flag is set.
     */
    private void loadPdf(ResponseBody responseBody, boolean isQuestionPdf) {
        PDFView pdfView = isQuestionPdf ? mBinding.pdfViewQuestion : mBinding.pdfViewAnswer;
        pdfView.fromStream(responseBody.byteStream())
                .enableSwipe(true)
                .swipeHorizontal(false)
                .enableDoubletap(true)
                .defaultPage(0)
                .onError(new OnErrorListener() {
                    @Override
                    public void onError(Throwable t) {
                        Common.putErrorLog("pdf view failed");
                        mPdfErrorDialog.showConfirmDialog(mContext, "", "There seems to be a problem in loading. please try again.", "Ok", "", false);
                    }
                })
                .onLoad(new OnLoadCompleteListener() {
                    @Override
                    public void loadComplete(int nbPages) {
                        if (isQuestionPdf) {
                            mBinding.pdfViewAnswer.setVisibility(View.GONE);
                            mBinding.pdfViewQuestion.setVisibility(View.VISIBLE);
                            mBinding.pbLoader.setVisibility(View.GONE);
                            mIsQuestionPdfDownloaded = true;
                            // Guards against starting the timer after the fragment has been
                            // detached while the PDF was loading.
                            if (getActivity() != null && mSlideActivityFragmentListener != null) {
                                mSlideActivityFragmentListener.startTimer();
                            }
                        } else {
                            mBinding.pdfViewAnswer.setVisibility(View.VISIBLE);
                            mBinding.pdfViewQuestion.setVisibility(View.GONE);
                            mBinding.pbLoader.setVisibility(View.GONE);
                            mIsAnswerPdfDownloaded = true;
                        }
                    }
                })
                .load();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host does not implement the listener.
        mSlideActivityFragmentListener = (SlideActivityFragmentListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that late callbacks cannot reach a detached host through this reference.
        mSlideActivityFragmentListener = null;
    }

}
