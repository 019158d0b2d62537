/*
 * Shows one lesson slide made of several statements, each answered on its own as true/false, a
 * dropdown choice, or a numeric or text fill-up. onCreateView parses the slide JSON from the
 * fragment arguments, and setQuestionType then runs allowSlide, which loads any saved response
 * from the local lesson database, makes sure the response objects exist and renders the question,
 * the solution and one statement view per statement. Each widget change updates statementViews
 * and, unless the slide is already submitted, stores a draft. Confirm grades every statement,
 * stores coins and marks, and reveals the solution. The skip dialog either moves on or records a
 * skip.
 */
package com.brinovik.lesson.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import com.brinovik.agcourse.R;
import com.brinovik.agcourse.customviews.AhaImageView;
import com.brinovik.agcourse.general.Common;
import com.brinovik.agcourse.model.ContentElement;
import com.brinovik.agcourse.utility.SharedPreferenceHelper;
import com.brinovik.group.general.CustomDialog;
import com.brinovik.group.general.GroupCommon;
import com.brinovik.group.services.NetworkConnectionDetector;
import com.brinovik.lesson.general.LessonCommon;
import com.brinovik.lesson.general.LessonConstants;
import com.brinovik.lesson.lessonmodel.BookmarkPointer;
import com.brinovik.lesson.lessonmodel.MultiMixSlide;
import com.brinovik.lesson.lessonmodel.MultiMixStatementView;
import com.brinovik.lesson.lessonmodel.MultimixResponse;
import com.brinovik.lesson.lessonmodel.MultimixResponses;
import com.brinovik.lesson.lessonmodel.Slide;
import com.brinovik.lesson.lessonmodel.SlideResponse;
import com.brinovik.lesson.localstorage.LessonDatabaseManager;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 */
public class SlideActivityMultiMixFragment extends Fragment {
    private JSONObject props;

    /**
     * index is this slide's position in the lesson; it is passed to setmCompletionArray after a
     * submit or a skip-forever.
     */
    int index, total_ques;
    private int elementType;
    private Button submitButton = null, video_solution;
    RelativeLayout anslayout;
    private String videoid;
    private int mElementStudentMappingId;
    private ImageView tick_icon;
    private TextView commentmsg, answeredcmt;
    private Context mContext;
    private String[] ansstate;
    private long prevscore;

    private SharedPreferenceHelper sharedpreference = null;
    private TextView questionTextView = null, solution_text;
    private LinearLayout oldQuestionLayout = null;
    private String videoMode;
    private RelativeLayout submitLayout = null;
    private RelativeLayout detailsLayout = null;
    private NestedScrollView scrollView = null;

    private LessonDatabaseManager mLessonDatabaseManager = null;
    private LinearLayout questionContainer = null;
    private LinearLayout statementsContainer = null;
    private LinearLayout solutionContainer = null;
    /**
     * Stays -1 until setQuestionType copies the slide type here. Type 2 suppresses all solution
     * and video rendering, and type 5 relabels the submit button.
     */
    private int questionType = -1;
    private LinearLayout answer_options_layout, ansimglayout, anslinlayout2, anslinlayout3;
    private Slide slide;
    /**
     * Read from the database unless in QR mode, then made non-null by initialiseMultimixResponse.
     * Its attempt count decides how saved answers are restored and whether later edits are saved
     * as drafts.
     */
    SlideResponse mSlideResponse = null;
    /**
     * The same object that is attached to mSlideResponse. Its map is keyed by statement key and is
     * replaced entry by entry as answers change or are submitted.
     */
    MultimixResponses mMultimixResponses = null;
    /**
     * Holds one entry per statement in display order. A statement's list position is the
     * posStatement its listeners capture, and position plus one is its displayed number.
     */
    private ArrayList<MultiMixStatementView> statementViews = new ArrayList<>();
    private TextView solutionlable;
    private MultiMixSlide multimixSlide;
    private SlideFragmentSupportManager slideManager = null;
    /**
     * Runs the two delayed setup steps in renderStatements, 100 ms and 200 ms after rendering.
     */
    private Handler handler = new Handler();
    /**
     * Widget listeners ignore changes while this is true, so the default spinner selection and the
     * 100 ms reset of radio groups and fields are not taken as answers. The 200 ms step clears it.
     */
    private boolean waitForUI = true;
    private Button skipButton = null;
    private CustomDialog skipDialog = null;
    private ImageView bookmarkIcon = null;
    private AhaImageView solution_image;

    public SlideActivityMultiMixFragment() {
        // Required empty public constructor
    }

    /**
     * Finishes the host activity
     */

    private void finishActivity() {
        getActivity().finish();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are looked up before the arguments are read, because setQuestionType and
        // everything after it write into those views.
        View view = inflater.inflate(R.layout.lesson_fragment_multi_mix, container, false);
        initializeVariables(view);
        Bundle arguments = this.getArguments();
        // The caller supplies the question position, the question count, the element type, the
        // element-student mapping id and the slide JSON under these argument keys.
        index = arguments.getInt("QUESTION_ID");
        total_ques = arguments.getInt("total_ques");
        elementType = arguments.getInt("elementtype");
        mElementStudentMappingId = arguments.getInt("elementstudentmappingid");
        String jsonString = arguments.getString("QUESTION_TEXT");
        // A parse failure is only reported to Crashlytics. slide or multimixSlide then stays null,
        // and setQuestionType closes the activity.
        try {
            slide = Slide.fromJson(jsonString);
            multimixSlide = slide.getSlideMultimix();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e); //sending to firebase
        }
        // A null slide passes -1 as the type. The null check that matters is on multimixSlide
        // inside setQuestionType.
        setQuestionType(slide != null ? slide.getSlideType() : -1, view);
        return view;
    }


    private void initializeVariables(View view) {
        // mContext is the host activity. The many casts to SlideActivity in this class assume that
        // is the host type.
        mContext = getActivity();
        skipDialog = new CustomDialog();
        slideManager = new SlideFragmentSupportManager(mContext, this);
        mLessonDatabaseManager = new LessonDatabaseManager(mContext);
        sharedpreference = new SharedPreferenceHelper(mContext);
        props = new JSONObject();
        submitButton = (Button) view.findViewById(R.id.confirm_button);
        skipButton = (Button) view.findViewById(R.id.skip_button);
        submitLayout = (RelativeLayout) view.findViewById(R.id.bottom_layout_submit);
        detailsLayout = (RelativeLayout) view.findViewById(R.id.bottom_layout_details);
        video_solution = (Button) view.findViewById(R.id.solution_video);
        scrollView = (NestedScrollView) view.findViewById(R.id.scrollView);
        commentmsg = (TextView) view.findViewById(R.id.commentmsg);
        answeredcmt = (TextView) view.findViewById(R.id.answeredcmt);
        ansstate = sharedpreference.get_USER_ANS_STATUS();
        oldQuestionLayout = (LinearLayout) view.findViewById(R.id.top_layout);
        questionTextView = (TextView) view.findViewById(R.id.question_text);
        questionContainer = (LinearLayout) view.findViewById(R.id.question_container);
        solutionContainer = (LinearLayout) view.findViewById(R.id.solution_container);
        statementsContainer = (LinearLayout) view.findViewById(R.id.statements_container);
        answer_options_layout = (LinearLayout) view.findViewById(R.id.answer_options_layout);
        ansimglayout = (LinearLayout) view.findViewById(R.id.answerimg_layout);
        anslayout = (RelativeLayout) view.findViewById(R.id.anslayout);
        bookmarkIcon = (ImageView) view.findViewById(R.id.bookmark_icon);
        solutionlable = (TextView) view.findViewById(R.id.label5);
        anslinlayout2 = (LinearLayout) view.findViewById(R.id.anslinlayout2);
        anslinlayout3 = (LinearLayout) view.findViewById(R.id.anslinlayout3);
        solution_image = (AhaImageView) view.findViewById(R.id.solution_image);
        solution_text = (TextView) view.findViewById(R.id.solution_text);
        tick_icon = (ImageView) view.findViewById(R.id.tick_icon);

        // One listener serves the submit, skip, video and bookmark buttons and dispatches on the
        // view id.
        Common.setOnClickListener(onClickListener, submitButton, skipButton, video_solution, bookmarkIcon);

        Common.setFontStyle("fonts/OpenSans-Semibold.ttf", getActivity().getAssets(), solutionlable, submitButton, skipButton, answeredcmt, commentmsg, solution_text, questionTextView);
        Common.setFontStyle("fonts/OpenSans-Bold.ttf", getActivity().getAssets());

        // The video solution button gets the semibold face directly here, apart from the grouped
        // font call above.
        Typeface font1 = Typeface.createFromAsset(mContext.getAssets(), "fonts/OpenSans-Semibold.ttf");
        video_solution.setTypeface(font1);

        // Receives the selection made in the dialog opened by showSkipDialog. id is the index of
        // the chosen skip menu item.
        skipDialog.setCustomDialogSelectionListener(new CustomDialog.CustomDialogListSelectionListener() {
            @Override
            public void onDialogListSelected(final int id, final int parentId, final ArrayList<Integer> listSelectedId) {
                GroupCommon.putDebugLog("id: " + id);
                switch (id) {
                    // Skip Later records nothing and only asks the activity to advance, so the
                    // slide stays unanswered.
                    case 0: //Skip Later
                        ((SlideActivity) getActivity()).goToNextQuestion();
                        break;
                    // Skip Forever on a web in-app course is allowed only with a network
                    // connection; otherwise a toast is shown and nothing is stored.
                    case 1: //Skip Forever
                        if (((SlideActivity) mContext).isWebInAppCourse) {
                            if (NetworkConnectionDetector.isConnected(mContext)) {
                                // Stores an attempt with no response JSON, zero coins, zero marks
                                // and zero statements, and attempt code -5.
                                mLessonDatabaseManager.submitMultimixAttempt(mElementStudentMappingId, slide.getSlideId(), null, 0, 0, 0, -5);
                                // Keeps the in-memory response in step with the stored attempt
                                // code.
                                mSlideResponse.setAttemptCount(-5);
                                // Every statement is locked and shows its correct answer in place
                                // of a right or wrong verdict.
                                for (int i = 0; i < statementViews.size(); i++) {
                                    MultiMixStatementView statementView = statementViews.get(i);
                                    disableAnswerLayout(statementView);
                                    showAnswerSkippedStatus(statementView);
                                }
                                // true scrolls to the bottom once the solution panel has faded in.
                                showSolutionLayout(true);
                                ((SlideActivity) getActivity()).setmCompletionArray(index);
                                // The local write comes first, then all unsynced lesson responses
                                // for this course and lesson are sent.
                                LessonCommon.sendAllUnsyncLessonResponses(mContext, ((SlideActivity) getActivity()).mCourseId, ((SlideActivity) getActivity()).mLessonId);
                            } else {
                                GroupCommon.showToast(mContext, "Check the network connection.");
                            }
                        } else {
                            // Without a web in-app course the skip is stored locally with no
                            // network check; the steps are the same as above.
                            mLessonDatabaseManager.submitMultimixAttempt(mElementStudentMappingId, slide.getSlideId(), null, 0, 0, 0, -5);
                            mSlideResponse.setAttemptCount(-5);
                            for (int i = 0; i < statementViews.size(); i++) {
                                MultiMixStatementView statementView = statementViews.get(i);
                                disableAnswerLayout(statementView);
                                showAnswerSkippedStatus(statementView);
                            }
                            showSolutionLayout(true);
                            ((SlideActivity) getActivity()).setmCompletionArray(index);
                            LessonCommon.sendAllUnsyncLessonResponses(mContext, ((SlideActivity) getActivity()).mCourseId, ((SlideActivity) getActivity()).mLessonId);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * The single click handler registered in initializeVariables for the four buttons.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.confirm_button) {
                // On a web in-app course the answer is submitted only when a network connection
                // exists; offline, only a toast is shown.
                if (((SlideActivity) mContext).isWebInAppCourse) {
                    if (NetworkConnectionDetector.isConnected(mContext)) {
                        submitAnswer(questionType);
                    } else {
                        GroupCommon.showToast(mContext, "Check the network connection.");
                    }
                } else {
                    submitAnswer(questionType);
                }
            } else if (id == R.id.skip_button) {
                showSkipDialog();
            } else if (id == R.id.solution_video) {
                // videoid and videoMode are filled by setViewVisibilities only when the solution
                // has a video. Otherwise the button keeps its layout visibility.
                slideManager.startYouTubeActivity(videoid, videoMode);
            } else if (id == R.id.bookmark_icon) {
                // Passes the icon view and slide id to the manager, which shows the bookmark
                // dialog.
                slideManager.showBookmarkDialog(bookmarkIcon, slide.getSlideId());
            }
        }
    };


    private void showSkipDialog() {
        // Opens the skip menu with parent id -1 and no preselected items. The choice comes back
        // through the listener set in initializeVariables.
        skipDialog.showListDialog(mContext, -1, LessonConstants.skipQuestionMenuItems, LessonConstants.skipQuestionMenuItemsDrawbles, null);
    }


    /**
     * Fills the header strip from the slide's author, type and subject, and hides the strip when
     * all three are empty.
     */
    private void setAftdHeader(View view, String author, String category, String subject) {
        RelativeLayout aftdHeaderLayout = (RelativeLayout) view.findViewById(R.id.aftd_header_layout);
        TextView tvSubject = (TextView) view.findViewById(R.id.aftd_subject);
        TextView tvCategory = (TextView) view.findViewById(R.id.aftd_type);
        TextView tvAuthorText = (TextView) view.findViewById(R.id.aftd_author_text);
        ImageView ivAuthorIcon = (ImageView) view.findViewById(R.id.aftd_author_logo);

        Common.setFontStyle("fonts/OpenSans-Bold.ttf", getActivity().getAssets(), tvSubject);
        Common.setFontStyle("fonts/OpenSans-Semibold.ttf", getActivity().getAssets(), tvCategory, tvAuthorText);

        // The strip shows if any one value is non-empty. A null subject or category then shows as
        // empty text.
        if (Common.isNonEmpty(author) || Common.isNonEmpty(category) || Common.isNonEmpty(subject)) {
            aftdHeaderLayout.setVisibility(View.VISIBLE);
            if (subject != null)
                tvSubject.setText("" + subject);
            else
                tvSubject.setText("");

            if (category != null)
                tvCategory.setText("" + category);
            else
                tvCategory.setText("");


            // Three author strings, matched ignoring case, each show the logo image. Any other
            // author is shown as plain text instead of an image.
            if (author != null) {
                if (author.equalsIgnoreCase("elf")) {
                    ivAuthorIcon.setVisibility(View.VISIBLE);
                    tvAuthorText.setVisibility(View.GONE);
                    ivAuthorIcon.setImageResource(R.drawable.logo);
                } else if (author.equalsIgnoreCase("aidindia")) {
                    ivAuthorIcon.setVisibility(View.VISIBLE);
                    tvAuthorText.setVisibility(View.GONE);
                    ivAuthorIcon.setImageResource(R.drawable.logo);
                } else if (author.equalsIgnoreCase("ahaguru")) {
                    ivAuthorIcon.setVisibility(View.VISIBLE);
                    tvAuthorText.setVisibility(View.GONE);
                    ivAuthorIcon.setImageResource(R.drawable.logo);
                } else {
                    ivAuthorIcon.setVisibility(View.GONE);
                    tvAuthorText.setVisibility(View.VISIBLE);
                    tvAuthorText.setText(author);
                }
            } else
                tvAuthorText.setText("");

        } else {
            aftdHeaderLayout.setVisibility(View.GONE);
        }
    }

    /**
     * A missing multimix payload shows an error toast and finishes the activity. The view is still
     * returned to onCreateView, but nothing is rendered.
     */
    private void setQuestionType(int questionType, View view) {
        if (multimixSlide == null) {
            Common.showToast(mContext, LessonConstants.LN_ERROR_DATA_MISSING);
            ((Activity) mContext).finish();
        } else {
            this.questionType = questionType;
            // Button visibility is set before allowSlide, because the bookmark check reads slide
            // ids and the layout must be ready before any restore.
            checkButtonVisibilities();
            allowSlide(view);

        }
    }

    /**
     * Function to check visibility of the buttons
     */
    private void checkButtonVisibilities() {
        // Skip is offered only for concept elements outside QR mode.
        if (elementType == LessonConstants.ELEMENT_TYPE_CONCEPT && (!((SlideActivity) mContext).isQRMode)) {
            skipButton.setVisibility(View.VISIBLE);
        } else {
            skipButton.setVisibility(View.GONE);
        }
        // The bookmark icon appears only for non-test elements outside QR mode and web in-app
        // courses, with a non-zero course id and a roll number of -1 or 0.
        if (elementType != LessonConstants.ELEMENT_TYPE_TEST && !((SlideActivity) mContext).isQRMode && !((SlideActivity) mContext).isWebInAppCourse && ((SlideActivity) getActivity()).mCourseId != 0 && (((SlideActivity) getActivity()).mRollNo == -1 || ((SlideActivity) getActivity()).mRollNo == 0)) {
            bookmarkIcon.setVisibility(View.VISIBLE);
            // The icon is switched to the filled image when this course, lesson, element and slide
            // are already bookmarked. Otherwise it keeps its layout image.
            if (mLessonDatabaseManager.isSlideBookmarkedInDB(new BookmarkPointer(((SlideActivity) getActivity()).mCourseId, ((SlideActivity) getActivity()).mLessonId, ((SlideActivity) getActivity()).elementId, slide.getSlideId()))) {
                bookmarkIcon.setImageResource(R.mipmap.ic_bookmark_filled);
            }
        } else {
            bookmarkIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the saved response for this slide and renders it
     */
    private void allowSlide(View view) {
        // QR mode never reads saved responses, so the slide always starts blank there.
        if (!((SlideActivity) mContext).isQRMode) {
            mSlideResponse = mLessonDatabaseManager.getResponseFromDB(mElementStudentMappingId, slide.getSlideId(), slide.getSlideType());
        } else {
            mSlideResponse = null;
        }
        if (mSlideResponse != null)
            Common.putDebugLog("mSlideResponse from db:" + mSlideResponse.toJson());

        // Must run before the debug log and renderStatements, both of which read mSlideResponse
        // without a null check.
        initialiseMultimixResponse();

        Common.putDebugLog("mSlideResponse after initialisation:" + mSlideResponse.toJson());
        setViewVisibilities(multimixSlide);
        if (multimixSlide != null)
            setAftdHeader(view,multimixSlide.getAuthor(), multimixSlide.getType(), multimixSlide.getSubject());
    }

    /**
     * Renders the question and solution and sets the visibility of the related views
     *
     * @param multimixSlide: slide to render
     */
    private void setViewVisibilities(MultiMixSlide multimixSlide) {
        // Slide type 5 renames the submit button; every other type keeps the layout's label.
        if (questionType == 5)
        {
            submitButton.setText("CONFIRM");
        }
        // The question body comes from the slide text's content array and is rendered into
        // questionContainer. The plain question text view and its old layout are hidden.
        ArrayList<ContentElement> questionElements = multimixSlide.getSlideText().getContent_array();

        questionTextView.setVisibility(View.GONE);
        oldQuestionLayout.setVisibility(View.GONE);
        slideManager.renderContentElements(questionElements, questionContainer);

        // For slide type 2 this whole block is skipped, so neither the solution content nor the
        // video button is prepared.
        if (questionType != 2)
        {
            solution_text.setVisibility(View.GONE);
            solution_image.setVisibility(View.GONE);
            ArrayList<ContentElement> solutionContentElements = multimixSlide.getSolution().getSolution_content_array();
            // The solution is rendered only when the list is non-null and non-empty; an empty or
            // null list hides the solution label instead.
            if (solutionContentElements != null && (solutionContentElements == null || solutionContentElements.size() != 0)) //if there is solution then show else don't show
            {
                slideManager.renderContentElements(solutionContentElements, solutionContainer);
            } else {
                solutionlable.setVisibility(View.GONE);
            }
            // A non-empty video URL shows the button and stores the extracted id. The play mode is
            // taken from the slide text, not from the solution.
            if (Common.isNonEmpty(multimixSlide.getSolution().getVideo())) {
                video_solution.setVisibility(View.VISIBLE);
                videoid = Common.extractYoutubeId(multimixSlide.getSolution().getVideo());
                Common.putDebugLog("video URL:" + multimixSlide.getSolution().getVideo() + "--videoid:" + videoid);
                videoMode = multimixSlide.getSlideText().getVideo_mode();
            }
        }
        // Statements are built last, after the question and solution containers are filled.
        renderStatements(multimixSlide);
    }

    private void renderStatements(MultiMixSlide multimixSlide) {
        // When a sequence-order map exists, statements appear in that map's key iteration order.
        // Each value is the statement key to show at that point.
        Map<String, String> order = multimixSlide.getSequenceOrder();

        if (order != null) { //display according to the order
            int pos = 0;
            for (final String key : multimixSlide.getSequenceOrder().keySet()) {
                String statKey = multimixSlide.getSequenceOrder().get(key);
                // addStatement inflates and attaches a statement layout to statementsContainer;
                // the new view is wrapped with its key.
                MultiMixStatementView statementView = new MultiMixStatementView(statKey, slideManager.addStatement(statKey, statementsContainer));
                System.out.println("key: " + statKey + " - pos: " + pos);


                // This loop only logs each content element. A missing statement list throws inside
                // the try and is just printed.
                try {
                    for (int i = 0; i < multimixSlide.getStatements().get(statKey).size(); i++) {
                        ContentElement s = multimixSlide.getStatements().get(statKey).get(i);
                        Common.putDebugLog("stats: " + s.toJson());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Each per-key attribute is copied only when both its map and its entry exist, so
                // a statement may lack options, prefix, suffix or range.
                if (multimixSlide.getStatements() != null && multimixSlide.getStatements().get(statKey) != null)
                    statementView.setContentElements(multimixSlide.getStatements().get(statKey));
                // qaType values must be integer strings. The parsed value picks the widget: 1
                // true/false, 2 spinner, 3 and 4 fill-ups.
                if (multimixSlide.getQaType() != null && multimixSlide.getQaType().get(statKey) != null)
                    statementView.setStatType(Integer.parseInt(multimixSlide.getQaType().get(statKey)));
                if (multimixSlide.getSlideText().getCorrectAnswer() != null && multimixSlide.getSlideText().getCorrectAnswer().get(statKey) != null)
                    statementView.setStatAnswer(multimixSlide.getSlideText().getCorrectAnswer().get(statKey));
                if (multimixSlide.getPreFix() != null && multimixSlide.getPreFix().get(statKey) != null)
                    statementView.setPrefix(multimixSlide.getPreFix().get(statKey));
                if (multimixSlide.getSufFix() != null && multimixSlide.getSufFix().get(statKey) != null)
                    statementView.setSuffix(multimixSlide.getSufFix().get(statKey));
                if (multimixSlide.getRange() != null && multimixSlide.getRange().get(statKey) != null)
                    statementView.setRange(multimixSlide.getRange().get(statKey));
                // A saved answer for this key is loaded into the view, which lets isAnsweredAll
                // and the 200 ms restore step use it.
                if (Common.isNotNullOrEmpty(mSlideResponse.getMultiMixResponses()) && Common.isNotNullOrEmpty(mSlideResponse.getMultiMixResponses().getMultiMixResponseMap()) && Common.isNotNullOrEmpty(mSlideResponse.getMultiMixResponses().getMultiMixResponseMap().get(statKey))) {  //if response for a statement is available then show it
                    statementView.setUserAnswer(mSlideResponse.getMultiMixResponses().getMultiMixResponseMap().get(statKey).getUserAns());
                }
                if (multimixSlide.getOptions() != null && multimixSlide.getOptions().get(statKey) != null) {
                    statementView.setOptions(multimixSlide.getOptions().get(statKey));
                }
                // pos is used only for the debug print.
                pos += 1;
                statementViews.add(statementView);
            }
        } else { //display statements in the order provided by the map
            int pos = 0;
            // Without a sequence order, statements follow the key iteration order of the
            // statements map. The same attributes are then copied per key as above.
            for (final String key : multimixSlide.getStatements().keySet()) {
                MultiMixStatementView statementView = new MultiMixStatementView(key, slideManager.addStatement(key, statementsContainer));
                System.out.println("key: " + key + " - pos: " + pos);

                if (multimixSlide.getStatements() != null && multimixSlide.getStatements().get(key) != null)
                    statementView.setContentElements(multimixSlide.getStatements().get(key));
                if (multimixSlide.getQaType() != null && multimixSlide.getQaType().get(key) != null)
                    statementView.setStatType(Integer.parseInt(multimixSlide.getQaType().get(key)));
                if (multimixSlide.getSlideText().getCorrectAnswer() != null && multimixSlide.getSlideText().getCorrectAnswer().get(key) != null)
                    statementView.setStatAnswer(multimixSlide.getSlideText().getCorrectAnswer().get(key));
                if (multimixSlide.getPreFix() != null && multimixSlide.getPreFix().get(key) != null)
                    statementView.setPrefix(multimixSlide.getPreFix().get(key));
                if (multimixSlide.getSufFix() != null && multimixSlide.getSufFix().get(key) != null)
                    statementView.setSuffix(multimixSlide.getSufFix().get(key));
                if (multimixSlide.getRange() != null && multimixSlide.getRange().get(key) != null)
                    statementView.setRange(multimixSlide.getRange().get(key));
                if (Common.isNotNullOrEmpty(mSlideResponse.getMultiMixResponses()) && Common.isNotNullOrEmpty(mSlideResponse.getMultiMixResponses().getMultiMixResponseMap()) && Common.isNotNullOrEmpty(mSlideResponse.getMultiMixResponses().getMultiMixResponseMap().get(key))) {  //if response for a statement is available then show it
                    statementView.setUserAnswer(mSlideResponse.getMultiMixResponses().getMultiMixResponseMap().get(key).getUserAns());
                }
                if (multimixSlide.getOptions() != null && multimixSlide.getOptions().get(key) != null) {
                    statementView.setOptions(multimixSlide.getOptions().get(key));
                }
                pos += 1;
                statementViews.add(statementView);
            }
        }

        // Numbers and option widgets are rendered only for statements that have content elements.
        // Numbering is position plus one, so the third entry shows as 3.
        for (int i = 0; i < statementViews.size(); i++) {
            if (statementViews.get(i).getContentElements() != null) {
                slideManager.renderContentElementsWithNumbering(
                        statementViews.get(i).getContentElements(),
                        (LinearLayout) statementViews.get(i).getStatView().findViewById(R.id.question_container), i + 1);
                // The list position i is passed as posStatement; listeners use it to look up their
                // statement in statementViews.
                renderStatementOptions(statementViews.get(i).getStatType(), statementViews.get(i).getOptions(), statementViews.get(i).getStatView(), i);
            }
        }
        // After 100 ms, with waitForUI still true, radio groups, spinners and fill-up fields are
        // reset to empty so no leftover widget state shows. Their listeners ignore these changes.
        handler.postDelayed(new Runnable() {
            public void run() {
                for (MultiMixStatementView statmentView : statementViews) {
                    switch (statmentView.getStatType()) {
                        case 1: // true/false
                            RadioGroup radioGroup = (RadioGroup) statmentView.getStatView().findViewById(R.id.radio_group);
                            radioGroup.clearCheck(); // to clear old selection of the radio buttons
                            break;
                        case 2: // options in a spinner
                            Spinner spinner = (Spinner) statmentView.getStatView().findViewById(R.id.spinner);
                            // Position 0 is the "no answer" entry, and false avoids an animated
                            // selection.
                            spinner.setSelection(0, false);
                            break;
                        case 3: // fill-up answers
                        case 4:
                            EditText answerText = (EditText) statmentView.getStatView().findViewById(R.id.answer_edit);
                            answerText.setText("");
                            break;
                    }
                }
            }
        }, 100);


        // After 200 ms, listeners become live and the saved state is applied. Widget changes made
        // while restoring go through setUserAnswer and setMultimixResponse, and the latter stores
        // nothing once the slide is a first-attempt submission.
        handler.postDelayed(new Runnable() {
            public void run() {
                waitForUI = false;
                // A fully answered, submitted slide is shown locked with its verdicts and
                // solution. false avoids scrolling on reopen.
                if (isAnsweredAll() && mSlideResponse.getAttemptCount() == LessonConstants.LN_SLIDE_ATTEMPTCOUNT_FIRSTATTEMPT) //if already answered then load the answers and disable them
                {
                    populateAnswersFromDB();
                    showAnswerLayout(false);
                } else if (mSlideResponse.getAttemptCount() == LessonConstants.LN_SLIDE_ATTEMPTCOUNT_ANSWEREDIN_UNSUBMITTEDMULTIMIX) {
                    populateAnswersFromDB();
                } else if (mSlideResponse.getAttemptCount() == LessonConstants.LN_SLIDE_ATTEMPTCOUNT_SKIP) //if all skipped show with disabled read only
                {
                    // A skipped slide is shown locked, with each statement's correct answer and
                    // the solution, without scrolling.
                    for (int i = 0; i < statementViews.size(); i++) {
                        MultiMixStatementView statementView = statementViews.get(i);
                        disableAnswerLayout(statementView);
                        showAnswerSkippedStatus(statementView);
                    }
                    showSolutionLayout(false);
                }
            }
        }, 200);
    }

    /**
     * @return :true if all statements answered
     * :false if any statement not answred
     */
    private boolean isAnsweredAll() {
        // A statement counts as answered once its user answer is non-null. An empty list returns
        // true.
        for (int i = 0; i < statementViews.size(); i++) {
            MultiMixStatementView statView = statementViews.get(i);
            if (statView.getUserAnswer() == null)
                return false;
            GroupCommon.putDebugLog("ans: " + statView.getUserAnswer());
        }
        return true;
    }

    /**
     * Shows the answer widget that matches statType inside one statement view and connects it to
     * statementViews through posStatement.
     */
    private void renderStatementOptions(final int statType, final ArrayList<String> optionse, final View statView, final int posStatement) {
        LinearLayout scqLayout = (LinearLayout) statView.findViewById(R.id.scq_answer_layout);
        LinearLayout binaryLayout = (LinearLayout) statView.findViewById(R.id.binary_answer_layout);
        LinearLayout fillupLayout = (LinearLayout) statView.findViewById(R.id.fillup_answer_layout);

        // A dropdown is built only when options exist; a type-2 statement without options shows no
        // answer widget.
        if (statType == 2 && optionse != null) {
            scqLayout.setVisibility(View.VISIBLE);
            Spinner spinner = (Spinner) statView.findViewById(R.id.spinner);
            // The adapter sets the semibold face, the fsize7 text size and the pad2/pad20 side
            // padding on both the closed view and the list rows.
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_spinner_dropdown_item, optionse) {
                public View getView(int position, View convertView, ViewGroup parent) {
                    View view = super.getView(position, convertView, parent);
                    Typeface library_Choice = Typeface.createFromAsset(mContext.getAssets(), "fonts/OpenSans-Semibold.ttf");
                    ((TextView) view).setTypeface(library_Choice);
                    ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) mContext.getResources().getDimension(R.dimen.fsize7));
                    view.setPadding((int) mContext.getResources().getDimension(R.dimen.pad2), 0, (int) mContext.getResources().getDimension(R.dimen.pad20), 0);
                    return view;
                }

                public View getDropDownView(int position, View convertView, ViewGroup parent) {
                    final View dropDownView = super.getDropDownView(position, convertView, parent);
                    Typeface library_Choice = Typeface.createFromAsset(mContext.getAssets(), "fonts/OpenSans-Semibold.ttf");
                    ((TextView) dropDownView).setTypeface(library_Choice);
                    ((TextView) dropDownView).setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) mContext.getResources().getDimension(R.dimen.fsize7));
                    // Multi-line is switched on in a post, after the row is laid out, so long
                    // options wrap in the list.
                    dropDownView.post(new Runnable() {
                        @Override
                        public void run() {

                            ((TextView) dropDownView).setSingleLine(false);
                        }
                    });
                    return dropDownView;
                }
            };
            spinner.setAdapter(dataAdapter);
            // Starts on entry 0 without animation, while waitForUI still blocks the listener.
            spinner.setSelection(0, false);
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
                    if (!waitForUI) {
                        // Entry 0 clears the answer to null, so that statement again counts as
                        // unanswered. Any other entry is stored as its index string: picking the
                        // third entry stores "2".
                        if (position == 0)
                            setUserAnswer(statementViews.get(posStatement).getStatKey(), null);
                        else
                            setUserAnswer(statementViews.get(posStatement).getStatKey(), "" + position);
                        // Saves the new answer as a draft unless the slide is already submitted.
                        setMultimixResponse(statementViews.get(posStatement).getStatKey(), statementViews.get(posStatement).getUserAnswer());
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {

                }
            });
        } else if (statType == 1) {
            binaryLayout.setVisibility(View.VISIBLE);
            final RadioGroup radioGroup = (RadioGroup) binaryLayout.findViewById(R.id.radio_group);
            final RadioButton buttTrue = (RadioButton) binaryLayout.findViewById(R.id.radio_butt1);
            final RadioButton buttFalse = (RadioButton) binaryLayout.findViewById(R.id.radio_butt2);

            // The answer is "1" when the true button is checked and "0" otherwise. It is saved as
            // a draft like the spinner's.
            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    if (!waitForUI) {
                        if (buttTrue.isChecked())
                            setUserAnswer(statementViews.get(posStatement).getStatKey(), "1");
                        else
                            setUserAnswer(statementViews.get(posStatement).getStatKey(), "0");
                        setMultimixResponse(statementViews.get(posStatement).getStatKey(), statementViews.get(posStatement).getUserAnswer());
                    }
                }
            });

            GroupCommon.setFontStyle("fonts/OpenSans-Semibold.ttf", mContext.getAssets(), buttTrue, buttFalse);
        } else if (statType == 3 || statType == 4) {
            fillupLayout.setVisibility(View.VISIBLE);
            EditText answerText = (EditText) fillupLayout.findViewById(R.id.answer_edit);
            LinearLayout prefixLayout = (LinearLayout) fillupLayout.findViewById(R.id.prefix_container);
            LinearLayout suffixLayout = (LinearLayout) fillupLayout.findViewById(R.id.suffix_container);

            // Type 3 opens a signed decimal number keyboard and type 4 a text keyboard; both turn
            // off suggestions.
            if (statType == 3) {
                answerText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
            } else if (statType == 4) {
                answerText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
            }

            answerText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Only non-blank text is stored, trimmed. Clearing the field therefore leaves
                    // the last non-blank answer in place rather than resetting it to null.
                    if (!waitForUI && !s.toString().trim().equalsIgnoreCase("")) {
                        setUserAnswer(statementViews.get(posStatement).getStatKey(), s.toString().trim());
                        setMultimixResponse(statementViews.get(posStatement).getStatKey(), s.toString().trim());
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            // Prefix and suffix content, when present, is rendered on either side of the field.
            if (statementViews.get(posStatement).getPrefix() != null)
                slideManager.renderContentElements(statementViews.get(posStatement).getPrefix(), prefixLayout);
            if (statementViews.get(posStatement).getSuffix() != null)
                slideManager.renderContentElements(statementViews.get(posStatement).getSuffix(), suffixLayout);

            GroupCommon.setFontStyle("fonts/OpenSans-Semibold.ttf", mContext.getAssets(), answerText);
        }
    }

    /**
     * Finds the statement by key, not by position, and stops at the first match. An unknown key
     * changes nothing.
     */
    private void setUserAnswer(String statKey, String answer) {
        for (MultiMixStatementView statView : statementViews) {
            if (statView.getStatKey().equals(statKey)) {
                statView.setUserAnswer(answer);
                break;
            }
        }
    }

    /**
     * Submit requires every statement to be answered; otherwise it only shows a toast.
     */
    private void submitAnswer(int questionType) {
        if (!isAnsweredAll()) {
            GroupCommon.showToast(mContext, "Please answer all statements");
        } else {
            // Grading must come first: showAnswerLayout stores each statement's correctness, and
            // submitAllMultimixResponses and isAllCorrect then read it.
            showAnswerLayout(true);
            submitAllMultimixResponses();
            // The activity's celebration animation plays only when every statement is correct.
            if (isAllCorrect()) {
                ((SlideActivity) getActivity()).playLottieAnimation();
            }
            // QR mode skips marking completion and syncing, just as it skips the database write.
            if (!((SlideActivity) mContext).isQRMode) {
                ((SlideActivity) getActivity()).setmCompletionArray(index);
                LessonCommon.sendAllUnsyncLessonResponses(mContext, ((SlideActivity) getActivity()).mCourseId, ((SlideActivity) getActivity()).mLessonId);
            }
        }
    }

    /**
     * Reads the flags set by showAnswerLayout. An empty list counts as all correct.
     */
    private boolean isAllCorrect() {
        for (int i = 0; i < statementViews.size(); i++) {
            if (!statementViews.get(i).isCorrect())
                return false;
        }
        return true;
    }

    /**
     * Locks every statement, shows its verdict and records the result on the view, then reveals
     * the solution.
     */
    private void showAnswerLayout(boolean needToScroll) {
        for (int i = 0; i < statementViews.size(); i++) {
            MultiMixStatementView statementView = statementViews.get(i);
            disableAnswerLayout(statementView);
            boolean isCorrect = showAnswerStatus(statementView);
            statementViews.get(i).setCorrect(isCorrect);
        }
        showSolutionLayout(needToScroll);
    }

    /**
     * Puts saved answers back into the widgets. Statements without a saved answer are left blank.
     */
    private void populateAnswersFromDB() {
        for (int i = 0; i < statementViews.size(); i++) {
            MultiMixStatementView statementView = statementViews.get(i);
            if (statementView.getUserAnswer() != null) {
                switch (statementView.getStatType()) {
                    case 1: // true/false
                        RadioButton rbTrue = (RadioButton) statementView.getStatView().findViewById(R.id.radio_butt1);
                        RadioButton rbFalse = (RadioButton) statementView.getStatView().findViewById(R.id.radio_butt2);
                        // "0" checks false. Any other saved value checks true.
                        if (statementView.getUserAnswer().equalsIgnoreCase("0")) {
                            rbFalse.setChecked(true);
                            rbTrue.setChecked(false);
                        } else {
                            rbFalse.setChecked(false);
                            rbTrue.setChecked(true);
                        }
                        break;
                    case 2: // options in a spinner
                        final ArrayList<String> options = statementView.getOptions();

                        Spinner spinner = (Spinner) statementView.getStatView().findViewById(R.id.spinner);
                        // A fresh adapter with the same options and semibold face is set, but
                        // without the text size used in renderStatementOptions. The selection
                        // listener stays, since it belongs to the spinner.
                        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_spinner_dropdown_item, options) {
                            public View getView(int position, View convertView, ViewGroup parent) {
                                View view = super.getView(position, convertView, parent);
                                Typeface library_Choice = Typeface.createFromAsset(mContext.getAssets(), "fonts/OpenSans-Semibold.ttf");
                                ((TextView) view).setTypeface(library_Choice);
                                view.setPadding((int) mContext.getResources().getDimension(R.dimen.pad2), 0, (int) mContext.getResources().getDimension(R.dimen.pad20), 0);
                                return view;
                            }

                            public View getDropDownView(final int position, final View convertView, final ViewGroup parent) {
                                final View dropDownView = super.getDropDownView(position, convertView, parent);
                                Typeface library_Choice = Typeface.createFromAsset(mContext.getAssets(), "fonts/OpenSans-Semibold.ttf");
                                ((TextView) dropDownView).setTypeface(library_Choice);
                                dropDownView.post(new Runnable() {
                                    @Override
                                    public void run() {

                                        ((TextView) dropDownView).setSingleLine(false);
                                    }
                                });
                                return dropDownView;
                            }
                        };
                        spinner.setAdapter(dataAdapter);
                        // The saved answer is an option index string, so "2" selects the third
                        // entry.
                        spinner.setSelection(Integer.parseInt(statementView.getUserAnswer()));
                        break;
                    case 3: // fill-up answers
                    case 4:
                        EditText et = (EditText) statementView.getStatView().findViewById(R.id.answer_edit);
                        et.setText(statementView.getUserAnswer());
                        break;
                }
            }
        }
    }

    /**
     * Used for skipped slides: shows the dismiss icon and the correct answer rather than a
     * verdict.
     */
    private void showAnswerSkippedStatus(MultiMixStatementView statementView) {
        LinearLayout ansStatCont = (LinearLayout) statementView.getStatView().findViewById(R.id.ans_status_container);
        ImageView ansStatThumb = (ImageView) statementView.getStatView().findViewById(R.id.ans_status_thumb);
        TextView ansStatLabel = (TextView) statementView.getStatView().findViewById(R.id.ans_status_label);
        GroupCommon.setFontStyle("fonts/OpenSans-Semibold.ttf", mContext.getAssets(), ansStatLabel);
        ansStatCont.setVisibility(View.VISIBLE);
        switch (statementView.getStatType()) {
            case 1: // true/false
                ansStatThumb.setImageResource(R.mipmap.icon_dismiss);
                // A correct answer of "1" reads as True, and any other value as False.
                ansStatLabel.setText("Correct Ans: " + (statementView.getStatAnswer().equals("1") ? "True" : "False"));
                break;
            case 2: // options in a spinner
                ansStatThumb.setImageResource(R.mipmap.icon_dismiss);
                // The correct answer is an option index: "2" shows the text of options[2]. Options
                // must exist and the index must be in range.
                ansStatLabel.setText("Correct Ans: " + statementView.getOptions().get(Integer.parseInt(statementView.getStatAnswer())));
                break;
            case 3: // fill-up answers
            case 4:
                ansStatThumb.setImageResource(R.mipmap.icon_dismiss);
                ansStatLabel.setText("Correct Ans: " + statementView.getStatAnswer());
                break;
        }
    }

    /**
     * Ensures mSlideResponse, mMultimixResponses and its map are all non-null, with the same
     * responses object attached to the slide response. Later code uses them without null checks.
     */
    private void initialiseMultimixResponse() {
        if (!Common.isNotNullOrEmpty(mSlideResponse)) {
            mSlideResponse = new SlideResponse();
        } else {
            // The saved responses are adopted so that new drafts add to or replace entries in the
            // saved map.
            mMultimixResponses = mSlideResponse.getMultiMixResponses();
        }
        if (!Common.isNotNullOrEmpty(mMultimixResponses)) {
            mMultimixResponses = new MultimixResponses();
            mSlideResponse.setMultiMixResponses(mMultimixResponses);
        }
        if (!Common.isNotNullOrEmpty(mMultimixResponses.getMultiMixResponseMap())) {
            mMultimixResponses.setMultiMixResponseMap(new HashMap<String, MultimixResponse>());
        }
    }

    /**
     * Stores one statement's answer as a draft, replacing any earlier entry for that key, and
     * writes the whole response map to the database outside QR mode.
     */
    private void setMultimixResponse(String statementKey, String data) {
        // After the slide is submitted, widget changes no longer touch the stored responses.
        if (mSlideResponse.getAttemptCount() != LessonConstants.LN_SLIDE_ATTEMPTCOUNT_FIRSTATTEMPT) {
            MultimixResponse multimixResponse = new MultimixResponse();
            multimixResponse.setUserAns(data);
            mMultimixResponses.getMultiMixResponseMap().put(statementKey, multimixResponse);
            mSlideResponse.setMultiMixResponses(mMultimixResponses);
            if (!((SlideActivity) mContext).isQRMode) {
                mLessonDatabaseManager.addMultimixAttemptToDB(mElementStudentMappingId, slide.getSlideId(), mSlideResponse.getMultiMixResponses().toJson());
            }
        }
    }

    /**
     * Builds the final response for every statement from the correctness set by showAnswerLayout
     * and stores it as a completed attempt.
     */
    private void submitAllMultimixResponses() {
        int totalCoins = 0;
        int totalMark = 0;
        for (int i = 0; i < statementViews.size(); i++) {
            MultimixResponse multimixResponse = new MultimixResponse();
            multimixResponse.setUserAns(statementViews.get(i).getUserAnswer());
            // Each correct statement earns 2 coins and 2 marks, and a wrong one earns 0. With 3
            // statements and 2 correct, both totals are 4.
            if (statementViews.get(i).isCorrect()) {
                multimixResponse.setCoins(2);
                multimixResponse.setMark(2);
                totalCoins += 2;
                totalMark += 2;
            } else {
                multimixResponse.setCoins(0);
                multimixResponse.setMark(0);
            }
            mMultimixResponses.getMultiMixResponseMap().put(statementViews.get(i).getStatKey(), multimixResponse);
        }
        mSlideResponse.setMultiMixResponses(mMultimixResponses);
        if (!((SlideActivity) mContext).isQRMode) {
            // Saves the response JSON, the coin and mark totals, the statement count and attempt
            // code 1. QR mode saves nothing.
            mLessonDatabaseManager.submitMultimixAttempt(mElementStudentMappingId, slide.getSlideId(), mSlideResponse.getMultiMixResponses().toJson(), totalCoins, totalMark, statementViews.size(), 1);
        }
    }

    /**
     * Shows a tick or cross with a message and returns whether the statement is correct. The user
     * answer must be non-null.
     */
    private boolean showAnswerStatus(MultiMixStatementView statementView) {
        LinearLayout ansStatCont = (LinearLayout) statementView.getStatView().findViewById(R.id.ans_status_container);
        ImageView ansStatThumb = (ImageView) statementView.getStatView().findViewById(R.id.ans_status_thumb);
        TextView ansStatLabel = (TextView) statementView.getStatView().findViewById(R.id.ans_status_label);
        GroupCommon.setFontStyle("fonts/OpenSans-Semibold.ttf", mContext.getAssets(), ansStatLabel);
        ansStatCont.setVisibility(View.VISIBLE);
        switch (statementView.getStatType()) {
            case 1: // true/false
                // True/false and dropdown answers are compared as strings, ignoring case, with the
                // stored correct answer, for example "1" against "1".
                if (statementView.getUserAnswer().equalsIgnoreCase(statementView.getStatAnswer())) {
                    ansStatThumb.setImageResource(R.mipmap.check);
                    ansStatLabel.setText("Your answer is correct");
                    return true;
                } else {
                    ansStatThumb.setImageResource(R.mipmap.close);
                    ansStatLabel.setText("Your answer is wrong");
                    return false;
                }
            case 2: // options in a spinner
                if (statementView.getUserAnswer().equalsIgnoreCase(statementView.getStatAnswer())) {
                    ansStatThumb.setImageResource(R.mipmap.check);
                    ansStatLabel.setText("Your answer is correct");
                    return true;
                } else {
                    ansStatThumb.setImageResource(R.mipmap.close);
                    ansStatLabel.setText("Your answer is wrong\nCorrect Ans: " + statementView.getOptions().get(Integer.parseInt(statementView.getStatAnswer())));
                    return false;
                }
            case 3: // fill-up answers
            case 4:
                // Fill-up answers are checked by LessonCommon using the statement's range and
                // type; the wrong-answer text then shows the raw correct answer.
                boolean isCorrect = LessonCommon.checkFillupAnswer(statementView.getUserAnswer(), statementView.getStatAnswer(), statementView.getRange(), statementView.getStatType());
                if (isCorrect) {
                    ansStatThumb.setImageResource(R.mipmap.check);
                    ansStatLabel.setText("Your answer is correct");
                    return true;
                } else {
                    ansStatThumb.setImageResource(R.mipmap.close);
                    ansStatLabel.setText("Your answer is wrong\nCorrect Ans: " + statementView.getStatAnswer());
                    return false;
                }
        }
        // A type outside 1 to 4 counts as wrong, and its status container is shown with no icon or
        // text set.
        return false;
    }

    /**
     * Locks one statement's input widget so that no more answers are given after a submit or skip.
     */
    private void disableAnswerLayout(MultiMixStatementView statementView) {
        RadioGroup radioGroup = (RadioGroup) statementView.getStatView().findViewById(R.id.radio_group);
        EditText et = (EditText) statementView.getStatView().findViewById(R.id.answer_edit);
        Spinner spinner = (Spinner) statementView.getStatView().findViewById(R.id.spinner);

        switch (statementView.getStatType()) {
            case 1: // true/false
                // The radio buttons are disabled one by one; the group itself stays enabled.
                for (int i = 0; i < radioGroup.getChildCount(); i++) {
                    radioGroup.getChildAt(i).setEnabled(false);
                }
                break;
            case 2: // options in a spinner
                spinner.setEnabled(false);
                spinner.setClickable(false);
                break;
            case 3: // fill-up answers
            case 4:
                // Fill-up fields lose focus and editing through GroupCommon.setFocus, not through
                // setEnabled.
                GroupCommon.setFocus(mContext, false, et);
                break;
        }
    }

    private int getScore() {
        return multimixSlide.getSlideText().getMark();
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Swaps the submit bar for the details bar and fades it in over 600 ms, starting from
     * transparent.
     */
    private void showSolutionLayout(final boolean needToScroll) {
        submitLayout.setVisibility(View.GONE);
        detailsLayout.setVisibility(View.VISIBLE);
        detailsLayout.setAlpha(0f);
        // The fade also moves the bar down by its current height. When it ends, the page scrolls
        // to the bottom only if needToScroll is set.
        detailsLayout.animate()
                .translationY(detailsLayout.getHeight())
                .alpha(1f)
                .setDuration(600)
                .setListener(new AnimatorListenerAdapter() {

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        if (needToScroll)
                            scrollView.fullScroll(View.FOCUS_DOWN);
                    }
                });
        anslayout.setVisibility(View.GONE);
    }

    /**
     * Hides both the submit bar and the details bar.
     */
    private void hideSolutionLayout() {
        submitLayout.setVisibility(View.GONE);
        detailsLayout.setVisibility(View.GONE);
    }
}
