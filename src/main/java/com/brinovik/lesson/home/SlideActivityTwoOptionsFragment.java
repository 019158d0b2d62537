/*
 * Shows one two-option lesson question, takes the learner's pick, grades it and reveals the
 * solution. onCreateView parses the slide JSON from the fragment arguments. Slide type 4 goes on
 * through checkButtonVisibilities and allowSlide; any other type gets an update prompt instead.
 * allowSlide renders the question, options and solution, then reloads any stored SlideResponse to
 * restore a finished state. The click and touch listeners share selectedAnswer (0 none, 1 option
 * A, 2 option B). submitSCQ and saveAttemptForTest use it to write attempts to
 * LessonDatabaseManager and start a sync of unsynced responses.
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
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brinovik.agcourse.R;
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
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Fragment for a single-choice question with exactly two options, A and B, hosted by
 * SlideActivity; it casts its context to that activity everywhere.
 */
public class SlideActivityTwoOptionsFragment extends Fragment {

    /**
     * Confirm button; its text is forced to "CONFIRM" in setViewVisibilities and it submits
     * through submitAnswer.
     */
    private Button submitButton = null;
    /**
     * submitLayout holds the option-picking controls and detailsLayout holds the graded result;
     * the result paths hide the first and show the second.
     */
    private RelativeLayout submitLayout = null, detailsLayout = null;
    private Context mContext;
    private SharedPreferenceHelper sharedpreference = null;
    private TextView textViewQn = null;
    private LinearLayout oldQuestionLayout = null;
    private ScrollView scrollView = null;
    /**
     * Current pick: 0 means nothing chosen, 1 is option A, 2 is option B; the numbers match the
     * integer form of the slide's correct answer.
     */
    private int selectedAnswer = 0;
    private TextView answeredcmt, commentmsg, answered, comment, optionsLoader, solutionlable;
    private Button video_solution;
    private String videoMode;

    /**
     * Answer status array read from shared preferences at init and re-read on every non-QR
     * submission.
     */
    private String[] ansstate;
    /**
     * Trimmed correct-answer string copied from the slide text in setViewVisibilities; grading
     * itself re-parses the slide through getSCQCorrectAnswer.
     */
    private String correct_answer = "";
    private LessonDatabaseManager mLessonDatabaseManager = null;
    private LinearLayout questionContainer = null, solutionContainer = null;
    /**
     * questionType stays -1 until setQuestionType accepts a slide of type 4.
     */
    private int elementType, questionType = -1;
    /**
     * Stored progress for this slide; loaded from the database in allowSlide, left null in QR mode
     * and replaceable from outside through updateResponse.
     */
    SlideResponse slideResponse = null;
    private File file = null;
    private SlideFragmentSupportManager slideManager = null;
    private LinearLayout anslinlayout2, anslinlayout3;
    private LinearLayout confirmButtonLayout = null;
    private JSONObject props;
    private Button skipButton = null;
    private CustomDialog skipDialog = null;
    private ImageView bookmarkIcon = null;
    /**
     * index comes from the QUESTION_ID argument and marks this slide in the activity's completion
     * array; total_ques is read from the arguments too.
     */
    int index, total_ques;
    private Slide slide;
    /**
     * Each option has a plain-text view and a KatexView in two places, the picking area (opA/opB)
     * and the graded review area (ansOpA/ansOpB).
     */
    private TextView opA,opB, ansOpA, ansOpB;
    private KatexView opAkatex, opBkatex, ansOpAkatex, ansOpBkatex;
    RelativeLayout anslayout;
    private RelativeLayout opALayout, opBLayout, ansOpALayout, ansOpBLayout;
    private ImageView ansTickIcon1, ansTickIcon2;
    private String videoid;
    private LinearLayout optionSelectionLayout=null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.lesson_fragment_two_options_question, container, false);
        // Views and helpers must be bound first, because setQuestionType fills and shows them
        // straight away.
        initializeVariables(view);
        Bundle bundle = this.getArguments();
        index = bundle.getInt("QUESTION_ID");
        total_ques = bundle.getInt("total_ques");
        elementType = bundle.getInt("elementtype");
        String questionText = bundle.getString("QUESTION_TEXT");
        try {
            slide = Slide.fromJson(questionText);
        } catch (Exception e) {
        }
        int type= slide.getSlideType();
        // Everything after parsing depends on the slide type, so the view is returned only once it
        // is filled or the update prompt is up.
        setQuestionType(type, view);

        return view;
    }

    /**
     * Lets the host hand in a fresh SlideResponse; the skip and submit paths then update that
     * object in place.
     */
    public void updateResponse(SlideResponse response) {
        slideResponse = response;
    }

    /**
     * Binds every view, creates the helpers and wires the shared click, touch and skip-dialog
     * listeners. It must run before any method that touches these fields.
     */
    private void initializeVariables(final View view) {

        mContext = getActivity();
        slideManager = new SlideFragmentSupportManager(getActivity(), this);
        mLessonDatabaseManager = new LessonDatabaseManager(mContext);
        sharedpreference = new SharedPreferenceHelper(mContext);
        skipDialog = new CustomDialog();
        props = new JSONObject();
        submitButton = (Button) view.findViewById(R.id.confirm_button);
        confirmButtonLayout = (LinearLayout) view.findViewById(R.id.confirm_button_layout);
        skipButton = (Button) view.findViewById(R.id.skip_button);
        submitLayout = (RelativeLayout) view.findViewById(R.id.bottom_layout_submit);
        detailsLayout = (RelativeLayout) view.findViewById(R.id.bottom_layout_details);
        video_solution = (Button) view.findViewById(R.id.solution_video);
        scrollView = (ScrollView) view.findViewById(R.id.scrollView);
        commentmsg = (TextView) view.findViewById(R.id.commentmsg);
        answeredcmt = (TextView) view.findViewById(R.id.answeredcmt);
        ansstate = sharedpreference.get_USER_ANS_STATUS();
        oldQuestionLayout = (LinearLayout) view.findViewById(R.id.top_layout);
        textViewQn = (TextView) view.findViewById(R.id.question_text);
        questionContainer = (LinearLayout) view.findViewById(R.id.question_container);
        solutionContainer = (LinearLayout) view.findViewById(R.id.solution_container);
        anslayout = (RelativeLayout) view.findViewById(R.id.anslayout);
        optionsLoader = (TextView) view.findViewById(R.id.option_loader);
        // Debug log of the option loader view reference.
        Common.putDebugLog("optionsLoader:" + optionsLoader);
        opA = (TextView) view.findViewById(R.id.optionA);
        opB = (TextView) view.findViewById(R.id.optionB);

        opAkatex =  (KatexView) view.findViewById(R.id.op1_mathview);
        opBkatex =  (KatexView) view.findViewById(R.id.op2_mathview);
        opALayout = (RelativeLayout) view.findViewById(R.id.opALayout);
        opBLayout = (RelativeLayout) view.findViewById(R.id.opBLayout);

        ansOpA = (TextView) view.findViewById(R.id.ans_optionA);
        ansOpB = (TextView) view.findViewById(R.id.ans_optionB);

        ansOpAkatex = (KatexView) view.findViewById(R.id.ans_op1_mathview);
        ansOpBkatex = (KatexView) view.findViewById(R.id.ans_op2_mathview);
        ansOpALayout = (RelativeLayout) view.findViewById(R.id.ans_opALayout);
        ansOpBLayout = (RelativeLayout) view.findViewById(R.id.ans_opBLayout);

        ansTickIcon1 = (ImageView) view.findViewById(R.id.ans_tick_icon1);
        ansTickIcon2 = (ImageView) view.findViewById(R.id.ans_tick_icon2);
        solutionlable = (TextView) view.findViewById(R.id.label5);
        anslinlayout2 = (LinearLayout) view.findViewById(R.id.anslinlayout2);
        anslinlayout3 = (LinearLayout) view.findViewById(R.id.anslinlayout3);
        bookmarkIcon = (ImageView) view.findViewById(R.id.bookmark_icon);
        answered = (TextView) view.findViewById(R.id.answered);
        comment = (TextView) view.findViewById(R.id.comment);
        optionSelectionLayout= (LinearLayout) view.findViewById(R.id.option_selection_layout);



        // One listener serves all clickable views and dispatches on view id; see onClickListener.
        Common.setOnClickListener(onClickListener, submitButton,
                skipButton, video_solution,opALayout,opBLayout,bookmarkIcon);

        // The Katex option views get a touch listener instead of a click listener, so tapping the
        // rendered math also selects that option.
        Common.setOnTouchListener(onTouchListener, opAkatex, opBkatex);

        // Applies the semibold font to the text views; the video button gets the same typeface
        // separately below.
        Common.setFontStyle("fonts/OpenSans-Semibold.ttf",
                getActivity().getAssets(), solutionlable, submitButton,
                skipButton, opA, opB, ansOpA, ansOpB, answeredcmt,answered, commentmsg, comment, textViewQn);
        Typeface custom_font_semibold = Typeface.createFromAsset(mContext.getAssets(), "fonts/OpenSans-Semibold.ttf");
        video_solution.setTypeface(custom_font_semibold);

        // Handles the skip menu by dialogId. Id 0 moves to the next question without recording
        // anything. Id 1 records a skip: it writes the skip attempt, sets the attempt count to -5,
        // shows the skipped result with the correct option, marks the slide complete and syncs.
        skipDialog.setCustomDialogSelectionListener(new CustomDialog.CustomDialogListSelectionListener() {
            @Override
            public void onDialogListSelected(int dialogId, int selectedPosition, ArrayList<Integer> selectedItems) {
                GroupCommon.putDebugLog("id: " + dialogId);
                switch (dialogId) {
                    case 0:
                        ((SlideActivity) mContext).goToNextQuestion();
                        break;
                    case 1:

                        // Outside a web in-app course the skip is recorded offline; inside one it
                        // needs a network connection, otherwise only a toast is shown and nothing
                        // is stored.
                        if (!((SlideActivity) mContext).isWebInAppCourse) {
                            mLessonDatabaseManager.addSkipAttemptToDB(((SlideActivity) (getActivity())).mElementStudentMappingId, slide.getSlideId());
                            // slideResponse is changed in place here, so it has to be non-null
                            // when a skip is confirmed.
                            slideResponse.setAttemptCount(-5);
                            showSolutionLayout(false, getResources().getColor(R.color.ques_wrong), R.mipmap.close, "Skipped!",5);
                            ((SlideActivity) getActivity()).setmCompletionArray(index);
                            LessonCommon.sendAllUnsyncLessonResponses(mContext, ((SlideActivity) getActivity()).mCourseId, ((SlideActivity) getActivity()).mLessonId);
                        } else {
                            if (NetworkConnectionDetector.isConnected(mContext)) {
                                mLessonDatabaseManager.addSkipAttemptToDB(((SlideActivity) (getActivity())).mElementStudentMappingId, slide.getSlideId());
                                slideResponse.setAttemptCount(-5);
                                showSolutionLayout(false, getResources().getColor(R.color.ques_wrong), R.mipmap.close, "Skipped!",5);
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
     * Opens the skip menu using the item labels and icons from LessonConstants; the choice arrives
     * in the listener set up in initializeVariables.
     */
    private void showSkipDialog() {

        skipDialog.showListDialog(mContext, -1, LessonConstants.skipQuestionMenuItems, LessonConstants.skipQuestionMenuItemsDrawbles, null);
    }

    private void finishActivity() {

        getActivity().finish();
    }

    /**
     * Fills the header strip with subject, type and author. It hides the strip only when all three
     * are empty according to Common.isNonEmpty.
     */
    private void setAftdHeader(View mainView, String author, String type, String subject) {

        RelativeLayout mAftdLayout = (RelativeLayout) mainView.findViewById(R.id.aftd_header_layout);
        TextView mSubject = (TextView) mainView.findViewById(R.id.aftd_subject);
        TextView mType = (TextView) mainView.findViewById(R.id.aftd_type);
        TextView mAuthorText = (TextView) mainView.findViewById(R.id.aftd_author_text);
        ImageView mAuthorLogo = (ImageView) mainView.findViewById(R.id.aftd_author_logo);

        Common.setFontStyle("fonts/OpenSans-Bold.ttf", getActivity().getAssets(), mSubject);
        Common.setFontStyle("fonts/OpenSans-Semibold.ttf", getActivity().getAssets(), mType, mAuthorText);

        if (!Common.isNonEmpty(author) && !Common.isNonEmpty(type) && !Common.isNonEmpty(subject)) {
            mAftdLayout.setVisibility(View.GONE);
            return;
        } else {
            mAftdLayout.setVisibility(View.VISIBLE);
        }
        // Null subject or type becomes an empty string so an earlier value is not left on screen.
        if (subject != null) {
            mSubject.setText("" + subject);
        } else {
            mSubject.setText("");
        }
        if (type != null) {
            mType.setText("" + type);
        } else {
            mType.setText("");
        }
        if (author != null) {
            // Three recognised author keys, compared case-insensitively, show the logo image and
            // hide the author text. Any other non-null author is shown as plain text.
            if (author.equalsIgnoreCase("elf")) {
                mAuthorLogo.setVisibility(View.VISIBLE);
                mAuthorText.setVisibility(View.GONE);
                mAuthorLogo.setImageResource(R.drawable.logo);
            } else if (author.equalsIgnoreCase("aidindia")) {
                mAuthorLogo.setVisibility(View.VISIBLE);
                mAuthorText.setVisibility(View.GONE);
                mAuthorLogo.setImageResource(R.drawable.logo);
            } else if (author.equalsIgnoreCase("ahaguru")) {
                mAuthorLogo.setVisibility(View.VISIBLE);
                mAuthorText.setVisibility(View.GONE);
                mAuthorLogo.setImageResource(R.drawable.logo);
            } else {
                mAuthorLogo.setVisibility(View.GONE);
                mAuthorText.setVisibility(View.VISIBLE);
                mAuthorText.setText(author);
            }
        } else {
            // A null author only clears the text and leaves the logo and text visibility as they
            // were.
            mAuthorText.setText("");
        }
    }

    /**
     * Only type 4 (two options) is handled here. Any other type opens the update prompt and leaves
     * questionType at -1 with nothing rendered.
     */
    private void setQuestionType(int question_type, View mainview) {
        if (question_type != 4) {
            showAlert();
        } else {
            questionType = question_type;
            // Button visibility is set before allowSlide so the bookmark check runs against the
            // already parsed slide.
            checkButtonVisibilities();
            allowSlide(mainview);
        }
    }

    /**
     * Decides which optional controls appear from the element type and the host activity's modes.
     */
    private void checkButtonVisibilities() {

        // Skip is offered only for concept elements outside QR mode.
        if ((elementType == LessonConstants.ELEMENT_TYPE_CONCEPT) && (!((SlideActivity) mContext).isQRMode)) {
            skipButton.setVisibility(View.VISIBLE);
        } else {
            skipButton.setVisibility(View.GONE);
        }

        // Bookmarking needs all of these: not a test element, not QR mode, not a web in-app
        // course, a non-zero course id, and a roll number of -1 or 0.
        if((elementType != LessonConstants.ELEMENT_TYPE_TEST) && ((!((SlideActivity) mContext).isQRMode) && (!((SlideActivity) mContext).isWebInAppCourse) &&
                (((SlideActivity) getActivity()).mCourseId != 0) && (((SlideActivity) getActivity()).mRollNo == -1 || ((SlideActivity) getActivity()).mRollNo == 0))) {
            bookmarkIcon.setVisibility(View.VISIBLE);
            // A slide already bookmarked for this course, lesson, element and slide id gets the
            // filled icon. Otherwise the layout's default icon stays.
            if (mLessonDatabaseManager.isSlideBookmarkedInDB(new BookmarkPointer(((SlideActivity) getActivity()).mCourseId, ((SlideActivity) getActivity()).mLessonId, ((SlideActivity) getActivity()).elementId,
                    slide.getSlideId()))) {
                bookmarkIcon.setImageResource(R.mipmap.ic_bookmark_filled);
            }
        } else {
            bookmarkIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Renders the slide, then restores any stored result. The result shown depends on the element
     * type and the attempt count and coins saved for this slide.
     */
    private void allowSlide(View mainView) {

        setViewVisibilities(slide.getSlideMain());

        if(slide.getSlideMain()!=null)
            setAftdHeader(mainView, slide.getSlideMain().getAuthor(), slide.getSlideMain().getType(), slide.getSlideMain().getSubject());


        // QR mode never reads or writes progress, so the slide always starts fresh there.
        if (((SlideActivity) mContext).isQRMode) {
            slideResponse = null;
        } else {
            slideResponse = mLessonDatabaseManager.getResponseFromDB(((SlideActivity) getActivity()).mElementStudentMappingId,
                    slide.getSlideId(), slide.getSlideType());
        }

        // For tests, an answer saved in an unsubmitted test only re-highlights the pick (mode 1).
        // A first-attempt record shows the full graded result (mode 2).
        if (slideResponse != null && elementType == LessonConstants.ELEMENT_TYPE_TEST) {
            if (slideResponse.getAttemptCount() == LessonConstants.LN_SLIDE_ATTEMPTCOUNT_ANSWEREDIN_UNSUBMITTEDTEST)
                loadSolutionLayoutForTest(slideResponse, 1);
            else if (slideResponse.getAttemptCount() == LessonConstants.LN_SLIDE_ATTEMPTCOUNT_FIRSTATTEMPT)
                loadSolutionLayoutForTest(slideResponse, 2);
        } else if (slideResponse != null) {
            // Maps the stored attempt to a result code for loadSolutionLayout: 1 correct, 4 wrong,
            // 5 skipped, 0 nothing shown. Example: a first attempt with 5 coins gives 1, and a
            // first attempt with 0 coins gives 4. Any other non-skip count, such as a second
            // attempt with coins, gives 0, and the slide stays answerable.
            if (slideResponse.getAttemptCount() != LessonConstants.LN_SLIDE_ATTEMPTCOUNT_NOTATTEMPTED) {
                int solutionResult = 4;
                if (slideResponse.getAttemptCount() == LessonConstants.LN_SLIDE_ATTEMPTCOUNT_FIRSTATTEMPT && slideResponse.getCoinsEarned() == 5) {
                    solutionResult = 1;
                } else if ((slideResponse.getAttemptCount() == LessonConstants.LN_SLIDE_ATTEMPTCOUNT_SKIPSECONDATTEMPT) && (slideResponse.getCoinsEarned() == 0)) {
                    solutionResult = 4;
                } else if ((slideResponse.getAttemptCount() == LessonConstants.LN_SLIDE_ATTEMPTCOUNT_FIRSTATTEMPT) && (slideResponse.getCoinsEarned() == 0)) {
                    solutionResult = 4;
                } else if (slideResponse.getAttemptCount() == LessonConstants.LN_SLIDE_ATTEMPTCOUNT_SKIP) {
                    solutionResult = 5;
                } else {
                    solutionResult = 0;
                }

                Common.putDebugLog("--------------------" + solutionResult + " - " + slideResponse.getAttemptCount());

                if (solutionResult != 0)
                    loadSolutionLayout(slideResponse, solutionResult);
            }
        } else {
            if (2 == questionType) {
                hideSolutionLayout();
            }
        }

        // Tags the root view with the slide id.
        mainView.setTag(slide.getSlideId());
    }

    /**
     * Blocking prompt for slide types this fragment cannot show. Update opens the app's store page
     * and falls back to a browser intent when no store app handles the market scheme. Cancel
     * finishes the activity.
     */
    private void showAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(
                getActivity());
        // setCancelable(false) means back or an outside tap cannot dismiss it; the learner must
        // choose one of the buttons.
        builder.setMessage("New version is available on PlayStore. Please update.")
                .setCancelable(false)
                .setPositiveButton("Update",
                        new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, final int id) {
                                final String appPackageName = getActivity().getPackageName();
                                try {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                                } catch (ActivityNotFoundException anfe) {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                                }
                            }
                        })
                .setNegativeButton("Cancel",
                        new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, final int id) {
                                getActivity().finish();
                            }
                        });
        builder.show();
    }

    /**
     * Fills the question, both option rows, the solution and the video button from the slide
     * content. Apart from the correct_answer copy, it expects slideMain and its slide text, answer
     * format and solution to be present.
     */
    private void setViewVisibilities(SlideMain slideMain) {

        if (2 != questionType) {
            if (slideMain != null && Common.isNotNullOrEmpty(slideMain.getSlideText()) && Common.isNonEmpty(slideMain.getSlideText().getCorrectAnswer())) {
                correct_answer = slideMain.getSlideText().getCorrectAnswer().trim();
            }
        }

        Common.putDebugLog("index+questionType:" + index + ":" + questionType + ":" + correct_answer);

        // Starts in the unanswered state: option picker shown and the button labelled CONFIRM.
        optionSelectionLayout.setVisibility(View.VISIBLE);
        submitButton.setText("CONFIRM");

        // Test elements have no confirm button; their answers are saved in bulk through
        // saveAttemptForTest.
        if (elementType == LessonConstants.ELEMENT_TYPE_TEST) {
            confirmButtonLayout.setVisibility(View.GONE);
        } else {
            confirmButtonLayout.setVisibility(View.VISIBLE);
        }

        ArrayList<ContentElement> contentElements = slideMain.getSlideText().getContent_array();

        // The old single-text question area is hidden; the question is drawn from content elements
        // into questionContainer.
        textViewQn.setVisibility(View.GONE);
        oldQuestionLayout.setVisibility(View.GONE);
        slideManager.renderContentElements(contentElements, questionContainer);

        ArrayList<Option> mOptionArray = getOptionsForSCQ(slideMain);

        // Without KaTeX, each option's HTML goes into both the picking view and the review view.
        // Only indexes 0 and 1 are used, so a third option is ignored and a single option leaves B
        // empty.
        if (slideMain.getAnswerFormat().getUses_katex() == false) {
            for (int i = 0; i < mOptionArray.size(); i++) {
                if (i == 0) {
                    opA.setText(Html.fromHtml(mOptionArray.get(i).getText()));
                    ansOpA.setText(Html.fromHtml(mOptionArray.get(i).getText()));
                }

                if (i == 1) {
                    opB.setText(Html.fromHtml(mOptionArray.get(i).getText()));
                    ansOpB.setText(Html.fromHtml(mOptionArray.get(i).getText()));
                }
            }
        } else {
            renderKatexOptions(mOptionArray);
        }

        ArrayList<ContentElement> contentSolutionElements = slideMain.getSolution().getSolution_content_array();
        // An empty or null solution array hides the solution label; otherwise the elements are
        // drawn into solutionContainer.
        if (contentSolutionElements == null || (contentSolutionElements != null && contentSolutionElements.size() == 0)) {
            solutionlable.setVisibility(View.GONE);
        } else {
            slideManager.renderContentElements(contentSolutionElements, solutionContainer);
        }

        // The video button appears only when the solution names a video. Its YouTube id and the
        // slide text's video mode are kept for the click handler.
        if (Common.isNonEmpty(slide.getSlideMain().getSolution().getVideo())) {
            video_solution.setVisibility(View.VISIBLE);
            videoid = Common.extractYoutubeId(slideMain.getSolution().getVideo());
            Common.putDebugLog("video URL:" + slideMain.getSolution().getVideo() + "--videoid:" + videoid);
            videoMode = slideMain.getSlideText().getVideo_mode();
        }

    }

    /**
     * Prefers the server URL, then the local one, and returns null when both are empty.
     */
    private String getValidImageURL(String local_url, String server_url) {
        if (Common.isNonEmpty(server_url))
            return server_url;
        else if (Common.isNonEmpty(local_url))
            return local_url;
        else
            return null;
    }

    /**
     * KaTeX variant of the option fill; like the plain path it uses only the first two entries.
     */
    private void renderKatexOptions(ArrayList<Option> mOptionArray) {
        for (int i = 0; i < mOptionArray.size(); i++) {
            if (i == 0) {
                renderEachKatexOption(opA, ansOpA,opAkatex, ansOpAkatex, mOptionArray.get(i).getText());
            }

            if (i == 1) {
                renderEachKatexOption(opB, ansOpB, opBkatex, ansOpBkatex, mOptionArray.get(i).getText());
            }
        }
    }

    /**
     * Swaps one option from plain text to KaTeX in both the picking and review areas, centring the
     * same source in each.
     */
    private void renderEachKatexOption(TextView opText,TextView ansText, KatexView opKatex, KatexView ansOpKatex, String subject) {

        opText.setVisibility(View.GONE);
        ansText.setVisibility(View.GONE);
        opKatex.setVisibility(View.VISIBLE);
        ansOpKatex.setVisibility(View.VISIBLE);
        opKatex.setDisplayTextAlignCenter(subject);
        ansOpKatex.setDisplayTextAlignCenter(subject);

    }

    /**
     * Returns the slide's option list as is; a null list would fail at the size() calls in
     * setViewVisibilities.
     */
    private ArrayList<Option> getOptionsForSCQ(SlideMain slide) {
        ArrayList<Option> options = slide.getOption();
        return options;
    }

    /**
     * Resets both option rows to the base colour before highlighting the given one, so only one
     * row looks selected. The caller sets selectedAnswer itself.
     */
    private void selectAnswer(RelativeLayout layout) {

        Common.putDebugLog("--------" + selectedAnswer);

        opALayout.setBackgroundColor(getResources().getColor(R.color.bg_color));
        opBLayout.setBackgroundColor(getResources().getColor(R.color.bg_color));
        layout.setBackgroundColor(getResources().getColor(R.color.answer_selection));
    }

    private void selectLayout(RelativeLayout layout, int color) {
        layout.setBackgroundColor(color);
    }

    /**
     * Grades a pick of 1 (A) or 2 (B) against the parsed correct answer. Outside QR mode it
     * records and shows the result only while the stored attempt count is NOTATTEMPTED. In QR mode
     * it only shows the result and stores nothing.
     */
    private void submitSCQ(int selectedAns) throws IOException {
        int correctAnswer = getSCQCorrectAnswer();
        if (!((SlideActivity) mContext).isQRMode) {
            ansstate = sharedpreference.get_USER_ANS_STATUS();
            // Uses the stored response directly, so outside QR mode slideResponse must have been
            // loaded or passed in.
            slideResponse.setUserScore(slide.getSlideMain().getSlideText().getMark());
            if (slideResponse.getAttemptCount() == LessonConstants.LN_SLIDE_ATTEMPTCOUNT_NOTATTEMPTED) {
                // The attempt count moves off NOTATTEMPTED here, so a second confirm skips grading
                // and storing and only repeats the completion mark and sync below.
                slideResponse.setAttemptCount(1);
                slideResponse.setAttempt1Ans("" + ((selectedAns == 1) ? "A" : "B"));
                // A correct first attempt stores 5 and 5 and a wrong one 0 and 0 in the two score
                // fields. Example: correct answer "1" and a tap on A gives 1 == 1, so A is stored
                // with 5 coins and the green CONGRATS panel is shown.
                if (selectedAns == correctAnswer) {
                    mLessonDatabaseManager.addFirstAttemptToDB(((SlideActivity) getActivity()).mElementStudentMappingId,
                            slide.getSlideId(), "" + ((selectedAns == 1) ? "A" : "B"),
                            5, 5);
                    slideResponse.setCoinsEarned(5);
                    showSolutionLayout(true, getResources().getColor(R.color.ques_correct), R.mipmap.check, "&#9786; CONGRATS!",1);
                } else {
                    mLessonDatabaseManager.addFirstAttemptToDB(((SlideActivity) getActivity()).mElementStudentMappingId,
                            slide.getSlideId(), "" + ((selectedAns == 1) ? "A" : "B"),
                            0, 0);
                    slideResponse.setCoinsEarned(0);
                    showSolutionLayout(false, getResources().getColor(R.color.ques_wrong), R.mipmap.close, "&#128532; Oops!",4);
                }
            }
            ((SlideActivity) getActivity()).setmCompletionArray(index);
            LessonCommon.sendAllUnsyncLessonResponses(mContext, ((SlideActivity) getActivity()).mCourseId, ((SlideActivity) getActivity()).mLessonId);
        } else {
            if (selectedAns == correctAnswer) {
                showSolutionLayout(true, getResources().getColor(R.color.ques_correct), R.mipmap.check, "&#9786; CONGRATS!",1);
            } else {
                showSolutionLayout(false, getResources().getColor(R.color.ques_wrong), R.mipmap.close, "&#128532; Oops!",4);
            }
        }
    }

    /**
     * Parses the slide's correct answer as an int: "2" gives 2 (option B). An unparsable value
     * leaves -1, which matches neither 1 nor 2, so every pick is graded wrong.
     */
    private int getSCQCorrectAnswer() {

        int correctAnswer = -1;

        try {
            correctAnswer = Integer.parseInt(slide.getSlideMain().getSlideText().getCorrectAnswer());
        } catch (Exception e) {
        }

        return correctAnswer;
    }

    private String getShortAnsCorrectAnswer() {

        return slide.getSlideMain().getSlideText().getCorrectAnswer();
    }

    /**
     * Returns the answer format's two range bounds, in order, as a two-element array.
     */
    private String[] getShortAnswerRange() {
        String[] range = new String[2];
        range[0] = slide.getSlideMain().getAnswerFormat().getRange1();
        range[1] = slide.getSlideMain().getAnswerFormat().getRange2();
        return range;
    }

    private int getScore() {
        return slide.getSlideMain().getSlideText().getMark();
    }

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



    /**
     * Shows the stored result in the details panel. Result 1 marks the saved pick green, 4 marks
     * it red, and 5 (skip) marks the correct option green with a dismiss icon. Any other value
     * only swaps the panels and scrolls.
     */
    private void loadSolutionLayout(SlideResponse slideResponse, int result) {
        Common.putDebugLog("loadSolutionLayout ---------" + result);
        submitLayout.setVisibility(View.GONE);
        detailsLayout.setVisibility(View.VISIBLE);
        // Clears any icon a previous skip display left on the comment line.
        commentmsg.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        scrollView.fullScroll(View.FOCUS_DOWN);


        if (result == 1) { /* correct */
            anslayout.setBackgroundColor(getResources().getColor(R.color.ques_correct));
            commentmsg.setText(Html.fromHtml("&#9786; CONGRATS!"));
            anslinlayout3.setVisibility(View.GONE);
            answeredcmt.setText("Your answer is correct");
            showSelectedAnswer(slideResponse.getAttempt1Ans(), true);

        } else if (result == 4) { /* wrong */
            anslayout.setBackgroundColor(getResources().getColor(R.color.ques_wrong));
            anslinlayout3.setVisibility(View.GONE);
            commentmsg.setText(Html.fromHtml("&#128532; Oops!"));
            showSelectedAnswer(slideResponse.getAttempt1Ans(), false);
            answeredcmt.setText("Your answer is wrong");
            answered.setVisibility(View.GONE);
        } else if (result == 5) { /* Skip */
            anslayout.setBackgroundColor(getResources().getColor(R.color.ques_wrong));
            // The skip view works out the correct letter from the string: "1" gives A and any
            // other value gives B.
            showSelectedAnswer(slide.getSlideMain().getSlideText().getCorrectAnswer().equals("1") ? "A" : "B", true);
            commentmsg.setText(Html.fromHtml("Skipped!"));
            commentmsg.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_dismiss, 0, 0, 0);
        }
    }

    /**
     * Test-mode restore. Mode 1 only re-highlights the saved pick and leaves the test answerable.
     * Mode 2 swaps to the result panel and grades the saved answer with the lesson's test scoring.
     */
    private void loadSolutionLayoutForTest(SlideResponse slideResponse, int result) {
        commentmsg.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        if (result == 1) {
            if (slideResponse != null) {
                // A saved value other than A or B highlights nothing; a null slideResponse skips
                // the highlight altogether.
                if (slideResponse.getAttempt1Ans().equalsIgnoreCase("A"))
                    selectAnswer(opALayout);
                if (slideResponse.getAttempt1Ans().equalsIgnoreCase("B"))
                    selectAnswer(opBLayout);
            }
        } else if (result == 2) {
            submitLayout.setVisibility(View.GONE);
            detailsLayout.setVisibility(View.VISIBLE);
            scrollView.fullScroll(View.FOCUS_DOWN);

            // An empty saved answer means the test was submitted with nothing picked, so the
            // correct option is shown in green.
            if (slideResponse.getAttempt1Ans().equals("")) {
                anslayout.setBackgroundColor(getResources().getColor(R.color.ques_wrong));
                commentmsg.setText(Html.fromHtml("&#128532; Oops!"));
                anslinlayout2.setVisibility(View.GONE);
                showSelectedAnswer(slide.getSlideMain().getSlideText().getCorrectAnswer().equals("1") ? "A" : "B", true);
                answered.setText("You didnt answer");
            } else {
                // A score of exactly 5 counts as correct; any other score shows the saved pick in
                // red.
                int score = LessonCommon.calculateScoreAndCoinForGivenTestSlide(slideResponse.getAttempt1Ans(), slide);
                if (score == 5) {
                    anslayout.setBackgroundColor(getResources().getColor(R.color.ques_correct));
                    commentmsg.setText(Html.fromHtml("&#9786; CONGRATS!"));
                    anslinlayout3.setVisibility(View.GONE);

                    showSelectedAnswer(slideResponse.getAttempt1Ans(), true);

                    answeredcmt.setText("Your answer is correct");
                } else {
                    anslayout.setBackgroundColor(getResources().getColor(R.color.ques_wrong));
                    commentmsg.setText(Html.fromHtml("&#128532; Oops!"));
                    anslinlayout3.setVisibility(View.GONE);
                    showSelectedAnswer(slideResponse.getAttempt1Ans(), false);
                    answeredcmt.setText("Your answer is wrong");
                }
            }
        }
    }

    /**
     * Colours one review row and shows its tick or cross. Only "A" (any case) picks row A; every
     * other value, including an empty string, lands on row B.
     */
    private void showSelectedAnswer(String ans, boolean isCorrect) {

        if (!isCorrect) {
            if (ans.equalsIgnoreCase("A")) {
                selectLayout(ansOpALayout, getResources().getColor(R.color.md_red_400));
                ansTickIcon1.setVisibility(View.VISIBLE);
                ansTickIcon1.setImageResource(R.mipmap.close);
            } else {
                selectLayout(ansOpBLayout, getResources().getColor(R.color.md_red_400));
                ansTickIcon2.setVisibility(View.VISIBLE);
                ansTickIcon2.setImageResource(R.mipmap.close);
            }

        } else {
            if (ans.equalsIgnoreCase("A")) {
                selectLayout(ansOpALayout, getResources().getColor(R.color.ques_correct));
                ansTickIcon1.setVisibility(View.VISIBLE);
                ansTickIcon1.setImageResource(R.mipmap.check);
            } else {
                selectLayout(ansOpBLayout, getResources().getColor(R.color.ques_correct));
                ansTickIcon2.setVisibility(View.VISIBLE);
                ansTickIcon2.setImageResource(R.mipmap.check);
            }
        }
    }

    /**
     * Animates in the result panel after a live submission or skip. bgColor and comment set the
     * banner, and status 5 switches to the skip display that reveals the correct option.
     */
    private void showSolutionLayout(final boolean isCorrectAnswer, int bgColor, int ansTickImage, String comment, int status) {

        submitLayout.setVisibility(View.GONE);
        detailsLayout.setVisibility(View.VISIBLE);
        // Starting at alpha 0 lets the 600 ms animation fade the panel in. The scroll to the
        // bottom waits for the animation end so the panel is fully shown first.
        detailsLayout.setAlpha(0);

        if(isCorrectAnswer){
            ((SlideActivity) getActivity()).playLottieAnimation();
        }

        detailsLayout.animate()
                .translationY(detailsLayout.getHeight())
                .alpha(1)
                .setDuration(600)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        scrollView.fullScroll(View.FOCUS_DOWN);
                    }
                });

        anslayout.setBackgroundColor(bgColor);
        commentmsg.setText(Html.fromHtml(comment));
        Common.putDebugLog("showSolutionLayout ---------" + status);
        if (status == 5) {  /* Skip */
            commentmsg.setText(Html.fromHtml("Skipped!"));
            commentmsg.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_dismiss, 0, 0, 0);
            showSelectedAnswer(slide.getSlideMain().getSlideText().getCorrectAnswer().equals("1") ? "A" : "B", true);
        } else {
            commentmsg.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            // Prefers the attempt just stored on slideResponse. In QR mode, where the response is
            // null, it falls back to selectedAnswer: 1 gives A, anything else B.
            String ans = (slideResponse != null) ? slideResponse.getAttempt1Ans() : ((selectedAnswer == 1) ? "A" : "B");
            if (isCorrectAnswer) {
                anslinlayout3.setVisibility(View.GONE);
                showSelectedAnswer(ans, true);
                answeredcmt.setText("Your answer is correct");

            } else {
                anslinlayout3.setVisibility(View.GONE);
                showSelectedAnswer(ans, false);
                answeredcmt.setText("Your answer is wrong");
            }
        }

    }

    /**
     * Hides both the picker and the result panel.
     */
    private void hideSolutionLayout() {
        submitLayout.setVisibility(View.GONE);
        detailsLayout.setVisibility(View.GONE);
    }

    /**
     * Public hook for the host to store this slide's test answer. With no pick it writes the
     * earlier saved answer, or "" when there is no response, and only when isAnsSubmitted is true.
     * With a pick it always writes the answer and score and syncs.
     */
    public void saveAttemptForTest(boolean isAnsSubmitted) {
        if (mLessonDatabaseManager != null) {
            // The no-pick branch writes zero scores and does not start a sync.
            if (selectedAnswer == 0) {  /*Null attempt*/
                String selAnswer = "";
                if (slideResponse != null)
                    selAnswer = slideResponse.getAttempt1Ans();
                if (isAnsSubmitted) {
                    mLessonDatabaseManager.addTestAttemptToDB(((SlideActivity) getActivity()).mElementStudentMappingId,
                            slide.getSlideId(), selAnswer, 0, 0);
                }
            } else {    /*Ans Score*/
                int correctAnswer = getSCQCorrectAnswer();
                // Example: correct answer "2" and selectedAnswer 2 store B with 5 and 5;
                // selectedAnswer 1 stores A with 0 and 0.
                if ((selectedAnswer == correctAnswer)) {
                    mLessonDatabaseManager.addTestAttemptToDB(((SlideActivity) getActivity()).mElementStudentMappingId,
                            slide.getSlideId(), "" + ((selectedAnswer == 1) ? "A" : "B"), 5, 5);
                } else {
                    mLessonDatabaseManager.addTestAttemptToDB(((SlideActivity) getActivity()).mElementStudentMappingId,
                            slide.getSlideId(), "" + ((selectedAnswer == 1) ? "A" : "B"), 0, 0);
                }// Save correct or wrong
                LessonCommon.sendAllUnsyncLessonResponses(mContext, ((SlideActivity) getActivity()).mCourseId, ((SlideActivity) getActivity()).mLessonId);
            }
        }
    }

    /**
     * Single click dispatcher for confirm, skip, video, the two option rows and the bookmark icon,
     * keyed by view id.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {

                case R.id.confirm_button:
                    // A web in-app course needs a network connection to confirm; other courses
                    // submit offline.
                    if (!((SlideActivity) mContext).isWebInAppCourse)
                        submitAnswer();
                    else {
                        if (NetworkConnectionDetector.isConnected(mContext)) {
                            submitAnswer();
                        } else {
                            GroupCommon.showToast(mContext, "Check the network connection.");
                        }
                    }
                    break;

                case R.id.skip_button:
                    showSkipDialog();
                    break;
                case R.id.solution_video:
                    slideManager.startYouTubeActivity(videoid, videoMode);
                    break;
                // Tapping an option row only records and highlights the pick; grading waits for
                // confirm.
                case R.id.opALayout:
                    selectedAnswer = 1;
                    selectAnswer(opALayout);
                    break;
                case R.id.opBLayout:
                    selectedAnswer = 2;
                    selectAnswer(opBLayout);
                    break;
                case R.id.bookmark_icon:
                    slideManager.showBookmarkDialog(bookmarkIcon, slide.getSlideId());
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Lets a tap on the rendered math select its option. Returning true consumes every touch event
     * on the two KatexViews, so each event in a gesture re-selects that option.
     */
    private View.OnTouchListener onTouchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {

            switch (v.getId()) {

                case R.id.op1_mathview:
                    selectedAnswer = 1;
                    selectAnswer(opALayout);
                    return true;

                case R.id.op2_mathview:
                    selectedAnswer = 2;
                    selectAnswer(opBLayout);
                    return true;


                default:
                    return false;
            }
        }
    };

    /**
     * Guards against confirming with no pick. Any exception from grading is printed and reported
     * to Crashlytics instead of reaching the UI thread.
     */
    private void submitAnswer() {
        try {
            if (selectedAnswer != 0) {
                submitSCQ(selectedAnswer);
            } else {
                Common.showToast(mContext, "Please select any option to confirm");
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }
}
