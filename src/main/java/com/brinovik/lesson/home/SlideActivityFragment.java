/*
 * Displays one lesson slide and runs its answer flow. A slide is a single-choice question (type
 * 1), a content-only slide (type 2) or a fill-up answer (type 3). onCreateView parses the slide
 * from the fragment arguments and setQuestionType picks the layout. allowSlide then reads any
 * stored SlideResponse from LessonDatabaseManager and restores the matching result or retry view.
 * A single shared click listener routes option taps into selectedAnswer and confirm taps into
 * submitAnswer, which grades, writes attempt and coins to the database and the in-memory
 * slideResponse, then shows either the solution panel or the retry prompt. The host must be a
 * SlideActivity, because its fields and methods are read throughout.
 */
package com.brinovik.lesson.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brinovik.agcourse.R;
import com.brinovik.agcourse.customviews.AhaImageView;
import com.brinovik.agcourse.customviews.KatexView;
import com.brinovik.agcourse.general.Common;
import com.brinovik.agcourse.model.ContentElement;
import com.brinovik.agcourse.model.Option;
import com.brinovik.agcourse.utility.SharedPreferenceHelper;
import com.brinovik.group.general.CustomDialog;
import com.brinovik.group.general.GroupCommon;
import com.brinovik.group.services.NetworkConnectionDetector;
import com.brinovik.lesson.general.LessonCommon;
import com.brinovik.lesson.general.LessonConstants;
import com.brinovik.lesson.lessonmodel.BookmarkPointer;
import com.brinovik.lesson.lessonmodel.Slide;
import com.brinovik.lesson.lessonmodel.SlideMain;
import com.brinovik.lesson.lessonmodel.SlideResponse;
import com.brinovik.lesson.localstorage.LessonDatabaseManager;
import com.github.clans.fab.FloatingActionButton;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONObject;

// This is the Fragment class which displays a SCQ or Fill-up or Document-Based question

public class SlideActivityFragment extends Fragment {

    // SCQ Response Views
    RelativeLayout anslayout;
    /**
     * Answer rows inside the result panel: the wrong-answer path hides anslinlayout2, and the
     * correct-answer path hides anslinlayout3, so only one of the two rows stays visible for a
     * given result.
     */
    private LinearLayout anslinlayout2;
    private LinearLayout anslinlayout3;
    /**
     * Option letter labels that renderEachKatexOption makes visible only when the answer format
     * uses KaTeX. With plain HTML options they keep their layout visibility.
     */
    private TextView label1;
    private TextView label2;
    private TextView label3;
    private TextView label4;
    private TextView label5;
    private TextView label6;
    /**
     * Math renderers for options one to six, each filled by renderEachKatexOption in place of the
     * plain TextView op1..op6 at the same position.
     */
    private KatexView op1_mathview;
    private KatexView op2_mathview;
    private KatexView op3_mathview;
    private KatexView op4_mathview;
    private KatexView op5_mathview;
    private KatexView op6_mathview;

    /**
     * List dialog offered by the skip button. Its selection listener, installed in
     * initializeVariables, reacts to position 0 (move on) and position 1 (record a skip).
     */
    private CustomDialog skipDialog = null;

    /**
     * Per-option containers for the selection buttons; setOptionSelectionLayout hides them from F
     * downward when a slide has fewer than six options.
     */
    private RelativeLayout optionSelectionLayoutA = null;
    private RelativeLayout optionSelectionLayoutB = null;
    private RelativeLayout optionSelectionLayoutC = null;
    private RelativeLayout optionSelectionLayoutD = null;
    private RelativeLayout optionSelectionLayoutE = null;
    private RelativeLayout optionSelectionLayoutF = null;

    /**
     * Per-option rows for the option text, hidden together with the matching selection container
     * so the letters and the texts stay aligned.
     */
    private LinearLayout answerOptionLayoutA = null;
    private LinearLayout answerOptionLayoutB = null;
    private LinearLayout answerOptionLayoutC = null;
    private LinearLayout answerOptionLayoutD = null;
    private LinearLayout answerOptionLayoutE = null;
    private LinearLayout answerOptionLayoutF = null;

    private ImageView bookmarkIcon = null;

    /**
     * One listener serves every clickable view registered in initializeVariables, dispatching on
     * view id. It therefore needs mContext, slide and, for the retry paths, slideResponse to be
     * set before any click arrives.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.option_a:
                    // selectedAnswer is 1-based: A is 1 through F is 6. submitSCQ and
                    // saveAttemptForTest turn it back into a letter with oplist.get(selectedAnswer
                    // - 1), so tapping C stores "C".
                    selectedAnswer = 1;
                    selectAnswer(optionA);
                    break;
                case R.id.option_b:
                    selectedAnswer = 2;
                    selectAnswer(optionB);
                    break;
                case R.id.option_c:
                    selectedAnswer = 3;
                    selectAnswer(optionC);
                    break;
                case R.id.option_d:
                    selectedAnswer = 4;
                    selectAnswer(optionD);
                    break;
                case R.id.option_e:
                    selectedAnswer = 5;
                    selectAnswer(optionE);
                    break;
                case R.id.option_f:
                    selectedAnswer = 6;
                    selectAnswer(optionF);
                    break;
                case R.id.confirm_button:
                    // For web in-app courses a submission needs network, because the response is
                    // expected to sync at once. Other courses submit offline and rely on
                    // sendAllUnsyncLessonResponses to push later.
                    if (!((SlideActivity) mContext).isWebInAppCourse) {
                        submitAnswer(questionType);
                    } else {
                        if (NetworkConnectionDetector.isConnected(mContext)) {
                            submitAnswer(questionType);
                        } else {
                            GroupCommon.showToast(mContext, "Check the network connection.");
                        }
                    }
                    break;
                case R.id.solution_video:
                    slideManager.startYouTubeActivity(videoid, videoMode);
                    break;
                case R.id.bookmark_icon:
                    slideManager.showBookmarkDialog(bookmarkIcon, slide.getSlideId());
                    break;
                case R.id.skip_button:
                    showSkipDialog();
                    break;
                case R.id.try_again:
                    if (!((SlideActivity) mContext).isWebInAppCourse) {
                        // Accepting a retry stores a coin investment of -1 and mirrors it in
                        // slideResponse. When the slide is restored later, allowSlide sees first
                        // attempt plus -1 coins and reopens showReAttemptLayout instead of the
                        // retry prompt.
                        mLessonDatabaseManager.updateCoinInvestmentToRetryInDB(((SlideActivity) getActivity()).mElementStudentMappingId, slide.getSlideId(), -1);
                        slideResponse.setCoinsEarned(-1);
                        LessonCommon.sendAllUnsyncLessonResponses(mContext, ((SlideActivity) getActivity()).mCourseId, ((SlideActivity) getActivity()).mLessonId);
                        showReAttemptLayout();
                    } else {
                        if (NetworkConnectionDetector.isConnected(mContext)) {
                            mLessonDatabaseManager.updateCoinInvestmentToRetryInDB(((SlideActivity) getActivity()).mElementStudentMappingId, slide.getSlideId(), -1);
                            slideResponse.setCoinsEarned(-1);
                            LessonCommon.sendAllUnsyncLessonResponses(mContext, ((SlideActivity) getActivity()).mCourseId, ((SlideActivity) getActivity()).mLessonId);
                            showReAttemptLayout();
                        } else {
                            GroupCommon.showToast(mContext, "Check the network connection.");
                        }
                    }

                    break;
                case R.id.show_answer:
                    if (!((SlideActivity) mContext).isWebInAppCourse) {
                        // Declining the retry: the prompt is hidden and the skipped second attempt
                        // is stored. The in-memory attempt count becomes -1, and status 4 shows
                        // the wrong-answer panel with the correct answer.
                        reSubmissionLayout.setVisibility(View.GONE);
                        mLessonDatabaseManager.addSkipSecondAttemptToDB(((SlideActivity) getActivity()).mElementStudentMappingId, slide.getSlideId());
                        slideResponse.setAttemptCount(-1);
                        showSolutionLayout(false, getResources().getColor(R.color.ques_wrong), R.mipmap.close, "&#128532; Oops!", 4);
                        LessonCommon.sendAllUnsyncLessonResponses(mContext, ((SlideActivity) getActivity()).mCourseId, ((SlideActivity) getActivity()).mLessonId);
                    } else {
                        if (NetworkConnectionDetector.isConnected(mContext)) {
                            reSubmissionLayout.setVisibility(View.GONE);
                            mLessonDatabaseManager.addSkipSecondAttemptToDB(((SlideActivity) getActivity()).mElementStudentMappingId, slide.getSlideId());
                            slideResponse.setAttemptCount(-1);
                            showSolutionLayout(false, getResources().getColor(R.color.ques_wrong), R.mipmap.close, "&#128532; Oops!", 4);
                            LessonCommon.sendAllUnsyncLessonResponses(mContext, ((SlideActivity) getActivity()).mCourseId, ((SlideActivity) getActivity()).mLessonId);
                        } else {
                            GroupCommon.showToast(mContext, "Check the network connection.");
                        }
                    }


                    break;
            }

        }
    };
    /**
     * Containers for text options and for a single image that replaces them; setViewVisibilities
     * shows exactly one of the two for type 1 slides.
     */
    private LinearLayout answer_options_layout, ansimglayout;
    private TextView textViewQn, solutionlable;
    /**
     * Letter buttons A to F. Their normal colour encodes state: primary for unselected,
     * answer_selection for chosen, red for a first-attempt answer locked by
     * lockFirstAttemptAnswer.
     */
    private FloatingActionButton optionA = null;
    private FloatingActionButton optionB = null;
    private FloatingActionButton optionC = null;
    private FloatingActionButton optionD = null;
    private FloatingActionButton optionE = null;
    private FloatingActionButton optionF = null;
    TextView opA;
    TextView opB;
    TextView opC;
    TextView opD;
    TextView opE;
    TextView opF;
    private TextView answeredcmt, commentmsg;
    /**
     * Answer status array read from shared preferences here and again before each submission.
     */
    private String[] ansstate;
    private SharedPreferenceHelper sharedpreference = null;
    /**
     * detailsLayout holds the graded result and submitLayout holds the input controls; the result
     * methods hide submitLayout and show detailsLayout.
     */
    private RelativeLayout detailsLayout = null;
    private LinearLayout questionContainer = null;
    private LinearLayout solutionContainer = null;
    /**
     * Prompt shown after a wrong first attempt, with try_again (reSubmitYes) and show_answer
     * (reSubmitNo) buttons handled in the shared listener.
     */
    private RelativeLayout reSubmissionLayout = null;
    private TextView reSubmitLineOne = null;
    private TextView reSubmitLineTwo = null;
    private Button reSubmitYes = null;
    private Button reSubmitNo = null;
    private AhaImageView solution_image, imageViewAns;
    private TextView solution_text = null;
    private ImageView tick_icon;
    private TextView answered = null;
    private TextView comment = null;
    private Button submitButton = null;
    private RelativeLayout submitLayout = null;
    private LinearLayout scqAnswerLayout = null;
    private LinearLayout optionSelectionLayout = null;
    private LinearLayout fillupAnswerLayout = null;

    private TextView prefixText = null;
    private KatexView prefixTextKatex = null;

    private TextView suffixText = null;
    private KatexView suffixTextKatex = null;

    private EditText fillupEdittext = null;

    private Button skipButton = null;
    private LinearLayout confirmButtonLayout = null;
    private TextView optionsLoader = null;
    private LinearLayout oldQuestionLayout = null;
    private ScrollView scrollView = null;

    /**
     * 0 means no option chosen. submitAnswer refuses to grade in that state, and
     * showReSubmissionLayout and showReAttemptLayout reset it so a second attempt needs a fresh
     * choice.
     */
    private int selectedAnswer = 0;
    private TextView op1 = null;
    private TextView op2 = null;
    private TextView op3 = null;
    private TextView op4 = null;
    private TextView op5 = null;
    private TextView op6 = null;
    /**
     * index is the slide's position passed to SlideActivity.setmCompletionArray once the slide is
     * answered or skipped.
     */
    int index;
    int total_ques;
    private int elementType;
    private String videoid;
    /**
     * Trimmed correct answer text for non-content slides, set in setViewVisibilities. For
     * single-choice slides it holds the 1-based option number as text, which showSolutionLayout
     * parses back into a letter.
     */
    private String correct_answer = "";
    /**
     * Maps option positions 0..5 to letters A..F. For example, a correct answer of "3" gives
     * oplist.get(3 - 1) = "C".
     */
    private ArrayList oplist = new ArrayList<>();
    private Context mContext;
    private String videoMode;
    private Button video_solution;
    private LessonDatabaseManager mLessonDatabaseManager = null;

    /**
     * Stays -1 until setQuestionType accepts a slide type of 3 or lower; afterwards it is 1, 2 or
     * 3 and steers every layout and grading branch.
     */
    private int questionType = -1;
    /**
     * Response record shared with the host through updateResponse. allowSlide sets it to null in
     * QR mode, and every path that reads it directly first checks for QR mode or for a non-null
     * value.
     */
    SlideResponse slideResponse = null;
    private Slide slide;
    private JSONObject props;
    /**
     * Not read or written by any method in this class.
     */
    private File file = null;
    private SlideFragmentSupportManager slideManager = null;

    public SlideActivityFragment() {
    }

    private void finishActivity() {
        getActivity().finish();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Views are inflated and looked up before the arguments are read, because setQuestionType
        // and everything it calls writes into those views.
        View rootView = inflater.inflate(R.layout.lesson_fragment_detail, container, false);
        initializeVariables(rootView);
        Bundle b = this.getArguments();
        // Arguments expected from the host: slide position, total count, element type (test,
        // concept and so on) and the slide JSON under QUESTION_TEXT.
        index = b.getInt("QUESTION_ID");
        total_ques = b.getInt("total_ques");
        elementType = b.getInt("elementtype");
        String question = b.getString("QUESTION_TEXT");
        try {
            // Slide.fromJson builds the model that every later layout and grading step reads.
            slide = Slide.fromJson(question);
        } catch (Exception e) {
        }
        setQuestionType(slide.getSlideType(), rootView);
        return rootView;
    }

    /**
     * Lets the host replace the in-memory response, so later submissions and result texts use the
     * host's copy.
     */
    public void updateResponse(SlideResponse slideResponse) {
        this.slideResponse = slideResponse;
    }

    /**
     * Creates the helpers, looks up every view, applies fonts and wires the shared click listener
     * and the skip dialog listener. It reads getActivity(), so it must run from onCreateView or
     * later.
     */
    private void initializeVariables(View rootView) {
        mContext = getActivity();
        slideManager = new SlideFragmentSupportManager(getActivity(), this);
        mLessonDatabaseManager = new LessonDatabaseManager(mContext);
        sharedpreference = new SharedPreferenceHelper(mContext);
        skipDialog = new CustomDialog();
        props = new JSONObject();

        // Order matters: the list position plus one is the option number used by selectedAnswer
        // and the stored correct answer.
        oplist.add("A");
        oplist.add("B");
        oplist.add("C");
        oplist.add("D");
        oplist.add("E");
        oplist.add("F");
        submitButton = (Button) rootView.findViewById(R.id.confirm_button);
        confirmButtonLayout = (LinearLayout) rootView.findViewById(R.id.confirm_button_layout);
        skipButton = (Button) rootView.findViewById(R.id.skip_button);
        submitLayout = (RelativeLayout) rootView.findViewById(R.id.bottom_layout_submit);
        detailsLayout = (RelativeLayout) rootView.findViewById(R.id.bottom_layout_details);
        optionA = (FloatingActionButton) rootView.findViewById(R.id.option_a);
        optionB = (FloatingActionButton) rootView.findViewById(R.id.option_b);
        optionC = (FloatingActionButton) rootView.findViewById(R.id.option_c);
        optionD = (FloatingActionButton) rootView.findViewById(R.id.option_d);
        optionE = (FloatingActionButton) rootView.findViewById(R.id.option_e);
        optionF = (FloatingActionButton) rootView.findViewById(R.id.option_f);
        video_solution = (Button) rootView.findViewById(R.id.solution_video);
        label1 = (TextView) rootView.findViewById(R.id.options_label_1);
        label2 = (TextView) rootView.findViewById(R.id.options_label_2);
        label3 = (TextView) rootView.findViewById(R.id.options_label_3);
        label4 = (TextView) rootView.findViewById(R.id.options_label_4);
        label5 = (TextView) rootView.findViewById(R.id.options_label_5);
        label6 = (TextView) rootView.findViewById(R.id.options_label_6);
        scrollView = (ScrollView) rootView.findViewById(R.id.scrollView);
        bookmarkIcon = (ImageView) rootView.findViewById(R.id.bookmark_icon);
        commentmsg = (TextView) rootView.findViewById(R.id.commentmsg);
        answeredcmt = (TextView) rootView.findViewById(R.id.answeredcmt);
        ansstate = sharedpreference.get_USER_ANS_STATUS();

        oldQuestionLayout = (LinearLayout) rootView.findViewById(R.id.top_layout);
        textViewQn = (TextView) rootView.findViewById(R.id.question_text);
        questionContainer = (LinearLayout) rootView.findViewById(R.id.question_container);
        solutionContainer = (LinearLayout) rootView.findViewById(R.id.solution_container);
        imageViewAns = (AhaImageView) rootView.findViewById(R.id.answer_image);
        answer_options_layout = (LinearLayout) rootView.findViewById(R.id.answer_options_layout);
        ansimglayout = (LinearLayout) rootView.findViewById(R.id.answerimg_layout);
        anslayout = (RelativeLayout) rootView.findViewById(R.id.anslayout);
        reSubmissionLayout = (RelativeLayout) rootView.findViewById(R.id.resubmission_layout);
        reSubmitLineOne = (TextView) rootView.findViewById(R.id.resubmit_line1);
        reSubmitLineTwo = (TextView) rootView.findViewById(R.id.resubmit_line2);
        reSubmitYes = (Button) rootView.findViewById(R.id.try_again);
        reSubmitNo = (Button) rootView.findViewById(R.id.show_answer);
        optionsLoader = (TextView) rootView.findViewById(R.id.option_loader);
        Common.putDebugLog("optionsLoader:" + optionsLoader);
        op1 = (TextView) rootView.findViewById(R.id.op1);
        op2 = (TextView) rootView.findViewById(R.id.op2);
        op3 = (TextView) rootView.findViewById(R.id.op3);
        op4 = (TextView) rootView.findViewById(R.id.op4);
        op5 = (TextView) rootView.findViewById(R.id.op5);
        op6 = (TextView) rootView.findViewById(R.id.op6);
        opA = (TextView) rootView.findViewById(R.id.opA);
        opB = (TextView) rootView.findViewById(R.id.opB);
        opC = (TextView) rootView.findViewById(R.id.opC);
        opD = (TextView) rootView.findViewById(R.id.opD);
        opE = (TextView) rootView.findViewById(R.id.opE);
        opF = (TextView) rootView.findViewById(R.id.opF);
        op1_mathview = (KatexView) rootView.findViewById(R.id.op1_mathview);
        op2_mathview = (KatexView) rootView.findViewById(R.id.op2_mathview);
        op3_mathview = (KatexView) rootView.findViewById(R.id.op3_mathview);
        op4_mathview = (KatexView) rootView.findViewById(R.id.op4_mathview);
        op5_mathview = (KatexView) rootView.findViewById(R.id.op5_mathview);
        op6_mathview = (KatexView) rootView.findViewById(R.id.op6_mathview);

        optionSelectionLayoutA = (RelativeLayout) rootView.findViewById(R.id.op1_selection_layout);
        optionSelectionLayoutB = (RelativeLayout) rootView.findViewById(R.id.op2_selection_layout);
        optionSelectionLayoutC = (RelativeLayout) rootView.findViewById(R.id.op3_selection_layout);
        optionSelectionLayoutD = (RelativeLayout) rootView.findViewById(R.id.op4_selection_layout);
        optionSelectionLayoutE = (RelativeLayout) rootView.findViewById(R.id.op5_selection_layout);
        optionSelectionLayoutF = (RelativeLayout) rootView.findViewById(R.id.op6_selection_layout);

        answerOptionLayoutA = (LinearLayout) rootView.findViewById(R.id.answer_option_layout1);
        answerOptionLayoutB = (LinearLayout) rootView.findViewById(R.id.answer_option_layout2);
        answerOptionLayoutC = (LinearLayout) rootView.findViewById(R.id.answer_option_layout3);
        answerOptionLayoutD = (LinearLayout) rootView.findViewById(R.id.answer_option_layout4);
        answerOptionLayoutE = (LinearLayout) rootView.findViewById(R.id.answer_option_layout5);
        answerOptionLayoutF = (LinearLayout) rootView.findViewById(R.id.answer_option_layout6);


        solutionlable = (TextView) rootView.findViewById(R.id.label5);

        anslinlayout2 = (LinearLayout) rootView.findViewById(R.id.anslinlayout2);
        anslinlayout3 = (LinearLayout) rootView.findViewById(R.id.anslinlayout3);

        solution_image = (AhaImageView) rootView.findViewById(R.id.solution_image);
        solution_text = (TextView) rootView.findViewById(R.id.solution_text);
        tick_icon = (ImageView) rootView.findViewById(R.id.tick_icon);
        answered = (TextView) rootView.findViewById(R.id.answered);
        comment = (TextView) rootView.findViewById(R.id.comment);

        scqAnswerLayout = (LinearLayout) rootView.findViewById(R.id.answer_layout);
        optionSelectionLayout = (LinearLayout) rootView.findViewById(R.id.option_selection_layout);
        fillupAnswerLayout = (LinearLayout) rootView.findViewById(R.id.fillup_answer_layout);
        prefixText = (TextView) rootView.findViewById(R.id.prefix_text);
        suffixText = (TextView) rootView.findViewById(R.id.suffix_text);
        suffixTextKatex = (KatexView) rootView.findViewById(R.id.suffix_text_katex);
        prefixTextKatex = (KatexView) rootView.findViewById(R.id.prefix_text_katex);
        fillupEdittext = (EditText) rootView.findViewById(R.id.answer_edit);
        // Registers the shared listener on the confirm, skip, option, video, retry, show-answer
        // and bookmark views; the option buttons can later lose it through lockFirstAttemptAnswer.
        Common.setOnClickListener(onClickListener, submitButton, skipButton, optionA, optionB, optionC, optionD, optionE, optionF, video_solution, reSubmitYes, reSubmitNo, bookmarkIcon);

        Common.setFontStyle("fonts/OpenSans-Semibold.ttf", getActivity().getAssets(),
                solutionlable,
                submitButton,
                skipButton,
                op1,
                op2,
                op3,
                op4,
                op5,
                op6,
                opA,
                opB,
                opC,
                opD,
                opE,
                opF,
                label1,
                label2,
                label3,
                label4,
                label5,
                label6,
                answeredcmt,
                answered,
                commentmsg,
                comment,
                solution_text,
                textViewQn,
                prefixText,
                suffixText,
                fillupEdittext,
                optionsLoader,
                reSubmitLineOne,
                reSubmitYes,
                reSubmitNo);


        // Only the second line of the retry prompt uses the bold face; the video button gets its
        // typeface directly instead of through Common.setFontStyle.
        Common.setFontStyle("fonts/OpenSans-Bold.ttf", getActivity().getAssets(), reSubmitLineTwo);
        Typeface smallLabelTypeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/OpenSans-Semibold.ttf");
        video_solution.setTypeface(smallLabelTypeface);


        // Skip dialog: position 0 goes to the next slide without storing anything. Position 1
        // stores a skip with attempt count -5, shows status 5 and marks the slide complete. Web
        // in-app courses need network for position 1.
        skipDialog.setCustomDialogSelectionListener(new CustomDialog.CustomDialogListSelectionListener() {
            @Override
            public void onDialogListSelected(int id, int position, ArrayList<Integer> multiSelectedPositions) {
                GroupCommon.putDebugLog("id: " + id);
                switch (id) {
                    case 0:
                        ((SlideActivity) getActivity()).goToNextQuestion();
                        break;
                    case 1:
                        if (!((SlideActivity) mContext).isWebInAppCourse) {
                            mLessonDatabaseManager.addSkipAttemptToDB(((SlideActivity) getActivity()).mElementStudentMappingId, slide.getSlideId());
                            slideResponse.setAttemptCount(-5);
                            showSolutionLayout(false, getResources().getColor(R.color.ques_wrong), R.mipmap.close, "Skipped!", 5);
                            ((SlideActivity) getActivity()).setmCompletionArray(index);
                            LessonCommon.sendAllUnsyncLessonResponses(mContext, ((SlideActivity) getActivity()).mCourseId, ((SlideActivity) getActivity()).mLessonId);

                        } else {
                            if (NetworkConnectionDetector.isConnected(mContext)) {
                                mLessonDatabaseManager.addSkipAttemptToDB(((SlideActivity) getActivity()).mElementStudentMappingId, slide.getSlideId());
                                slideResponse.setAttemptCount(-5);
                                showSolutionLayout(false, getResources().getColor(R.color.ques_wrong), R.mipmap.close, "Skipped!", 5);
                                ((SlideActivity) getActivity()).setmCompletionArray(index);
                                LessonCommon.sendAllUnsyncLessonResponses(mContext, ((SlideActivity) getActivity()).mCourseId, ((SlideActivity) getActivity()).mLessonId);
                            } else {
                                GroupCommon.showToast(mContext, "Check the network connection.");
                            }

                        }


                        break;
                }
            }
        });

    }

    /**
     * Passes -1 as the dialog id and the skip menu texts and icons from LessonConstants; the
     * chosen position arrives in the listener set in initializeVariables.
     */
    private void showSkipDialog() {
        skipDialog.showListDialog(mContext, -1, LessonConstants.skipQuestionMenuItems, LessonConstants.skipQuestionMenuItemsDrawbles, null);
    }

    /**
     * Fills the header strip from the slide's author, type and subject. The strip is hidden when
     * all three are empty.
     */
    private void setAftdHeader(View rootView, String header, String header_type, String subject_name) {
        RelativeLayout headerLayout = (RelativeLayout) rootView.findViewById(R.id.aftd_header_layout);
        TextView subjectNameTextView = (TextView) rootView.findViewById(R.id.aftd_subject);
        TextView typeTextView = (TextView) rootView.findViewById(R.id.aftd_type);
        TextView headerTextView = (TextView) rootView.findViewById(R.id.aftd_author_text);
        ImageView headerLogo = (ImageView) rootView.findViewById(R.id.aftd_author_logo);

        Common.setFontStyle("fonts/OpenSans-Bold.ttf", getActivity().getAssets(), subjectNameTextView);
        Common.setFontStyle("fonts/OpenSans-Semibold.ttf", getActivity().getAssets(), typeTextView, headerTextView);

        if (!Common.isNonEmpty(header) && !Common.isNonEmpty(header_type) && !Common.isNonEmpty(subject_name)) {
            headerLayout.setVisibility(View.GONE);
            return;
        }

        headerLayout.setVisibility(View.VISIBLE);
        // A null subject or type clears the text rather than leaving a value from the layout.
        if (subject_name != null) {
            subjectNameTextView.setText("" + subject_name);
        } else {
            subjectNameTextView.setText("");
        }
        if (header_type != null) {
            typeTextView.setText("" + header_type);
        } else {
            typeTextView.setText("");
        }
        if (header != null) {
            // The three known author keys all show the same logo drawable. Any other non-null
            // author shows its name as text, and a null author only clears the text view.
            if (header.equalsIgnoreCase("elf")) {
                headerLogo.setVisibility(View.VISIBLE);
                headerTextView.setVisibility(View.GONE);
                headerLogo.setImageResource(R.drawable.logo);
            } else if (header.equalsIgnoreCase("aidindia")) {
                headerLogo.setVisibility(View.VISIBLE);
                headerTextView.setVisibility(View.GONE);
                headerLogo.setImageResource(R.drawable.logo);
            } else if (header.equalsIgnoreCase("ahaguru")) {
                headerLogo.setVisibility(View.VISIBLE);
                headerTextView.setVisibility(View.GONE);
                headerLogo.setImageResource(R.drawable.logo);
            } else {
                headerLogo.setVisibility(View.GONE);
                headerTextView.setVisibility(View.VISIBLE);
                headerTextView.setText(header);

            }

        } else {
            headerTextView.setText("");
        }
    }

    /**
     * Types above 3 cannot be shown, so an update prompt appears and questionType stays -1.
     * Otherwise the button visibilities are set and the slide is rendered and restored.
     */
    private void setQuestionType(int slideType, View rootView) {
        if (slideType > 3) {
            showAlert();
        } else {
            this.questionType = slideType;
            checkButtonVisibilities();
            allowSlide(rootView);
        }
    }

    /**
     * Skip appears only for concept elements outside QR mode. Bookmarks are hidden for tests, QR
     * mode, web in-app courses, course id 0, or any roll number other than -1 and 0.
     */
    private void checkButtonVisibilities() {
        if (elementType == LessonConstants.ELEMENT_TYPE_CONCEPT && !((SlideActivity) mContext).isQRMode) {
            skipButton.setVisibility(View.VISIBLE);
        } else {
            skipButton.setVisibility(View.GONE);
        }

        if (elementType == LessonConstants.ELEMENT_TYPE_TEST || (((SlideActivity) mContext).isQRMode) || (((SlideActivity) mContext).isWebInAppCourse)
                || ((SlideActivity) getActivity()).mCourseId == 0 || ((((SlideActivity) getActivity()).mRollNo != -1) && (((SlideActivity) getActivity()).mRollNo != 0))) {
            bookmarkIcon.setVisibility(View.GONE);
        } else {
            bookmarkIcon.setVisibility(View.VISIBLE);
            // Shows the filled icon when this slide is already bookmarked for the current course,
            // lesson and element.
            if (mLessonDatabaseManager.isSlideBookmarkedInDB(new BookmarkPointer(((SlideActivity) getActivity()).mCourseId, ((SlideActivity) getActivity()).mLessonId,
                    ((SlideActivity) getActivity()).elementId, slide.getSlideId()))) {
                bookmarkIcon.setImageResource(R.mipmap.ic_bookmark_filled);
            }
        }
    }

    /**
     * Renders the slide, then restores state from the stored response. Test elements replay the
     * answer through loadSolutionLayoutForTest. Other elements choose between the retry prompt,
     * the reopened input and a result code for loadSolutionLayout. Finally the root view is tagged
     * with the slide id.
     */
    private void allowSlide(View rootView) {

        Slide slide = this.slide;
        setViewVisibilities(slide.getSlideMain());
        if (slide.getSlideMain() != null) {
            setAftdHeader(rootView, slide.getSlideMain().getAuthor(), slide.getSlideMain().getType(), slide.getSlideMain().getSubject());
        }
        if (((SlideActivity) mContext).isQRMode) {
            slideResponse = null;
        } else {

            // The stored response for this student mapping and slide; in QR mode nothing is
            // stored, so it is null.
            slideResponse = mLessonDatabaseManager.getResponseFromDB(((SlideActivity) getActivity()).mElementStudentMappingId, slide.getSlideId(), slide.getSlideType());
        }

        if (slideResponse != null) {
            GroupCommon.putDebugLog("--------- :" + slide.getSlideId() + slideResponse.toJson());
        }

        // Content-only slides skip this restore. For tests, 1 replays an answer saved before the
        // test was submitted as an editable choice, and 2 shows the graded result. These literals
        // are matched against the first- and second-attempt constants in
        // loadSolutionLayoutForTest.
        if ((slideResponse != null) && (elementType == LessonConstants.ELEMENT_TYPE_TEST) && (questionType != 2)) {
            if (slideResponse.getAttemptCount() == LessonConstants.LN_SLIDE_ATTEMPTCOUNT_ANSWEREDIN_UNSUBMITTEDTEST) {
                loadSolutionLayoutForTest(slideResponse, 1);
            } else if (slideResponse.getAttemptCount() == LessonConstants.LN_SLIDE_ATTEMPTCOUNT_FIRSTATTEMPT) {
                loadSolutionLayoutForTest(slideResponse, 2);
            }
        } else {
            if ((slideResponse != null) && (questionType != 2)) {
                int resultCode = 0;

                // A wrong first attempt with 0 coins has not yet answered the retry prompt. With
                // -1 coins the retry was accepted, so input is reopened for the second attempt.
                if ((slideResponse.getAttemptCount() == LessonConstants.LN_SLIDE_ATTEMPTCOUNT_FIRSTATTEMPT) && (slideResponse.getCoinsEarned() == 0)) {
                    showReSubmissionLayout();
                } else if (slideResponse.getAttemptCount() == LessonConstants.LN_SLIDE_ATTEMPTCOUNT_FIRSTATTEMPT && slideResponse.getCoinsEarned() == -1) {
                    showReAttemptLayout();
                } else if (slideResponse.getAttemptCount() != LessonConstants.LN_SLIDE_ATTEMPTCOUNT_NOTATTEMPTED) {
                    if ((slideResponse.getAttemptCount() == LessonConstants.LN_SLIDE_ATTEMPTCOUNT_FIRSTATTEMPT) && (slideResponse.getCoinsEarned() == 5)) {
                        resultCode = 1;
                    } else if ((slideResponse.getAttemptCount() == LessonConstants.LN_SLIDE_ATTEMPTCOUNT_SECONDATTEMPT) && (slideResponse.getCoinsEarned() == 2 || slideResponse.getCoinsEarned() == 3)) {
                        resultCode = 2;
                    } else if ((slideResponse.getAttemptCount() == LessonConstants.LN_SLIDE_ATTEMPTCOUNT_SECONDATTEMPT) && (slideResponse.getCoinsEarned() == -1 || slideResponse.getCoinsEarned() == 0)) {
                        resultCode = 3;
                    } else if ((slideResponse.getAttemptCount() == LessonConstants.LN_SLIDE_ATTEMPTCOUNT_SKIPSECONDATTEMPT) && (slideResponse.getCoinsEarned() == 0)) {
                        resultCode = 4;
                    } else if (slideResponse.getAttemptCount() == LessonConstants.LN_SLIDE_ATTEMPTCOUNT_SKIP) {
                        resultCode = 5;
                    }

                    // 0 means no known combination matched, so the input layout stays as it is.
                    if (resultCode != 0) {
                        loadSolutionLayout(slideResponse, resultCode);
                    }
                }
            } else {
                // Content-only slides never show input or result panels.
                if (2 == questionType) {
                    hideSolutionLayout();
                }
            }
        }

        // Tags the page view with the slide id, boxed as an Integer.
        rootView.setTag(Integer.valueOf(slide.getSlideId()));

    }

    /**
     * Non-cancellable prompt for slide types this code cannot render. Update opens the app's store
     * page, and Cancel finishes the host activity.
     */
    private void showAlert() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("New version is available on PlayStore. Please update.")
                .setCancelable(false)
                .setPositiveButton("Update", new DialogInterface.OnClickListener() {

                    public void onClick(final DialogInterface dialog, final int id) {

                        final String appPackageName = getActivity().getPackageName();
                        try
                        {
                            // The store app is tried first; if no activity handles its URI, the
                            // web store page for the same package opens instead.
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                        }
                        catch (ActivityNotFoundException anfe)
                        {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                        }
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

                    public void onClick(final DialogInterface dialog, final int id) {
                        getActivity().finish();
                    }
                });
        builder.show();
    }

    /**
     * Builds the visible slide: caches the correct answer, picks the answer controls for the type
     * and renders question content. For type 1 it renders options as an image, HTML or KaTeX. For
     * types other than 2 it renders the solution and video button in advance; they stay inside
     * detailsLayout until a result shows.
     */
    private void setViewVisibilities(SlideMain slideMain) {

        if (questionType != 2) {

            if ((slideMain != null) && (Common.isNotNullOrEmpty(slideMain.getSlideText()))) {
                if (Common.isNonEmpty(slideMain.getSlideText().getCorrectAnswer())) {

                    correct_answer = slideMain.getSlideText().getCorrectAnswer().trim();
                }
            }
        }

        Common.putDebugLog("index+questionType:" + index + ":" + questionType + ":" + correct_answer);

        if (questionType == 1) {
            scqAnswerLayout.setVisibility(View.VISIBLE);
            // A slide that reports 0 options is treated as having 4. For example, 3 options hides
            // D, E and F, and 0 hides E and F.
            setOptionSelectionLayout((slideMain.getSlideText().getNoOfOption() == 0 ? 4 : slideMain.getSlideText().getNoOfOption()));
            optionSelectionLayout.setVisibility(View.VISIBLE);

            fillupAnswerLayout.setVisibility(View.GONE);
            submitButton.setText("CONFIRM");
            // Tests hide the confirm button; their answers are written later through
            // saveAttemptForTest.
            if (elementType == LessonConstants.ELEMENT_TYPE_TEST) {
                confirmButtonLayout.setVisibility(View.GONE);
            } else {
                confirmButtonLayout.setVisibility(View.VISIBLE);
            }
        } else if (questionType == 3) {

            scqAnswerLayout.setVisibility(View.GONE);
            optionSelectionLayout.setVisibility(View.GONE);

            fillupAnswerLayout.setVisibility(View.VISIBLE);
            setPrefixSuffix(slideMain);
            submitButton.setText("CONFIRM");
            if (elementType == LessonConstants.ELEMENT_TYPE_TEST) {
                confirmButtonLayout.setVisibility(View.GONE);
            } else {
                confirmButtonLayout.setVisibility(View.VISIBLE);
            }
        } else if (questionType == 2) {
            scqAnswerLayout.setVisibility(View.GONE);
            optionSelectionLayout.setVisibility(View.GONE);
            fillupAnswerLayout.setVisibility(View.GONE);
            confirmButtonLayout.setVisibility(View.GONE);
        }

        // Question content for every type goes through slideManager into questionContainer, and
        // the single question TextView and its layout are hidden.
        ArrayList<ContentElement> questionContentsList = slideMain.getSlideText().getContent_array();
        textViewQn.setVisibility(View.GONE);
        oldQuestionLayout.setVisibility(View.GONE);
        slideManager.renderContentElements(questionContentsList, questionContainer);
        if (questionType == 1) {
            ArrayList<Option> option = getOptionsForSCQ(slideMain);

            String xhpi = null;
            String image = slideMain.getAnswerFormat().getImage();
            xhpi = slideMain.getAnswerFormat().getXhpi();
            Common.putDebugLog("option image: " + image + ":" + xhpi);
            // When the answer format gives an image name, one image replaces all option texts. The
            // letter buttons still select the answer.
            if (Common.isNonEmpty(image) || Common.isNonEmpty(xhpi)) {
                Common.putDebugLog("GroupCommon.isNonEmpty(image) || GroupCommon.isNonEmpty(xhdpi): " + Common.isNonEmpty(image) + ":" + Common.isNonEmpty(xhpi));
                ansimglayout.setVisibility(View.VISIBLE);
                answer_options_layout.setVisibility(View.GONE);

                // QR mode or a missing local file loads the image from the server. Otherwise it
                // loads from the lesson's local folder. getValidImageURL picks the same name for
                // both the URL tag and the load call.
                if ((((SlideActivity) mContext).isQRMode) || (!Common.isFileExist(LessonCommon.getLessonPath(((SlideActivity) getActivity()).mLessonId) + getValidImageURL(image, xhpi)))) {
                    imageViewAns.setUrl(com.brinovik.agcourse.general.Constants.serverUrl("https://learn.example/mobileapp_content/") + getValidImageURL(image, xhpi), false);
                    slideManager.loadImageFromServer(mContext, image, xhpi, imageViewAns, R.drawable.loading, false);
                } else {
                    imageViewAns.setUrl(LessonCommon.getLessonPath(((SlideActivity) mContext).mLessonId) + getValidImageURL(image, xhpi), true);
                    slideManager.loadImage(mContext, image, xhpi, imageViewAns, R.drawable.loading);
                }


            } else {
                answer_options_layout.setVisibility(View.VISIBLE);
                ansimglayout.setVisibility(View.GONE);
                // Plain options are placed by position into op1..op6 through Html.fromHtml;
                // options past the sixth have no view.
                if (!slideMain.getAnswerFormat().getUses_katex()) {
                    for (int i = 0; i < option.size(); i++) {
                        if (i == 0) {
                            op1.setText(Html.fromHtml(option.get(i).getText()));
                        }
                        if (i == 1) {
                            op2.setText(Html.fromHtml(option.get(i).getText()));
                        }
                        if (i == 2) {
                            op3.setText(Html.fromHtml(option.get(i).getText()));
                        }
                        if (i == 3) {
                            op4.setText(Html.fromHtml(option.get(i).getText()));
                        }
                        if (i == 4) {
                            op5.setText(Html.fromHtml(option.get(i).getText()));
                        }
                        if (i == 5) {
                            op6.setText(Html.fromHtml(option.get(i).getText()));
                        }
                    }
                } else {
                    renderKatexOptions(option);
                }
            }
        }

        // Solution texts and images start hidden, and the label is hidden when there is no
        // solution content. A non-empty video URL shows the video button and stores the extracted
        // id and video mode for the click handler.
        if (questionType != 2) {
            solution_text.setVisibility(View.GONE);
            solution_image.setVisibility(View.GONE);
            ArrayList<ContentElement> solutionContentsList = slideMain.getSolution().getSolution_content_array();
            if ((solutionContentsList == null) || (solutionContentsList != null && solutionContentsList.size() == 0)) {
                solutionlable.setVisibility(View.GONE);
            } else {
                slideManager.renderContentElements(solutionContentsList, solutionContainer);
            }

            if (Common.isNonEmpty(slide.getSlideMain().getSolution().getVideo())) {
                video_solution.setVisibility(View.VISIBLE);
                videoid = Common.extractYoutubeId(slideMain.getSolution().getVideo());
                Common.putDebugLog("video URL:" + slideMain.getSolution().getVideo() + "--videoid:" + videoid);

                videoMode = slideMain.getSlideText().getVideo_mode();
            }
        }
    }

    /**
     * Prefers the second argument over the first. For example, ("a.png", "a_x.png") returns
     * "a_x.png", ("a.png", "") returns "a.png", and two empty values return null.
     */
    private String getValidImageURL(String actualURL, String dummyURL) {
        if (Common.isNonEmpty(dummyURL)) {
            return dummyURL;
        } else if (Common.isNonEmpty(actualURL)) {
            return actualURL;
        } else {
            return null;
        }
    }

    /**
     * The container is hidden first, and each renderEachKatexOption call shows it again. It stays
     * hidden only when the option list is empty.
     */
    private void renderKatexOptions(ArrayList<Option> option) {
        answer_options_layout.setVisibility(View.GONE);
        for (int i = 0; i < option.size(); i++) {
            if (i == 0) {
                renderEachKatexOption(label1, op1, op1_mathview, option.get(i).getText());
            }
            if (i == 1) {
                renderEachKatexOption(label2, op2, op2_mathview, option.get(i).getText());

            }
            if (i == 2) {
                renderEachKatexOption(label3, op3, op3_mathview, option.get(i).getText());

            }
            if (i == 3) {
                renderEachKatexOption(label4, op4, op4_mathview, option.get(i).getText());
            }
            if (i == 4) {
                renderEachKatexOption(label5, op5, op5_mathview, option.get(i).getText());
            }
            if (i == 5) {
                renderEachKatexOption(label6, op6, op6_mathview, option.get(i).getText());
            }
        }
    }

    /**
     * Swaps one option from plain text to math: the label is shown, the TextView hidden and the
     * raw text handed to the math view.
     */
    private void renderEachKatexOption(TextView newLabel, TextView op, KatexView mathView, String text) {
        answer_options_layout.setVisibility(View.VISIBLE);
        newLabel.setVisibility(View.VISIBLE);
        op.setVisibility(View.GONE);
        mathView.setDisplayText(text);
    }

    /**
     * All four prefix and suffix views are hidden first, then only the non-null parts are shown.
     * On the KaTeX path HTML markup is dropped with Html.fromHtml and the remaining characters are
     * escaped again with htmlEncode before reaching the math view.
     */
    private void setPrefixSuffix(SlideMain slideMain) {
        try {
            setPrefixSuffixVisibilities(View.GONE);
            if (slideMain.getAnswerFormat().getUses_katex()) {
                if (slideMain.getAnswerFormat().getPrefix() != null) {
                    prefixTextKatex.setVisibility(View.VISIBLE);
                    prefixTextKatex.setDisplayText(TextUtils.htmlEncode(Html.fromHtml(slideMain.getAnswerFormat().getPrefix()).toString()));
                }
                if (slideMain.getAnswerFormat().getSuffix() != null) {
                    suffixTextKatex.setVisibility(View.VISIBLE);
                    suffixTextKatex.setDisplayText(TextUtils.htmlEncode(Html.fromHtml(slideMain.getAnswerFormat().getSuffix()).toString()));
                }
            } else {
                if (slideMain.getAnswerFormat().getPrefix() != null) {
                    prefixText.setVisibility(View.VISIBLE);
                    prefixText.setText(Html.fromHtml(slideMain.getAnswerFormat().getPrefix()));
                }
                if (slideMain.getAnswerFormat().getSuffix() != null) {
                    suffixText.setVisibility(View.VISIBLE);
                    suffixText.setText(Html.fromHtml(slideMain.getAnswerFormat().getSuffix()));
                }
            }
        } catch (Exception e) {

        }
    }

    private void setPrefixSuffixVisibilities(final int visibility) {
        prefixText.setVisibility(visibility);
        suffixText.setVisibility(visibility);
        prefixTextKatex.setVisibility(visibility);
        suffixTextKatex.setVisibility(visibility);
    }

    /**
     * Returns the model's option list as is; callers iterate it by position.
     */
    private ArrayList<Option> getOptionsForSCQ(SlideMain slideMain) {
        ArrayList<Option> option = slideMain.getOption();
        return option;
    }

    /**
     * Resets every unlocked button to the primary colour, then marks this one. The hide and show
     * pair runs the button's appear animation so the change is visible.
     */
    private void selectAnswer(FloatingActionButton currentOption) {
        unSelectAnswers(optionA, optionB, optionC, optionD, optionE, optionF);
        currentOption.hide(false);
        currentOption.setColorNormal(getActivity().getResources().getColor(R.color.answer_selection));
        currentOption.show(true);
    }

    /**
     * Thresholds cascade: 5 hides F, 4 hides E and F, and so on down to 2, which hides C to F. A
     * and B always stay, and 6 or more hides nothing.
     */
    private void setOptionSelectionLayout(int optionsAvailable) {

        if (optionsAvailable <= 5) {
            optionSelectionLayoutF.setVisibility(View.GONE);
            answerOptionLayoutF.setVisibility(View.GONE);
        }
        if (optionsAvailable <= 4) {
            optionSelectionLayoutE.setVisibility(View.GONE);
            answerOptionLayoutE.setVisibility(View.GONE);
        }
        if (optionsAvailable <= 3) {
            optionSelectionLayoutD.setVisibility(View.GONE);
            answerOptionLayoutD.setVisibility(View.GONE);
        }
        if (optionsAvailable <= 2) {
            optionSelectionLayoutC.setVisibility(View.GONE);
            answerOptionLayoutC.setVisibility(View.GONE);
        }

    }

    /**
     * Marks the wrong first-attempt letter red and removes its click listener so it cannot be
     * picked again. unSelectAnswers runs first, and since it keeps red buttons red, the lock
     * survives later selections.
     */
    private void lockFirstAttemptAnswer(String answer) {
        unSelectAnswers(optionA, optionB, optionC, optionD, optionE, optionF);
        switch (answer) {
            case "A":
                optionA.setColorNormal(getActivity().getResources().getColor(R.color.red));
                optionA.setOnClickListener(null);
                break;
            case "B":
                optionB.setColorNormal(getActivity().getResources().getColor(R.color.red));
                optionB.setOnClickListener(null);
                break;
            case "C":
                optionC.setColorNormal(getActivity().getResources().getColor(R.color.red));
                optionC.setOnClickListener(null);
                break;
            case "D":
                optionD.setColorNormal(getActivity().getResources().getColor(R.color.red));
                optionD.setOnClickListener(null);
                break;
            case "E":
                optionE.setColorNormal(getActivity().getResources().getColor(R.color.red));
                optionE.setOnClickListener(null);
                break;
            case "F":
                optionF.setColorNormal(getActivity().getResources().getColor(R.color.red));
                optionF.setOnClickListener(null);
                break;
        }
    }

    /**
     * Buttons already red are left alone, so a locked answer keeps its colour while others return
     * to primary.
     */
    private void unSelectAnswers(FloatingActionButton... options) {
        for (FloatingActionButton currentOption : options) {
            if (currentOption.getColorNormal() != getActivity().getResources().getColor(R.color.red)) {
                currentOption.setColorNormal(getActivity().getResources().getColor(R.color.primary));
            }
        }

    }

    /**
     * Validates before grading: single-choice needs a selection, and fill-up needs non-blank text,
     * which is trimmed before grading. Other types only log. IOExceptions from grading are printed
     * and otherwise ignored.
     */
    private void submitAnswer(int questionType) {
        switch (questionType) {
            case 1:
                if (selectedAnswer == 0) {
                    Common.showError(getActivity(), "Please select any option to confirm");
                } else {
                    try {
                        submitSCQ(selectedAnswer);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                break;
            case 3:
                if (fillupEdittext.getText().toString().trim().equals("")) {
                    Common.showError(getActivity(), "Please enter a valid answer");
                } else {
                    try {
                        submitFillupQuestion(fillupEdittext.getText().toString().trim());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                break;
            default:
                Common.putDebugLog("Unhandled Slide Type..");
                break;
        }

    }

    /**
     * Grades one choice against the stored option number. Outside QR mode, the attempt count
     * decides the step: a first attempt earns 5 coins or 0 and the retry prompt, and a second
     * earns 3 or -1 with the final result. The slide is then marked complete and synced. QR mode
     * only shows the result.
     */
    private void submitSCQ(int selectedAns) throws IOException {
        int correctAnswer = getSCQCorrectAnswer();

        // Any attempt count other than not-attempted or first attempt writes nothing to the
        // database here, but still marks completion and syncs.
        if (!((SlideActivity) mContext).isQRMode) {
            ansstate = sharedpreference.get_USER_ANS_STATUS();
            slideResponse.setUserScore(getScore());

            if (slideResponse.getAttemptCount() == LessonConstants.LN_SLIDE_ATTEMPTCOUNT_NOTATTEMPTED) {
                slideResponse.setAttemptCount(1);
                slideResponse.setAttempt1Ans("" + oplist.get(selectedAns - 1));
                if (selectedAns == correctAnswer) {
                    mLessonDatabaseManager.addFirstAttemptToDB(((SlideActivity) getActivity()).mElementStudentMappingId, slide.getSlideId(), "" + oplist.get(selectedAns - 1), 5, 5);
                    slideResponse.setCoinsEarned(5);
                    showSolutionLayout(true, getResources().getColor(R.color.ques_correct), R.mipmap.check, "&#9786; CONGRATS!", 1);
                } else {
                    mLessonDatabaseManager.addFirstAttemptToDB(((SlideActivity) getActivity()).mElementStudentMappingId, slide.getSlideId(), "" + oplist.get(selectedAns - 1), 0, 0);
                    slideResponse.setCoinsEarned(0);
                    showReSubmissionLayout();
                }
            } else if (slideResponse.getAttemptCount() == LessonConstants.LN_SLIDE_ATTEMPTCOUNT_FIRSTATTEMPT) {
                slideResponse.setAttemptCount(2);
                slideResponse.setAttempt2Ans("" + oplist.get(selectedAns - 1));
                if (selectedAns == correctAnswer) {
                    mLessonDatabaseManager.addSecondAttemptToDB(((SlideActivity) getActivity()).mElementStudentMappingId, slide.getSlideId(), "" + oplist.get(selectedAns - 1), 3, 3);
                    slideResponse.setCoinsEarned(3);
                    showSolutionLayout(true, getResources().getColor(R.color.ques_correct), R.mipmap.check, "&#9786; CONGRATS!", 2);
                } else {
                    mLessonDatabaseManager.addSecondAttemptToDB(((SlideActivity) getActivity()).mElementStudentMappingId, slide.getSlideId(), "" + oplist.get(selectedAns - 1), 0, -1);
                    slideResponse.setCoinsEarned(-1);
                    showSolutionLayout(false, getResources().getColor(R.color.ques_wrong), R.mipmap.close, "&#128532; Oops!", 3);
                }
            }

            ((SlideActivity) getActivity()).setmCompletionArray(index);
            LessonCommon.sendAllUnsyncLessonResponses(mContext, ((SlideActivity) getActivity()).mCourseId, ((SlideActivity) getActivity()).mLessonId);

        } else {
            if (selectedAns == correctAnswer) {
                showSolutionLayout(true, getResources().getColor(R.color.ques_correct), R.mipmap.check, "&#9786; CONGRATS!", 1);
            } else {
                showSolutionLayout(false, getResources().getColor(R.color.ques_wrong), R.mipmap.close, "&#128532; Oops!", 4);

            }
        }

    }

    /**
     * Parses the stored 1-based option number, returning -1 when it is missing or not an integer,
     * so no selection 1..6 can match it.
     */
    private int getSCQCorrectAnswer() {
        try {
            return Integer.parseInt(slide.getSlideMain().getSlideText().getCorrectAnswer());
        } catch (Exception ex) {
            return -1;
        }
    }

    /**
     * Raw correct answer text, untrimmed, compared as is by submitFillupQuestion's exact-match
     * step.
     */
    private String getShortAnsCorrectAnswer() {
        return slide.getSlideMain().getSlideText().getCorrectAnswer();
    }

    /**
     * Range bounds from the answer format as text, either of which may be null or empty; callers
     * decide whether a range applies.
     */
    private String[] getShortAnswerRange() {
        String[] range = new String[2];
        range[0] = null;
        range[1] = null;
        range[0] = slide.getSlideMain().getAnswerFormat().getRange1();
        range[1] = slide.getSlideMain().getAnswerFormat().getRange2();
        return range;
    }

    /**
     * The slide's mark, copied into the response as the user score on each stored attempt.
     */
    private int getScore() {
        return slide.getSlideMain().getSlideText().getMark();
    }

    /**
     * Grades a fill-up answer in three steps. An exact string match wins, then a numeric
     * comparison, then the range. If either value is not a number the answer is graded wrong and
     * stored in the catch block, which returns early. Otherwise the result is stored with the same
     * coin scheme as single-choice slides.
     */
    private void submitFillupQuestion(String submittedAnswerStr) throws IOException {
        boolean answerCorrect = false;

        // Input is locked before grading, so the box shows a disabled style whichever branch
        // follows.
        Common.hideKeyBoardFromEditText(fillupEdittext, getActivity());
        Common.setFocus(mContext, false, fillupEdittext);
        fillupEdittext.setBackground(getActivity().getResources().getDrawable(R.drawable.fillup_editbox_disabled));

        Float submittedAnswer = new Float("0");
        Float correctAnswer = new Float("0");

        if (submittedAnswerStr.equals(getShortAnsCorrectAnswer())) {
            answerCorrect = true;
            Common.putDebugLog("(submittedAnswerStr.equals(getShortAnsCorrectAnswer())):" + submittedAnswerStr.equals(getShortAnsCorrectAnswer()));
        } else {
            try {
                submittedAnswer = Float.parseFloat(submittedAnswerStr);
                Common.putDebugLog("submittedAnswer:" + submittedAnswer);
                correctAnswer = Float.parseFloat(getShortAnsCorrectAnswer());
                Common.putDebugLog("correctAnswer:" + correctAnswer);
            } catch (Exception ex) {
                ex.printStackTrace();
                if (!((SlideActivity) mContext).isQRMode) {
                    slideResponse.setUserScore(getScore());
                    if (slideResponse.getAttemptCount() == LessonConstants.LN_SLIDE_ATTEMPTCOUNT_NOTATTEMPTED) {
                        slideResponse.setAttemptCount(1);
                        slideResponse.setCoinsEarned(0);
                        slideResponse.setAttempt1Ans("" + submittedAnswerStr);
                        mLessonDatabaseManager.addFirstAttemptToDB(((SlideActivity) getActivity()).mElementStudentMappingId, slide.getSlideId(), submittedAnswerStr, 0, 0);
                        showReSubmissionLayout();
                    } else if (slideResponse.getAttemptCount() == LessonConstants.LN_SLIDE_ATTEMPTCOUNT_FIRSTATTEMPT) {
                        slideResponse.setAttemptCount(2);
                        slideResponse.setCoinsEarned(-1);
                        slideResponse.setAttempt2Ans("" + submittedAnswerStr);
                        mLessonDatabaseManager.addSecondAttemptToDB(((SlideActivity) getActivity()).mElementStudentMappingId, slide.getSlideId(), submittedAnswerStr, 0, -1);
                        showSolutionLayout(false, getResources().getColor(R.color.ques_wrong), R.mipmap.close, "&#128532; Oops!", 3);
                    }
                    ((SlideActivity) getActivity()).setmCompletionArray(index);
                } else {
                    showSolutionLayout(false, getResources().getColor(R.color.ques_wrong), R.mipmap.close, "&#128532; Oops!", 4);
                }
                return;
            }
            // With correct answer "9.8" and range 9.7 to 9.9, "9.80" passes as an equal float and
            // "9.75" passes by range. With no range the bounds stay 0 and 0, and "9.75" fails.
            float answerRangeStart = 0;
            float answerRangeEnd = 0;

            // Both bounds must be non-empty to count. A bound that fails to parse is printed and
            // leaves the bounds at 0, or with only the start set when the second bound fails.
            if ((getShortAnswerRange()[0] != null && !getShortAnswerRange()[0].equals("")) && (getShortAnswerRange()[1] != null && !getShortAnswerRange()[1].equals(""))) {
                try {
                    Common.putDebugLog("Range specified");
                    answerRangeStart = Float.parseFloat(getShortAnswerRange()[0]);
                    answerRangeEnd = Float.parseFloat(getShortAnswerRange()[1]);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            Common.putDebugLog("answerRangeStart:" + answerRangeStart + ":answerRangeEnd:" + answerRangeEnd);
            Common.putDebugLog("(submittedAnswer == correctAnswer):" + (submittedAnswer.equals(correct_answer)) + ":vs:" + (submittedAnswer == correctAnswer));
            Common.putDebugLog("(answerRangeStart <= submittedAnswer && answerRangeEnd >= submittedAnswer):" + (answerRangeStart <= submittedAnswer && answerRangeEnd >= submittedAnswer));
            Common.putDebugLog("((submittedAnswer == correctAnswer) || (answerRangeStart <= submittedAnswer && answerRangeEnd >= submittedAnswer && !(answerRangeStart==0&&answerRangeEnd==0))):" + ((submittedAnswer == correctAnswer) || (answerRangeStart <= submittedAnswer && answerRangeEnd >= submittedAnswer && !(answerRangeStart == 0 && answerRangeEnd == 0))));
            // A zero-zero range means no range was given
            if (submittedAnswer.equals(correctAnswer) || (((answerRangeStart == 0 && answerRangeEnd == 0) ? false : (answerRangeStart <= submittedAnswer && answerRangeEnd >= submittedAnswer)))) {
                // Reached through a numeric equality or a hit inside a given range; the exact-text
                // case set this flag earlier.
                answerCorrect = true;
            }
        }


        // Same attempt flow as submitSCQ, storing the trimmed text instead of a letter: first
        // attempt 5 or 0 coins, second attempt 3 or -1.
        if (!((SlideActivity) mContext).isQRMode) {
            ansstate = sharedpreference.get_USER_ANS_STATUS();
            slideResponse.setUserScore(getScore());

            if (slideResponse.getAttemptCount() == LessonConstants.LN_SLIDE_ATTEMPTCOUNT_NOTATTEMPTED) {
                slideResponse.setAttemptCount(1);
                slideResponse.setAttempt1Ans("" + submittedAnswerStr);
                if (answerCorrect) {
                    mLessonDatabaseManager.addFirstAttemptToDB(((SlideActivity) getActivity()).mElementStudentMappingId, slide.getSlideId(), submittedAnswerStr, 5, 5);
                    slideResponse.setCoinsEarned(5);
                    showSolutionLayout(true, getResources().getColor(R.color.ques_correct), R.mipmap.check, "&#9786; CONGRATS!", 1);
                } else {
                    mLessonDatabaseManager.addFirstAttemptToDB(((SlideActivity) getActivity()).mElementStudentMappingId, slide.getSlideId(), submittedAnswerStr, 0, 0);
                    slideResponse.setCoinsEarned(0);
                    showReSubmissionLayout();
                }
            } else if (slideResponse.getAttemptCount() == LessonConstants.LN_SLIDE_ATTEMPTCOUNT_FIRSTATTEMPT) {
                slideResponse.setAttemptCount(2);
                slideResponse.setAttempt2Ans("" + submittedAnswerStr);
                if (answerCorrect) {
                    mLessonDatabaseManager.addSecondAttemptToDB(((SlideActivity) getActivity()).mElementStudentMappingId, slide.getSlideId(), submittedAnswerStr, 3, 3);
                    slideResponse.setCoinsEarned(3);
                    showSolutionLayout(true, getResources().getColor(R.color.ques_correct), R.mipmap.check, "&#9786; CONGRATS!", 2);
                } else {
                    mLessonDatabaseManager.addSecondAttemptToDB(((SlideActivity) getActivity()).mElementStudentMappingId, slide.getSlideId(), submittedAnswerStr, 0, -1);
                    slideResponse.setCoinsEarned(-1);
                    showSolutionLayout(false, getResources().getColor(R.color.ques_wrong), R.mipmap.close, "&#128532; Oops!", 3);
                }
            }

            ((SlideActivity) getActivity()).setmCompletionArray(index);
            LessonCommon.sendAllUnsyncLessonResponses(mContext, ((SlideActivity) getActivity()).mCourseId, ((SlideActivity) getActivity()).mLessonId);


        } else {
            if (answerCorrect) {
                showSolutionLayout(true, getResources().getColor(R.color.ques_correct), R.mipmap.check, "&#9786; CONGRATS!", 1);
            } else {
                showSolutionLayout(false, getResources().getColor(R.color.ques_wrong), R.mipmap.close, "&#128532; Oops!", 4);
            }
        }
    }

    /**
     * Lifecycle hooks here only log the slide id.
     */
    @Override
    public void onPause() {
        super.onPause();


        Common.putDebugLog("SlideActivityFragment onPause called.." + slide.getSlideId());

    }

    @Override
    public void onResume() {
        super.onResume();

        Common.putDebugLog("SlideActivityFragment onResume called.." + slide.getSlideId());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Rebuilds a stored result without animation, using the status codes from allowSlide. Status 1
     * or 2 is correct, 3 or 4 is wrong with the correct answer shown, and 5 is skipped. The
     * fill-up box shows the latest stored attempt and is disabled.
     */
    private void loadSolutionLayout(SlideResponse slideResponseInput, int status) {
        final String colon = ":";
        submitLayout.setVisibility(View.GONE);
        detailsLayout.setVisibility(View.VISIBLE);

        // The second attempt is preferred, so a box answered twice shows the final answer.
        if (Common.isNonEmpty(slideResponseInput.getAttempt2Ans())) {
            fillupEdittext.setText(slideResponseInput.getAttempt2Ans());
        } else if (Common.isNonEmpty(slideResponseInput.getAttempt1Ans())) {
            fillupEdittext.setText(slideResponseInput.getAttempt1Ans());
        }

        Common.setFocus(mContext, false, fillupEdittext);
        fillupEdittext.setBackground(getActivity().getResources().getDrawable(R.drawable.fillup_editbox_disabled));
        commentmsg.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        scrollView.fullScroll(View.FOCUS_DOWN);

        String correctAnswerPrefix = "Correct Answer";
        if (status == 1 || status == 2) {
            anslayout.setBackgroundColor(getResources().getColor(R.color.ques_correct));
            tick_icon.setImageResource(R.mipmap.check);
            commentmsg.setText(Html.fromHtml("&#9786; CONGRATS!"));
            anslinlayout3.setVisibility(View.GONE);

            if (status == 1) {
                answeredcmt.setText("Your answer " + slideResponseInput.getAttempt1Ans() + " is correct");
            } else if (status == 2) {
                answeredcmt.setText("Your first answer " + slideResponseInput.getAttempt1Ans() + " was wrong" + "\nYour second answer " + slideResponseInput.getAttempt2Ans() + " is correct");
            }
        } else if (status == 3 || status == 4) {
            anslayout.setBackgroundColor(getResources().getColor(R.color.ques_wrong));
            tick_icon.setImageResource(R.mipmap.close);
            commentmsg.setText(Html.fromHtml("&#128532; Oops!"));
            anslinlayout2.setVisibility(View.GONE);

            if (questionType == 1) {
                // Single-choice answers are shown as a letter. A correct answer that does not
                // parse leaves only the prefix text.
                if (getSCQCorrectAnswer() != -1) {
                    comment.setText(correctAnswerPrefix + colon + " " + oplist.get(getSCQCorrectAnswer() - 1));
                } else {
                    comment.setText(correctAnswerPrefix + colon + " ");
                }

            } else if (questionType == 3) {
                comment.setText(correctAnswerPrefix + colon + " " + correct_answer);
            }

            if (status == 3) {
                answered.setText("First Answer: " + slideResponseInput.getAttempt1Ans() + "\nSecond Answer: " + slideResponseInput.getAttempt2Ans());

            } else if (status == 4) {
                answered.setText("Your Answer: " + slideResponseInput.getAttempt1Ans());
            }

        } else if (status == 5) {
            // Skipped results show the correct answer in the main comment line and a dismiss icon
            // instead of the tick.
            anslayout.setBackgroundColor(getResources().getColor(R.color.ques_wrong));

            if (questionType == 1) {
                answeredcmt.setText(correctAnswerPrefix + colon + " " + oplist.get(getSCQCorrectAnswer() - 1));
            } else if (questionType == 3) {
                answeredcmt.setText(correctAnswerPrefix + colon + " " + correct_answer);
            }
            tick_icon.setVisibility(View.GONE);
            commentmsg.setText(Html.fromHtml("Skipped!"));
            commentmsg.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_dismiss, 0, 0, 0);
        }
    }

    /**
     * Restores a test slide. For the first-attempt code the stored answer is selected again, or
     * typed back into the box, so it stays editable. For the second-attempt code the input is
     * locked and the result is graded through LessonCommon.calculateScoreAndCoinForGivenTestSlide,
     * where 5 means correct.
     */
    private void loadSolutionLayoutForTest(SlideResponse slideResponseInput, int attemptCount) {

        commentmsg.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

        String yourAnswerPrefix = "Your Answer";
        String correctAnswerPrefix = "Correct Answer";
        String colon = ":";

        if (attemptCount == LessonConstants.LN_SLIDE_ATTEMPTCOUNT_FIRSTATTEMPT) {
            if ((slideResponseInput != null) && (questionType == 1)) {
                // Each letter is checked separately; an answer outside A to F selects nothing and
                // leaves selectedAnswer unchanged.
                if (slideResponseInput.getAttempt1Ans().equalsIgnoreCase("A")) {
                    selectedAnswer = 1;
                    selectAnswer(optionA);
                }
                if (slideResponseInput.getAttempt1Ans().equalsIgnoreCase("B")) {
                    selectedAnswer = 2;
                    selectAnswer(optionB);
                }
                if (slideResponseInput.getAttempt1Ans().equalsIgnoreCase("C")) {
                    selectedAnswer = 3;
                    selectAnswer(optionC);
                }
                if (slideResponseInput.getAttempt1Ans().equalsIgnoreCase("D")) {
                    selectedAnswer = 4;
                    selectAnswer(optionD);
                }
                if (slideResponseInput.getAttempt1Ans().equalsIgnoreCase("E")) {
                    selectedAnswer = 5;
                    selectAnswer(optionE);
                }
                if (slideResponseInput.getAttempt1Ans().equalsIgnoreCase("F")) {
                    selectedAnswer = 6;
                    selectAnswer(optionF);
                }
            } else if ((slideResponseInput != null) && (questionType == 3)) {
                fillupEdittext.setText(slideResponseInput.getAttempt1Ans());
            }
        } else if (attemptCount == LessonConstants.LN_SLIDE_ATTEMPTCOUNT_SECONDATTEMPT) {
            submitLayout.setVisibility(View.GONE);
            detailsLayout.setVisibility(View.VISIBLE);
            Common.setFocus(mContext, false, fillupEdittext);
            fillupEdittext.setBackground(getActivity().getResources().getDrawable(R.drawable.fillup_editbox_disabled));

            scrollView.fullScroll(View.FOCUS_DOWN);

            // An empty first answer means the test slide was left unanswered, so it is shown as
            // wrong with the correct answer.
            if (slideResponseInput.getAttempt1Ans().equals("")) {
                anslayout.setBackgroundColor(getResources().getColor(R.color.ques_wrong));
                tick_icon.setImageResource(R.mipmap.close);
                commentmsg.setText(Html.fromHtml("&#128532; Oops!"));
                anslinlayout2.setVisibility(View.GONE);

                if (questionType == 1) {
                    if (getSCQCorrectAnswer() != -1) {
                        comment.setText(correctAnswerPrefix + colon + " " + oplist.get(getSCQCorrectAnswer() - 1));
                    } else {
                        comment.setText(correctAnswerPrefix + colon + " ");
                    }

                } else if (questionType == 3) {
                    comment.setText(correctAnswerPrefix + colon + " " + correct_answer);
                }

                answered.setText("You didnt answer");
            } else {

                int correctnessIndicator = LessonCommon.calculateScoreAndCoinForGivenTestSlide(slideResponseInput.getAttempt1Ans(), slide);
                if (5 == correctnessIndicator) {
                    fillupEdittext.setText(slideResponseInput.getAttempt1Ans());
                    anslayout.setBackgroundColor(getResources().getColor(R.color.ques_correct));
                    tick_icon.setImageResource(R.mipmap.check);
                    commentmsg.setText(Html.fromHtml("&#9786; CONGRATS!"));
                    anslinlayout3.setVisibility(View.GONE);

                    answeredcmt.setText("Your answer " + slideResponseInput.getAttempt1Ans() + " is correct");
                } else {
                    fillupEdittext.setText(slideResponseInput.getAttempt1Ans());
                    anslayout.setBackgroundColor(getResources().getColor(R.color.ques_wrong));
                    tick_icon.setImageResource(R.mipmap.close);
                    commentmsg.setText(Html.fromHtml("&#128532; Oops!"));
                    anslinlayout2.setVisibility(View.GONE);

                    if (questionType == 1) {
                        if (getSCQCorrectAnswer() != -1) {
                            comment.setText(correctAnswerPrefix + colon + " " + oplist.get(getSCQCorrectAnswer() - 1));
                        } else {
                            comment.setText(correctAnswerPrefix + colon + " ");
                        }

                    } else if (questionType == 3) {
                        comment.setText(correctAnswerPrefix + colon + " " + correct_answer);
                    }

                    answered.setText(yourAnswerPrefix + colon + " " + slideResponseInput.getAttempt1Ans());
                }

            }

        }

    }

    /**
     * Shows a fresh result: it hides the input, fades the panel in and plays the host's animation
     * for correct answers. Then it fills the texts for status 1 or 2 (correct), 3 or 4 (wrong) or
     * 5 (skipped). In QR mode slideResponse is null, so generic texts replace the stored answers.
     */
    private void showSolutionLayout(boolean correctAnswer, final int layoutColor, final int iconId, String feedbackMessage, int status) {
        final String colon = ":";
        submitLayout.setVisibility(View.GONE);
        detailsLayout.setVisibility(View.VISIBLE);
        // The panel starts transparent, and the 600 ms animation brings alpha to 1. Its end
        // callback scrolls to the bottom so the result is in view.
        detailsLayout.setAlpha(0);
        if (correctAnswer) {
            ((SlideActivity) getActivity()).playLottieAnimation();
        }
        detailsLayout.animate().translationY(detailsLayout.getHeight()).alpha(1.0f).setDuration(600).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                scrollView.fullScroll(View.FOCUS_DOWN);
            }
        });
        anslayout.setBackgroundColor(layoutColor);
        tick_icon.setImageResource(iconId);
        commentmsg.setText(Html.fromHtml(feedbackMessage));
        String yourAnswerPrefix = "Your Answer";
        String correctAnswerPrefix = "Correct Answer";
        if (status == 5) {
            tick_icon.setVisibility(View.GONE);
            Common.setFocus(mContext, false, fillupEdittext);
            commentmsg.setText(Html.fromHtml("Skipped!"));
            commentmsg.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_dismiss, 0, 0, 0);
            fillupEdittext.setBackground(getActivity().getResources().getDrawable(R.drawable.fillup_editbox_disabled));

            if (questionType == 1) {
                answeredcmt.setText(correctAnswerPrefix + colon + " " + oplist.get(getSCQCorrectAnswer() - 1));
            } else if (questionType == 3) {
                answeredcmt.setText(correctAnswerPrefix + colon + " " + correct_answer);
            }
        } else {
            commentmsg.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            if (correctAnswer) {
                anslinlayout3.setVisibility(View.GONE);
                if (!((SlideActivity) mContext).isQRMode) {
                    if (questionType == 1) {

                        if (status == 1) {
                            answeredcmt.setText("Your answer " + slideResponse.getAttempt1Ans() + " is correct");
                        }
                        if (status == 2) {
                            answeredcmt.setText("Your first answer " + slideResponse.getAttempt1Ans() + " was wrong" + "\nYour second answer " + slideResponse.getAttempt2Ans() + " is correct");
                        }


                    } else if (questionType == 3) {
                        if (status == 1) {
                            answeredcmt.setText("Your answer " + slideResponse.getAttempt1Ans() + " is correct");
                        }
                        if (status == 2) {
                            answeredcmt.setText("Your first answer " + slideResponse.getAttempt1Ans() + " was wrong" + "\nYour second answer " + slideResponse.getAttempt2Ans() + " is correct");

                        }
                    }


                } else {
                    answeredcmt.setText("Your answer is correct");
                }

            } else {
                anslinlayout2.setVisibility(View.GONE);
                if (!((SlideActivity) mContext).isQRMode) {
                    if (questionType == 1) {
                        if (status == 3) {
                            answered.setText("First Answer: " + slideResponse.getAttempt1Ans() + "\nSecond Answer: " + slideResponse.getAttempt2Ans());
                        } else if (status == 4) {
                            answered.setText(yourAnswerPrefix + colon + " " + slideResponse.getAttempt1Ans());
                        }
                        // correct_answer holds the option number as text here, so "2" gives "B".
                        comment.setText(correctAnswerPrefix + colon + " " + oplist.get(Integer.parseInt(correct_answer) - 1));
                    } else if (questionType == 3) {
                        if (status == 3) {
                            answered.setText("First Answer: " + slideResponse.getAttempt1Ans() + "\nSecond Answer: " + slideResponse.getAttempt2Ans());
                        } else if (status == 4) {
                            answered.setText(yourAnswerPrefix + colon + " " + slideResponse.getAttempt1Ans());
                        }
                        comment.setText(correctAnswerPrefix + colon + " " + correct_answer);
                    }

                } else {
                    answered.setText("Your Answer is Wrong ");
                    comment.setText(correctAnswerPrefix + colon + " " + correct_answer);
                }
            }

        }

    }

    /**
     * Shown after a wrong first attempt, with the wrong answer and the coin-investment text. For
     * single-choice slides the wrong letter is locked and the selection cleared. For fill-up
     * slides the box is disabled and shows the first answer. Input controls are hidden until the
     * user picks retry or show answer.
     */
    private void showReSubmissionLayout() {
        reSubmitLineOne.setText(Html.fromHtml("&#128532; Oops!"));
        reSubmitLineTwo.setText("Your answer " + slideResponse.getAttempt1Ans() + " is wrong\n" + LessonConstants.LN_STRING_INVEST_COIN);
        if (questionType == 1) {
            lockFirstAttemptAnswer(slideResponse.getAttempt1Ans());
            selectedAnswer = 0;
        } else if (questionType == 3) {
            Common.setFocus(mContext, false, fillupEdittext);
            fillupEdittext.setBackground(getActivity().getResources().getDrawable(R.drawable.fillup_editbox_disabled));
            if (Common.isNonEmpty(slideResponse.getAttempt1Ans())) {
                fillupEdittext.setText(slideResponse.getAttempt1Ans());
            }
        }

        submitLayout.setVisibility(View.GONE);

        reSubmissionLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Reopens input for the second attempt. Single-choice slides lock the first wrong letter, and
     * fill-up slides make the box focusable with the error style and the previous answer. Skip is
     * hidden, so a second attempt cannot be skipped.
     */
    private void showReAttemptLayout() {

        if (questionType == 1) {
            lockFirstAttemptAnswer(slideResponse.getAttempt1Ans());
            selectedAnswer = 0;
        } else if (questionType == 3) {
            Common.setFocus(mContext, true, fillupEdittext);
            fillupEdittext.setBackground(getActivity().getResources().getDrawable(R.drawable.fillup_error_editbox));
            fillupEdittext.setText("" + slideResponse.getAttempt1Ans());
        }

        submitLayout.setVisibility(View.VISIBLE);
        skipButton.setVisibility(View.GONE);

        reSubmissionLayout.setVisibility(View.GONE);

    }

    /**
     * Used only for content-only slides, which have neither input nor result panels.
     */
    private void hideSolutionLayout() {

        submitLayout.setVisibility(View.GONE);
        detailsLayout.setVisibility(View.GONE);
    }

    /**
     * Called by the host to store test answers from the current controls. A given answer is always
     * stored with 5 and 5 or 0 and 0 coins. With nothing selected or typed, the earlier first
     * answer, or "" if there is no response, is written only when both_score_save is true. Stored
     * responses are then synced.
     */
    public void saveAttemptForTest(boolean both_score_save) {
        String correctAnswerStr = "";
        if (mLessonDatabaseManager != null) {
            if (questionType == 1) {

                if (selectedAnswer == 0) {
                    String attempt1answerStr = "";
                    if (slideResponse != null) {
                        attempt1answerStr = slideResponse.getAttempt1Ans();
                    }

                    if (both_score_save) {
                        mLessonDatabaseManager.addTestAttemptToDB(((SlideActivity) getActivity()).mElementStudentMappingId, slide.getSlideId(), attempt1answerStr, 0, 0);
                    }
                } else {
                    // Despite its name, this holds the selected letter, for example "D" for
                    // selectedAnswer 4, not the correct answer.
                    correctAnswerStr = oplist.get(selectedAnswer - 1).toString();
                    if (selectedAnswer == getSCQCorrectAnswer()) {
                        mLessonDatabaseManager.addTestAttemptToDB(((SlideActivity) getActivity()).mElementStudentMappingId, slide.getSlideId(), "" + correctAnswerStr, 5, 5);
                    } else {
                        mLessonDatabaseManager.addTestAttemptToDB(((SlideActivity) getActivity()).mElementStudentMappingId, slide.getSlideId(), "" + correctAnswerStr, 0, 0);
                    }
                }
            } else if (questionType == 3) {

                if (fillupEdittext.getText().toString().trim().equals("")) {
                    String attempt1answerStr = "";
                    if (slideResponse != null) {
                        attempt1answerStr = slideResponse.getAttempt1Ans();
                    }
                    if (both_score_save) {
                        mLessonDatabaseManager.addTestAttemptToDB(((SlideActivity) getActivity()).mElementStudentMappingId, slide.getSlideId(), attempt1answerStr, 0, 0);
                    }
                } else {
                    // Fill-up grading for tests is delegated to LessonCommon.isFillUpAnsCorrect
                    // with the raw range strings.
                    if (LessonCommon.isFillUpAnsCorrect(fillupEdittext.getText().toString().trim(), getShortAnsCorrectAnswer(), getShortAnswerRange()[0], getShortAnswerRange()[1])) {
                        mLessonDatabaseManager.addTestAttemptToDB(((SlideActivity) getActivity()).mElementStudentMappingId, slide.getSlideId(), fillupEdittext.getText().toString().trim(), 5, 5);
                    } else {
                        mLessonDatabaseManager.addTestAttemptToDB(((SlideActivity) getActivity()).mElementStudentMappingId, slide.getSlideId(), fillupEdittext.getText().toString().trim(), 0, 0);
                    }
                }
            }
            LessonCommon.sendAllUnsyncLessonResponses(mContext, ((SlideActivity) getActivity()).mCourseId, ((SlideActivity) getActivity()).mLessonId);
        }
    }
}
