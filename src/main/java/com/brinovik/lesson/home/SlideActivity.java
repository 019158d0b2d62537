/*
 * Hosts one lesson element as a swipeable pager of slide fragments. The slides can be plain
 * slides, question slides, timed tests or PDF tests, loaded from the local lesson database, from a
 * JSON "data" extra for web-in-app courses, or from a scanned QR payload. onCreate reads the
 * launch extras, finds views, builds dialogs and sets the adapter; the page listener then records
 * views, completion flags and per-page test attempts as the learner moves. For tests, onResume
 * starts a CountDownTimer from the stored spent time, onPause and back navigation persist spent
 * time and the current attempt, and submitTestAnswers scores every slide and shows the percentage.
 * Receivers registered in onResume and removed in onPause react to connectivity changes, sync
 * completion and server-side answer errors.
 */
package com.brinovik.lesson.home;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.ViewPager;

import com.brinovik.agcourse.R;
import com.brinovik.agcourse.customviews.PageIndicator;
import com.brinovik.agcourse.general.Common;
import com.brinovik.agcourse.general.Constants;
import com.brinovik.agcourse.general.MixpanelActivity;
import com.brinovik.agcourse.model.ContentElement;
import com.brinovik.agcourse.qrslidemodel.QRSlides;
import com.brinovik.agcourse.utility.SharedPreferenceHelper;
import com.brinovik.group.general.CustomDialog;
import com.brinovik.group.general.GroupCommon;
import com.brinovik.lesson.general.LessonCommon;
import com.brinovik.lesson.general.LessonConstants;
import com.brinovik.lesson.lessonmodel.Element;
import com.brinovik.lesson.lessonmodel.LessonStudentMapping;
import com.brinovik.lesson.lessonmodel.Slide;
import com.brinovik.lesson.lessonmodel.SlideResponse;
import com.brinovik.lesson.localstorage.LessonDatabaseManager;
import com.brinovik.webinapp.general.WebInAppConstants;
import com.brinovik.webinapp.model.GetElementResponseData;
import com.flipkart.youtubeview.YouTubePlayerView;
import com.github.gcacace.signaturepad.views.SignaturePad;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class SlideActivity extends MixpanelActivity implements SlideActivityFragmentListener {

    public static YouTubePlayerView ytPlayerView;
    private TextView textViewScore;
    private Context mContext;

    private SlidePagerAdapter m_adapter = null;
    private PageIndicator m_indicator = null;
    private ViewPager m_pager = null;
    private LinearLayout m_actionbar = null;
    private ImageView m_actionbarLeft = null;
    private TextView m_actionbarTitle = null;
    private ImageView reportButton = null;
    private ImageView instructionButton = null;
    private JSONObject m_props = null;
    /**
     * Slides of the element in pager order; positions in the page listener index into this list.
     * It stays null in QR mode, where the page listener returns before reading it.
     */
    private ArrayList<Slide> mSlides = null;
    /**
     * Id of the slide on screen, passed to the error report dialog; stays -1 until the first
     * non-QR page selection.
     */
    private int m_currQuestionId = -1;
    private RelativeLayout scribbleLayout, scribbleInnerLayout, m_shareLayout;
    private ImageView arrow;
    private TextView clearButton, title;
    private SignaturePad signaturePad;
    /**
     * True while the scribble pad sits off screen; the arrow handler and onBackPressed flip it
     * after starting their animation.
     */
    private boolean hidden = true;
    private String elementName = "";
    private LessonDatabaseManager mLessonDatabaseManager;
    private SharedPreferenceHelper mSharedPreferenceHelper;
    private int elementType;
    public int elementId;
    /**
     * Looked up from the database in onCreate outside QR mode and stays -1 in QR mode; it keys
     * every response, attempt and completion write made here.
     */
    public int mElementStudentMappingId = -1;
    public int mLessonStudentMappingId = -1;
    private LessonStudentMapping lessonStudentMapping = null;
    private LinearLayout navLayout = null;
    private Button nextButton, prevButton;
    /**
     * One completion flag per slide position, read from the database. A completion level of 3
     * computed from this list is what marks a non-web-in-app test as finished in this class. It is
     * null in QR mode.
     */
    ArrayList<Boolean> mCompletionarray;
    private TextView timerText = null;
    private CustomDialog dialog = null;
    /**
     * Page whose test attempt saveAttempt stores. Only the page listener advances it, and only for
     * timed tests, so for other element types it stays 0.
     */
    private int prevPage = 0;
    /**
     * Set on the first timer tick; updateSpentTimeToDb recomputes spent time from the countdown
     * only once this is true.
     */
    private boolean mIsTimerStarted = false;
    public boolean isQRMode = false;
    private QRSlides qrSlides = null;
    private int elementCompletionLevel = 0;
    private ArrayList<ContentElement> instructionsArray = null;
    private View overlayDialog = null;

    private SlideFragmentSupportManager slideManager = null;
    /**
     * Slide id to jump to after loading; 0, which getInt returns when the extra is absent, means
     * no jump.
     */
    private int gotoSlideId = 0;

    public RelativeLayout playerContainer, playerContainer2 = null;
    private ProgressDialog mPDFTestSyncProgressDialog;

    //Webinappcourse
    private GetElementResponseData elementResponseData;
    /**
     * Selects the course mode: web-in-app courses take slides and test state from the extras and
     * react to connectivity, others use the local database.
     */
    public boolean isWebInAppCourse = false;
    int mCourseId, mLessonId;
    int mTestDurationInSecs;
    /**
     * 1 once the test is submitted, 0 otherwise; read from the extras only for web-in-app tests
     * and set to 1 by submitTestAnswers.
     */
    public int mTestCompletionStatus;
    /**
     * Seconds already spent on the test, seeded from the extras for web-in-app tests and later
     * refreshed from the database or the countdown.
     */
    public int mTimeTaken;
    /**
     * -1 when the extras carry no score, which keeps onCreate from showing one.
     */
    private double testTotalScore;
    private CountDownTimer countDownTimer;
    private TextView tvPdfTestFinishRecommendation;
    private AlertDialog alertDialog = null;
    /**
     * Set when the offline dialog is shown, so the connectivity receiver restarts the timer only
     * after an actual outage.
     */
    private boolean mIsOfflineDialogShown = false;
    private CustomDialog testOfflineDialog = null;
    public long mRollNo;
    /**
     * Seconds left on the running countdown, updated each tick. It stays 0 until the first tick,
     * and spent time is computed as the duration minus this value.
     */
    private int mRemainingTimeInSecs;

    private View marginView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Common.setActivityOrientation(this);
        setContentView(R.layout.lesson_activity_detail);

        mContext = this;
        Common.checkMemory(this, "SlideActivity", false);
        dialog = new CustomDialog();
        mLessonDatabaseManager = new LessonDatabaseManager(mContext);
        mSharedPreferenceHelper = new SharedPreferenceHelper(mContext);
        slideManager = new SlideFragmentSupportManager(mContext, null);

        // getInt and getBoolean return 0 and false for absent keys, so a missing id reads as 0 and
        // a missing mode flag selects the non-QR, non-web path.
        Bundle bundle = getIntent().getExtras();
        elementType = bundle.getInt("elementtype");
        elementId = bundle.getInt("elementid");
        elementName = bundle.getString("elementname");
        mLessonStudentMappingId = bundle.getInt("lessonstudentmappingid");
        mCourseId = bundle.getInt("courseid");
        mLessonId = bundle.getInt("lessonid");
        gotoSlideId = bundle.getInt("slideid");
        mTestDurationInSecs = bundle.getInt("elementtestduration");
        elementCompletionLevel = bundle.getInt("elementcompletionlevel");
        instructionsArray = (ArrayList<ContentElement>) getIntent().getSerializableExtra("elementinstructions");
        isQRMode = bundle.getBoolean("mode_qr");
        mRollNo = bundle.getLong("rollno");

        isWebInAppCourse = bundle.getBoolean("webinappcourse", false);
        if (isWebInAppCourse) {
            // element types 4 (timed test) and 7 (PDF test)
            if (elementType == LessonConstants.ELEMENT_TYPE_TEST || elementType == LessonConstants.ELEMENT_TYPE_PDF_TEST) {
                mTimeTaken = bundle.getInt("time_taken");
                mTestCompletionStatus = bundle.getInt("test_completion_status");
                // -1 is the fallback when no score is passed.
                testTotalScore = bundle.getDouble("totalScore", -1);
            }
        }
        // Must run before the lines below, which use marginView, textViewScore and the PDF info
        // text that it finds.
        initializeVariables();

        // A previously submitted timed test shows its stored score immediately.
        if (elementType == LessonConstants.ELEMENT_TYPE_TEST && mTestCompletionStatus == 1 && testTotalScore != -1) {
            updateScore(testTotalScore);
        }

        if(elementType != LessonConstants.ELEMENT_TYPE_PDF_TEST){
            // The margin view is kept only for PDF tests.
            marginView.setVisibility(View.GONE);
        }

        // For non-web courses mTestCompletionStatus is never read from the extras, so it is 0 here
        // and the PDF finish recommendation shows.
        if (elementType == LessonConstants.ELEMENT_TYPE_PDF_TEST && mTestCompletionStatus == 0) {
            setPdfInfoViewVisibility(View.VISIBLE);
        }

        // The action bar must be set up before setAdapter, which attaches m_indicator, and before
        // setupInstructionOverlay, which shows instructionButton; both views are found here.
        setupActionBar();
        setScribblePad();
        setupInstructionOverlay();

        // Built now so the connectivity receiver can show it as soon as onResume registers.
        createOfflineDialog();

        // Dialog shown after submission; its confirm action closes the activity.
        testOfflineDialog = new CustomDialog();
        testOfflineDialog.setCustomDialogConfirmListener(new CustomDialog.CustomDialogConfirmListener() {
            @Override
            public void onConfirmClicked(int action) {
                finish();
            }
        });

        // QR mode takes slides from the scanned JSON and passes -1 as the element type. A parse
        // failure is only printed, leaving the pager without an adapter.
        if (isQRMode) {
            String slideData = bundle.getString("data");
            if (slideData != null) {
                try {
                    qrSlides = QRSlides.fromJson(slideData);
                    setAdapter(qrSlides.getSlides(), -1);
                    GroupCommon.putDebugLog("slides: " + qrSlides.toJson());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // The mapping id is looked up before refreshData because setAdapter hands it to the
            // adapter and the first page selection writes under it. Unsubmitted multimix attempts
            // from an earlier visit are cleared before loading.
            mElementStudentMappingId = mLessonDatabaseManager.getElementStudentMappingIdFromDB(mLessonStudentMappingId, elementId);
            mLessonDatabaseManager.removeUnsubmittedMultimixAttempt(mElementStudentMappingId);
            mCompletionarray = mLessonDatabaseManager.getElementCompletionArrayFromDB(mLessonStudentMappingId, elementId);

            refreshData(bundle);
            // Confirming the "Finish Test" dialog raised by the submit button scores and submits
            // the test.
            dialog.setCustomDialogConfirmListener(new CustomDialog.CustomDialogConfirmListener() {
                @Override
                public void onConfirmClicked(int action) {
                    submitTestAnswers();
                }
            });
        }
    }

    /**
     * Dismisses the PDF sync progress dialog on a CANCEL_SYNC_LOADER broadcast; it has effect only
     * between onResume and onPause, while registered.
     */
    private BroadcastReceiver broadcastReceiverServerSync = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (mPDFTestSyncProgressDialog!=null) {
                mPDFTestSyncProgressDialog.dismiss();
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        Common.putDebugLog("SlideActivity onResume called..");
        mSharedPreferenceHelper.set_CURR_PAGE_ID(4);
        // Every receiver registered here is unregistered in onPause, so they run only while the
        // activity is in the foreground.
        IntentFilter intentFilter = new IntentFilter("REFRESH_CURRENT_SLIDE");
        registerReceiver(broadcastReceiver, intentFilter);
        IntentFilter intentFilterForDuplicateAns = new IntentFilter("REFRESH_CURRENT_SLIDE_FOR_DUPLICATE_ANS");
        registerReceiver(broadcastReceiverForDuplicateAns, intentFilterForDuplicateAns);
        IntentFilter connStateFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(connectivityStateReceiver, connStateFilter);
        IntentFilter intentFilterServerSync = new IntentFilter("CANCEL_SYNC_LOADER");
        registerReceiver(broadcastReceiverServerSync, intentFilterServerSync);

        // Only tests outside QR mode get a timer; in every other case the timer text and
        // navigation buttons are hidden.
        if (!isQRMode && (elementType == LessonConstants.ELEMENT_TYPE_TEST || elementType == LessonConstants.ELEMENT_TYPE_PDF_TEST)) {
            if (isWebInAppCourse) {
                // Web-in-app tests take spent time from the extras; for example, a duration of
                // 1800 and a time_taken of 600 leave 1200 seconds.
                int timeLeft = mTestDurationInSecs - mTimeTaken;
                if (mTestCompletionStatus == 1) {
                    timerText.setVisibility(View.VISIBLE);
                    navLayout.setVisibility(View.GONE);
                    if (mTimeTaken != 0) {
                        // mTimeTaken is in seconds and the formatter expects milliseconds, hence
                        // the factor of 1000.
                        timerText.setText("Test Completed in " + convertMillisecondsToHMS(mTimeTaken * 1000));
                    } else {
                        timerText.setText("Test Completed");
                    }

                } else {
                    timerText.setVisibility(View.VISIBLE);
                    if (timeLeft > 0) {
                        if (elementType == LessonConstants.ELEMENT_TYPE_TEST) {
                            navLayout.setVisibility(View.VISIBLE);
                            startTimer(timeLeft);
                        } else if (elementType == LessonConstants.ELEMENT_TYPE_PDF_TEST) {
                            // mRemainingTimeInSecs is 0 until the first tick, so on the first
                            // resume this cannot hold for a positive timeLeft. In that case the
                            // PDF timer is left to the no-argument startTimer.
                            if (mRemainingTimeInSecs >= timeLeft) {
                                startTimer(timeLeft);
                            }
                        }
                    } else {
                        // When no time is left, a timed test is submitted at once; a PDF test gets
                        // neither a timer nor a submission here.
                        if (elementType == LessonConstants.ELEMENT_TYPE_TEST) {
                            timerText.setText("TIME'S UP! Test Completed in " + (mTimeTaken / 60) + " mins " + (mTimeTaken % 60) + " secs");
                            navLayout.setVisibility(View.GONE);
                            submitTestAnswers();
                        }
                    }
                }
            } else {
                // Other courses read spent time from the local database, which onPause,
                // onBackPressed and submitTestAnswers write.
                int timeTaken = mLessonDatabaseManager.getElementSpentTimeFromDB(mLessonStudentMappingId, elementId);
                int timeLeft = mTestDurationInSecs - timeTaken;

                // At completion level 3, only the completed-in text is shown and navigation is
                // hidden, with no timer.
                if (LessonCommon.getCompletionLevel(mCompletionarray) == 3) {
                    timerText.setVisibility(View.VISIBLE);
                    navLayout.setVisibility(View.GONE);
                    if (timeTaken != 0) {
                        timerText.setText("Test Completed in " + convertMillisecondsToHMS(timeTaken * 1000));
                    } else {
                        timerText.setText("Test Completed");
                    }

                } else {
                    if(timeLeft > 0) {
                        timerText.setVisibility(View.VISIBLE);
                        navLayout.setVisibility(View.VISIBLE);

                        startTimer(timeLeft);
                    } else {
                        // saved time has already reached the test duration
                        navLayout.setVisibility(View.GONE);
                        timerText.setVisibility(View.VISIBLE);
                        timerText.setText("TIME'S UP! Test Completed in " + convertMillisecondsToHMS((timeTaken*1000)));
                        submitTestAnswers();
                    }

                }
            }
        } else {
            timerText.setVisibility(View.GONE);
            navLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the instruction button whenever instructions exist. The overlay opens by itself only
     * outside QR mode, for non-test elements whose completion level from the extras is 1.
     * Web-in-app tests open it from the page listener on the first view of page 0.
     */
    private void setupInstructionOverlay() {
        if (instructionsArray == null || instructionsArray.size() <= 0) return;
        instructionButton.setVisibility(View.VISIBLE);
        if(instructionsArray != null && !isQRMode) {
            if(elementType == LessonConstants.ELEMENT_TYPE_TEST || elementType == LessonConstants.ELEMENT_TYPE_PDF_TEST) return;
            if(elementCompletionLevel == 1) {
                showInstructionOverlay();
            }
        }
    }

    private void showInstructionOverlay() {
        // Needs the overlay view found in initializeVariables and a non-empty list; otherwise the
        // call does nothing.
        if(instructionsArray != null && overlayDialog != null && instructionsArray.size() > 0) {
            slideManager.showInstruction(overlayDialog,instructionsArray,null,"Instructions");
        }
    }

    private void initializeVariables() {
        navLayout = (LinearLayout) findViewById(R.id.nav_layout);
        nextButton = (Button) findViewById(R.id.next_button);
        prevButton = (Button) findViewById(R.id.prev_button);
        timerText = (TextView) findViewById(R.id.text_timer);
        marginView = findViewById(R.id.marginView);
        m_pager = (ViewPager) findViewById(R.id.fragment_pager);
        overlayDialog = findViewById(R.id.overlay_dialog);
        textViewScore = (TextView) findViewById(R.id.text_score);
        tvPdfTestFinishRecommendation = (TextView) findViewById(R.id.tvPdfTestInfo);

        m_props = new JSONObject();

        //Attaching OnClick Listener
        Common.setOnClickListener(onClickListener, nextButton, prevButton);
        GroupCommon.setFontStyle("fonts/OpenSans-Bold.ttf", getAssets(), timerText);
        GroupCommon.setFontStyle("fonts/OpenSans-Semibold.ttf", getAssets(), nextButton, prevButton);
    }

    private void setScribblePad() {
        arrow = (ImageView) findViewById(R.id.scribble_arrow);
        scribbleLayout = (RelativeLayout) findViewById(R.id.scribble_layout);
        scribbleInnerLayout = (RelativeLayout) findViewById(R.id.scribble_inner_layout);
        signaturePad = (SignaturePad) findViewById(R.id.signature_pad);
        clearButton = (TextView) findViewById(R.id.clear_pad);
        title = (TextView) findViewById(R.id.pad_title);

        signaturePad.setPenColor(getResources().getColor(R.color.black));
        signaturePad.setMinWidth(2);
        signaturePad.setMaxWidth(3);
        // initialise with invisible to avoid flickering while animating
        scribbleLayout.setVisibility(View.INVISIBLE);

        Common.setFontStyle("fonts/OpenSans-Bold.ttf", getAssets(), title, clearButton);

        // Clearing erases the drawn strokes only.
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                signaturePad.clear();
            }
        });

        // Moves the pad by the inner layout's width: out of view when open, back to 0 when hidden,
        // over 600 ms, with the arrow icon following the new state.
        arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!hidden) {
                    ObjectAnimator animator = ObjectAnimator.ofFloat(scribbleLayout, "TranslationX", scribbleInnerLayout.getWidth());
                    animator.setDuration(600);
                    animator.start();
                    arrow.setImageResource(R.mipmap.ic_open);
                } else {
                    ObjectAnimator animator = ObjectAnimator.ofFloat(scribbleLayout, "TranslationX", 0);
                    animator.setDuration(600);
                    animator.start();
                    arrow.setImageResource(R.mipmap.ic_close);
                }
                hidden = !hidden;
            }
        });
        // The pad starts invisible and is moved off screen only after 600 ms, giving layout time
        // to measure the inner width that the offset uses. The zero-duration animation jumps it
        // there before it becomes visible, matching the initial hidden value of true.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ObjectAnimator animator = ObjectAnimator.ofFloat(scribbleLayout, "TranslationX", scribbleInnerLayout.getWidth());
                animator.setDuration(0);
                animator.start();
                scribbleLayout.setVisibility(View.VISIBLE);
            }
        }, 600);
    }

    /**
     * Local courses read the element and its slides from the database and can jump to a bookmarked
     * slide; web-in-app courses parse the "data" extra and never jump. If the element or parsed
     * data is empty, no adapter is set.
     */
    private void refreshData(Bundle bundle) {
        if (!isWebInAppCourse) {
            Element element = mLessonDatabaseManager.getElementFromDB(elementId);
            if (Common.isNotNullOrEmpty(element)) {
                Common.putDebugLog(element.toJson());
                mSlides = element.getSlides();
                setAdapter(mSlides, elementType);
                checkGotoSlide();
            }
        } else {
            String jsonString = bundle.getString("data");
            elementResponseData = GetElementResponseData.fromJson(jsonString);
            if (Common.isNotNullOrEmpty(elementResponseData)) {

                mSlides = elementResponseData.getSlides();

                setAdapter(mSlides, elementType);
            }
        }

    }

    /* Checks to see if any particular slide is to be jumped to directly */
    private void checkGotoSlide() {
        // Linear search by id: with slide ids 11, 14 and 20 and a gotoSlideId of 14, the position
        // is 1 and the pager moves there. An id not in the list shows a toast and leaves the pager
        // on the first page.
        if(gotoSlideId != 0) {
            int position = -1;
            for(int i=0;i<mSlides.size();i++) {
                if(mSlides.get(i).getSlideId() == gotoSlideId) {
                    position = i;
                    break;
                }
            }
            if(position != -1) {
                m_pager.setCurrentItem(position);
            } else {
                Common.showToast(mContext,"Bookmark link is currently not available");
            }
        }
    }

    /* Sets the ViewPagerAdapter with the question list */
    private void setAdapter(ArrayList<Slide> slides, int elementType) {
        m_adapter = new SlidePagerAdapter(getSupportFragmentManager(), slides, elementType, mElementStudentMappingId,mTestCompletionStatus);
        m_pager.setAdapter(m_adapter);
        if (!isQRMode) {
            // The page indicator is attached only outside QR mode.
            m_indicator.setViewPager(m_pager);
        }

        ViewPager.OnPageChangeListener listener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // No code required
            }

            @Override
            public void onPageSelected(int position) {
                // The keyboard is hidden and the slide manager is told of the page change before
                // the QR check, so both happen in QR mode as well.
                Common.hideKeyboard(mContext);
                slideManager.onSlidePaused();
                if (isQRMode) return;

                Common.putDebugLog("question no:" + (position + 1) + " slideid: " + mSlides.get(position).getSlideId());
                m_currQuestionId = mSlides.get(position).getSlideId();

                // A null response means the slide has no stored response yet; only then are the
                // view status, completion flag and fragment updated below.
                SlideResponse slideResponse = mLessonDatabaseManager.getResponseFromDB(mElementStudentMappingId, mSlides.get(position).getSlideId(), mSlides.get(position).getSlideType());
                if (slideResponse == null) {
                    // The two booleans depend on course and slide type. Web-in-app courses pass
                    // true and then true only for plain slides; other courses pass false, true for
                    // every slide type.
                    if (isWebInAppCourse) {
                        if (position == 0 && (elementType == LessonConstants.ELEMENT_TYPE_TEST || elementType == LessonConstants.ELEMENT_TYPE_PDF_TEST))
                            showInstructionOverlay();
                        Common.putDebugLog("Calling updateViewStatus");
                        if (mSlides.get(position).getSlideType() == LessonConstants.SLIDE_TYPE_SLIDE) {
                            mLessonDatabaseManager.updateViewStatus(mElementStudentMappingId, mSlides.get(position).getSlideId(), true, true);
                        } else {
                            mLessonDatabaseManager.updateViewStatus(mElementStudentMappingId, mSlides.get(position).getSlideId(), true, false);
                        }
                    } else {
                        mLessonDatabaseManager.updateViewStatus(mElementStudentMappingId, mSlides.get(position).getSlideId(), false, true);
                    }
                }

                // Opening a plain slide that has no stored response completes it: its completion
                // flag is set and any unsent responses are pushed.
                if (slideResponse == null) {
                    if (mSlides.get(position).getSlideType() == LessonConstants.SLIDE_TYPE_SLIDE) {
                        /* update completion array for this slide */
                        setmCompletionArray(position);
                        //Sending all the unsent answers.
                        LessonCommon.sendAllUnsyncLessonResponses(mContext, mCourseId, mLessonId);
                    }
                }

                if (slideResponse == null) {
                    // Re-read after updateViewStatus so that the two-option, single-choice and
                    // fill-up fragments receive the record just written. instantiateItem fetches
                    // the fragment at the current pager item.
                    slideResponse = mLessonDatabaseManager.getResponseFromDB(mElementStudentMappingId, mSlides.get(position).getSlideId(), mSlides.get(position).getSlideType());
                    if (mSlides.get(position).getSlideType() == LessonConstants.SLIDE_TYPE_TWO_OPTIONS) {
                        //2 Option Fragment
                        SlideActivityTwoOptionsFragment currFragment = (SlideActivityTwoOptionsFragment) m_adapter.instantiateItem(m_pager, m_pager.getCurrentItem());
                        if(currFragment!=null) {
                            currFragment.updateResponse(slideResponse);
                        }

                    } else if (mSlides.get(position).getSlideType() == LessonConstants.SLIDE_TYPE_SCQ || mSlides.get(position).getSlideType() == LessonConstants.SLIDE_TYPE_FILLUP) {
                        SlideActivityFragment question = (SlideActivityFragment) m_adapter.instantiateItem(m_pager, m_pager.getCurrentItem());
                        if(question!=null) {
                            question.updateResponse(slideResponse);
                        }
                    }
                }

                // Dims the previous label on the first page.
                if (position == 0) {
                    prevButton.setTextColor(getResources().getColor(R.color.white_trans_60));
                } else {
                    prevButton.setTextColor(getResources().getColor(R.color.white));
                }
                // On the last page the next button becomes a green "submit"; the click handler
                // matches this exact text before opening the finish dialog.
                if (position == m_adapter.getCount() - 1) {
                    GroupCommon.setFontStyle("fonts/OpenSans-Bold.ttf", getAssets(),nextButton);
                    nextButton.setText("submit");
                    nextButton.setTextColor(getResources().getColor(R.color.green));
                } else {
                    GroupCommon.setFontStyle("fonts/OpenSans-Semibold.ttf", getAssets(),nextButton);
                    nextButton.setText("next");
                    nextButton.setTextColor(getResources().getColor(R.color.white));
                }
                // For timed tests, the attempt of the page being left is saved first, while
                // prevPage still holds it, and only then does prevPage move. For example, swiping
                // from page 2 to page 3 saves page 2 and sets prevPage to 3.
                if (SlideActivity.this.elementType == LessonConstants.ELEMENT_TYPE_TEST) {
                    saveAttempt(false);
                    prevPage = position;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // No code required
            }
        };

        m_pager.addOnPageChangeListener(listener);
        // ViewPager does not report the initially shown page through this callback, so page 0 is
        // run through it by hand to record its view and set the button labels.
        listener.onPageSelected(0);
    }

    /* Sets the Action bar */
    private void setupActionBar() {
        m_actionbar = (LinearLayout) findViewById(R.id.actionbar);
        m_actionbarLeft = (ImageView) findViewById(R.id.action_left_icon);
        m_actionbarTitle = (TextView) findViewById(R.id.action_title);
        m_actionbarLeft.setImageResource(R.mipmap.ic_keyboard_backspace_white);
        reportButton = (ImageView) findViewById(R.id.report_button);
        instructionButton = (ImageView) findViewById(R.id.instruction_button);
        m_indicator = (PageIndicator) findViewById(R.id.indicator);
        m_actionbarTitle.setText(elementName);
        GroupCommon.setFontStyle("fonts/OpenSans-Semibold.ttf", getAssets(), m_actionbarTitle);
        // Instruction taps share the click listener used by the next and previous buttons.
        Common.setOnClickListener(onClickListener, instructionButton);
        m_actionbarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        if (!isQRMode) {
            reportButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // When storage permission is needed but not granted, a permission request is
                    // made and this tap ends; the report opens on a later tap.
                    if (LessonCommon.shouldAskPermissions()) {
                        if(ActivityCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            //Permission is not Granted
                            LessonCommon.verifyStoragePermissions((Activity) mContext);
                            return;
                        }
                    }

                    // A screenshot of the whole window is attached to the error report along with
                    // the current slide id.
                    File screenshotPic = Common.takeScreenshot(getWindow().getDecorView().getRootView());
                    Common.showErrorReportDialog(mContext, mCourseId, elementId, elementType, m_currQuestionId,screenshotPic);
                }
            });
        } else {
            // In QR mode this button returns "restart_scanner" as RESULT_OK data to the caller and
            // closes.
            reportButton.setImageResource(R.mipmap.ic_qr_white);
            reportButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.setData(Uri.parse("restart_scanner"));
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
        }
    }

    /* Handles taps on the instruction, next and previous buttons */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.instruction_button) {
                showInstructionOverlay();
            } else if (id == R.id.next_button) {
                // Next moves forward. On the last page it acts only when the label reads "submit":
                // it saves the current page's attempt and asks for confirmation, and the confirm
                // listener set in onCreate submits.
                if (m_pager.getCurrentItem() < m_adapter.getCount() - 1) {
                    m_pager.setCurrentItem(m_pager.getCurrentItem() + 1);
                } else if (m_pager.getCurrentItem() == m_adapter.getCount() - 1 && nextButton.getText().equals("submit")) {
                    saveAttempt(false);
                    dialog.showDialog(mContext, "Finish Test", "Please confirm if you have completed the test and ready to submit your answers", -1);
                }
            } else if (id == R.id.prev_button) {
                // Previous does nothing on the first page.
                if (m_pager.getCurrentItem() > 0) {
                    m_pager.setCurrentItem(m_pager.getCurrentItem() - 1);
                }
            }
        }
    };

    /* Closes the scribble pad or the instruction overlay if open, otherwise saves test progress and leaves */
    @Override
    public void onBackPressed() {
        // The slide manager is paused on every back press, including ones that only close the pad
        // or the overlay.
        slideManager.onSlidePaused();
        if (!hidden) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(scribbleLayout, "TranslationX", scribbleInnerLayout.getWidth());
            animator.setDuration(600);
            animator.start();
            arrow.setImageResource(R.mipmap.ic_open);
            hidden = !hidden;
        } else if (overlayDialog.getVisibility() == View.VISIBLE) {
            overlayDialog.setVisibility(View.GONE);
        } else {
            // An unfinished timed test stores spent time as duration minus remaining seconds (900
            // − 600 = 300, for example), saves the current attempt and stops the timer before
            // leaving.
            if (elementType == LessonConstants.ELEMENT_TYPE_TEST) {
                if ((isWebInAppCourse && mTestCompletionStatus == 0)
                        || (!isWebInAppCourse && LessonCommon.getCompletionLevel(mCompletionarray) != 3)) {
                    int timeTaken = mTestDurationInSecs - mRemainingTimeInSecs;
                    mLessonDatabaseManager.setElementSpentTimeInDB(mLessonStudentMappingId, elementId, timeTaken);

                    saveAttempt(true);
                    //Stop Timer thread
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                }
            }

            //Delete all unsubmitted attempt records for this element student mapping
            mLessonDatabaseManager.removeUnsubmittedMultimixAttempt(mElementStudentMappingId);

            // Matrix puzzle and mix-and-match fragments take the back press themselves. For any
            // other page, the failed casts land in the inner catch and the default back handling
            // runs.
            try {
                SlideActivityMatrixPuzzleFragment question = (SlideActivityMatrixPuzzleFragment) m_adapter.instantiateItem(m_pager, m_pager.getCurrentItem());
                question.onBackPressed();
            } catch (Exception e1) {
                try {
                    SlideActivityMixAndMatchFragment question = (SlideActivityMixAndMatchFragment) m_adapter.instantiateItem(m_pager, m_pager.getCurrentItem());
                    question.onBackPressed();
                } catch (Exception e2) {
                    super.onBackPressed();
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // unregisterReceiver throws if the receiver is not registered; the empty catches let
        // onPause continue in that case.
        if (connectivityStateReceiver != null) {
            try {
                unregisterReceiver(connectivityStateReceiver);
            } catch (Exception e) {
                // No code required
            }
        }
        if (broadcastReceiver != null) {
            try {
                unregisterReceiver(broadcastReceiver);
            } catch (Exception e) {
                // No code required
            }
        }
        if (broadcastReceiverForDuplicateAns != null) {
            try {
                unregisterReceiver(broadcastReceiverForDuplicateAns);
            } catch (Exception e) {
                // No code required
            }
        }
        if (broadcastReceiverServerSync!= null) {
            try {
                unregisterReceiver(broadcastReceiverServerSync);
            } catch (Exception e) {
                // No code required
            }
        }

        // Unfinished tests persist progress here. Timed tests save spent time and the attempt at
        // prevPage; PDF tests have the PDF fragment at prevPage sync with false, where the timer's
        // finish passes true. The countdown is cancelled, and onResume builds a new one from the
        // spent time.
        if ((isWebInAppCourse && mTestCompletionStatus == 0)
                || (!isWebInAppCourse && LessonCommon.getCompletionLevel(mCompletionarray) != 3)) {
            if (elementType == LessonConstants.ELEMENT_TYPE_TEST) {
                mTimeTaken = mTestDurationInSecs - mRemainingTimeInSecs;
                mLessonDatabaseManager.setElementSpentTimeInDB(mLessonStudentMappingId, elementId, mTimeTaken);
                saveAttempt(true);
            } else if (elementType == LessonConstants.ELEMENT_TYPE_PDF_TEST) {
                SlideActivityPdfFragment slideActivityPdfFragment = (SlideActivityPdfFragment) m_adapter.instantiateItem(m_pager, prevPage);
                slideActivityPdfFragment.syncPdfResponseWithServer(false);
            }

            //Stop Timer thread
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        }
    }

    /**
     * Only unfinished tests are saved. The fragment at prevPage is tried first as a question
     * fragment, then as a two-option fragment. Any other type is reported to Crashlytics, shows a
     * "Type not supported" toast and closes the activity.
     */
    private void saveAttempt(boolean fromOnPause) {
        if ((isWebInAppCourse && mTestCompletionStatus == 0)
                || (!isWebInAppCourse && LessonCommon.getCompletionLevel(mCompletionarray) != 3)) {
            try {
                SlideActivityFragment question = (SlideActivityFragment) m_adapter.instantiateItem(m_pager, prevPage);
                if (question != null) {
                    question.saveAttemptForTest(fromOnPause);
                }
            } catch (ClassCastException e1) {
                try {
                    SlideActivityTwoOptionsFragment question = (SlideActivityTwoOptionsFragment) m_adapter.instantiateItem(m_pager, prevPage);
                    if (question != null) {
                        question.saveAttemptForTest(fromOnPause);
                    }
                } catch (ClassCastException e2) {
                    e2.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(e2);
                    Common.showToast(mContext, "Type not supported");
                    finish();
                }
            }
        }
    }

    /**
     * Marks a single position as done and writes the whole list back. The position must lie within
     * the list, and the call does nothing when the list is null, as in QR mode.
     */
    public void setmCompletionArray(int position) {
        if (mCompletionarray != null) {
            if (mLessonDatabaseManager != null) {
                mCompletionarray.set(position, true);
                mLessonDatabaseManager.setElementCompletionArrayInDB(mContext, mElementStudentMappingId, mCompletionarray);
            }
        }
    }

    /**
     * Advances one page, or on the last page takes the same path as the back button.
     */
    public void goToNextQuestion() {
        if (m_pager != null) {
            if (m_pager.getCurrentItem() < m_adapter.getCount() - 1) {
                m_pager.setCurrentItem(m_pager.getCurrentItem() + 1);
            } else if (m_pager.getCurrentItem() == m_adapter.getCount() - 1) {
                onBackPressed();
            }
        }
    }

    /* Marks every slide of the element as completed */
    public void setmCompletionArray() {

        // Sets every flag to true and then saves the list with one database write;
        // submitTestAnswers calls this after scoring.
        if (mCompletionarray != null) {
            if (mLessonDatabaseManager != null) {
                for (int i = 0; i < mCompletionarray.size(); i++) {
                    mCompletionarray.set(i, true);
                }
                mLessonDatabaseManager.setElementCompletionArrayInDB(mContext, mElementStudentMappingId, mCompletionarray);
            }
        }
    }

    @Override
    public void startTimer() {

        // Runs only for unfinished tests and computes time left from mTimeTaken, which the
        // connectivity receiver reloads from the database just before calling. No timer starts
        // when nothing is left.
        if ((elementType == LessonConstants.ELEMENT_TYPE_TEST || elementType == LessonConstants.ELEMENT_TYPE_PDF_TEST)
                && mTestCompletionStatus == 0) {
            int timeLeft = mTestDurationInSecs - mTimeTaken;
            timerText.setVisibility(View.VISIBLE);
            if (timeLeft > 0) {
                startTimer(timeLeft);
            }

        }
    }


    private void startTimer(int timeLeftInSec) {

        // Counts down from timeLeftInSec seconds in one-second ticks; the field keeps a reference
        // so the pause, back, submit and offline paths can cancel it.
        countDownTimer = new CountDownTimer(timeLeftInSec * 1000, 1000) {
            public void onTick(long millisUntilFinished) {
                // Tick time is truncated to whole seconds, so 59999 ms gives 59.
                mRemainingTimeInSecs = (int) (millisUntilFinished / 1000);
                mIsTimerStarted = true;
                String diff_time = convertMillisecondsToHMS(millisUntilFinished);
                timerText.setText("Remaining Time: " + diff_time);
            }

            public void onFinish() {
                timerText.setText("TIME'S UP!!");
                Common.showToast(mContext, "Test time completed. Your answers will be automatically saved!");

                // At zero, a PDF test runs a final sync of its fragment at prevPage, while a timed
                // test is scored and submitted.
                if (elementType == LessonConstants.ELEMENT_TYPE_PDF_TEST) {
                    SlideActivityPdfFragment slideActivityPdfFragment =
                            (SlideActivityPdfFragment) m_adapter.instantiateItem(m_pager, prevPage);
                    slideActivityPdfFragment.syncPdfResponseWithServer(true);
                } else if (elementType == LessonConstants.ELEMENT_TYPE_TEST) {
                    submitTestAnswers();
                }
            }
        }.start();
    }

    public void playLottieAnimation() {
    }

    private String convertMillisecondsToHMS(long millis) {
        // Splits the millis into hours, leftover minutes and leftover seconds. For example,
        // 3725000 ms gives 1 hour, 62 − 60 = 2 minutes and 3725 − 3720 = 5 seconds, formatted as
        // "01:02:05".
        return String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(millis),
                TimeUnit.MILLISECONDS.toMinutes(millis) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis)),
                TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis)));

    }

    private void submitTestAnswers() {
        // store unseen slides as unattempted responses and score the attempted ones
        SlideResponse singleMcatAttempt;
        // Cancelling first keeps the countdown's onFinish from submitting a second time.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        int n = mSlides.size();
        // Spent time comes from the countdown: a 1200-second test with 300 seconds left records
        // 900.
        int timeTaken = mTestDurationInSecs - mRemainingTimeInSecs;
        mLessonDatabaseManager.setElementSpentTimeInDB(mLessonStudentMappingId, elementId, timeTaken);
        int score = 0;

        // The attempt of the page at prevPage is saved before the loop so that its answer is
        // included in the scoring.
        saveAttempt(false);
        // Slides without a stored response are saved as unseen and score nothing. Answered slides
        // are scored from their first-attempt answer and stored with that value as both score and
        // coins.
        for (Slide slide : mSlides) {
            singleMcatAttempt = mLessonDatabaseManager.getResponseFromDB(mElementStudentMappingId, slide.getSlideId(), slide.getSlideType());
            if (singleMcatAttempt == null) {
                mLessonDatabaseManager.saveUnseenTestResponseToDB(mElementStudentMappingId, slide.getSlideId(), isWebInAppCourse);
            } else {
                int scoreCoin = LessonCommon.calculateScoreAndCoinForGivenTestSlide(singleMcatAttempt.getAttempt1Ans(), slide);
                score += scoreCoin;
                mLessonDatabaseManager.addTestAttemptToDB(mElementStudentMappingId, slide.getSlideId(), singleMcatAttempt.getAttempt1Ans(), scoreCoin, scoreCoin);
            }
        }

        mLessonDatabaseManager.submitTestAttemptToDB(mElementStudentMappingId);
        mTestCompletionStatus = 1;
        // The percentage treats five points as a full slide: 4 slides scoring 15 give 15 / 20 ×
        // 100 = 75. With no slides the ratio is NaN, which Math.round turns into 0.
        updateScore((((float) score / ((float) n * 5)) * 100));
        setmCompletionArray();
        // When connected, submission is tracked as online and all unsent responses are pushed.
        // Otherwise it is tracked as offline and the dialog uses the no-network title. Either
        // dialog's OK closes the activity.
        if (Common.isConnected(mContext)) {
            try {
                JSONObject props = new JSONObject();
                props.put("Course id", mCourseId);
                props.put("Lesson id", mLessonId);
                this.track(LessonConstants.LN_STRING_MIXPANEL_ONLINE_SUBMIT, props);
            } catch (JSONException exception) {
                Log.d("MYAPP", "Unable to add properties to JSONObject", exception);
            }
            LessonCommon.sendAllUnsyncLessonResponses(mContext, mCourseId, mLessonId);
            testOfflineDialog.showConfirmDialog(mContext, "", LessonConstants.LN_MSG_TEST_ONLINE_SUBMIT, "OK", null, false);
        } else {
            try {
                JSONObject props = new JSONObject();
                props.put("Course id", mCourseId);
                props.put("Lesson id", mLessonId);
                this.track(LessonConstants.LN_STRING_MIXPANEL_OFFLINE_SUBMIT, props);
            } catch (JSONException exception) {
                Log.d("MYAPP", "Unable to add properties to JSONObject", exception);
            }
            testOfflineDialog.showConfirmDialog(mContext, LessonConstants.LN_TITLE_NO_NETWORK, LessonConstants.LN_MSG_TEST_OFFLINE_SUBMIT, "OK", null, false);
        }
    }

    @Override
    public void updateScore(double score) {
        // Rounds to the nearest whole percent, so 66.67 shows as 67.
        textViewScore.setText(getString(R.string.score) + Math.round(score) + getString(R.string.percentage_symbol));
        textViewScore.setVisibility(View.VISIBLE);
    }

    @Override
    public void finishTestTimer() {
        // Uses the same spent-time rule as the other paths; zero spent seconds shows only "Test
        // Completed".
        int timeTaken = mTestDurationInSecs - mRemainingTimeInSecs;
        if (timeTaken != 0) {
            timerText.setText("Test Completed in " + convertMillisecondsToHMS(timeTaken * 1000));
        } else {
            timerText.setText("Test Completed");
        }

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    private void showOfflineDialog() {
        // Shows the dialog only if it is not already showing, and records the outage for the
        // connectivity receiver.
        if (alertDialog != null && !alertDialog.isShowing()) {
            alertDialog.show();
            mIsOfflineDialogShown = true;
        }
    }

    private void hideOfflineDialog() {
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }

    private void createOfflineDialog() {
        final AlertDialog.Builder offlineDialogBuilder;

        // From Lollipop on, the dialog uses the framework material dialog theme without an action
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            offlineDialogBuilder = new AlertDialog.Builder(mContext, android.R.style.Theme_Material_Dialog_NoActionBar);
        } else {
            offlineDialogBuilder = new AlertDialog.Builder(mContext);
        }

        // Not cancelable, so only the Refresh button can close it. The null listener just creates
        // the button; its real handler is installed once the dialog is shown.
        offlineDialogBuilder.setCancelable(false)
                .setMessage(WebInAppConstants.WEBINAPP_ERROR_NO_NETWORK)
                .setPositiveButton("Refresh", null);

        alertDialog = offlineDialogBuilder.create();

        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {

                // Replacing the button's click listener after show stops AlertDialog from
                // dismissing on every tap, so Refresh closes the dialog only while a connection
                // exists.
                Button positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                positiveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // keep the dialog open until the network is back
                        if (Common.getConnectivityStatus(mContext) != Constants.TYPE_NOT_CONNECTED) {
                            alertDialog.dismiss();
                        }
                    }
                });
            }
        });
    }

    private BroadcastReceiver connectivityStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Connectivity changes matter only for web-in-app courses.
            if (!isWebInAppCourse) {
                return;
            }

            int status = Common.getConnectivityStatus(mContext);

            // Going offline shows the blocking dialog, writes spent time to the database and drops
            // the timer reference so that a later startTimer builds a fresh countdown.
            if (status == Constants.TYPE_NOT_CONNECTED) {
                Common.putDebugLog("network status is not connected");
                showOfflineDialog();

                // save the spent time and stop the countdown while offline
                updateSpentTimeToDb();
                if (elementType == LessonConstants.ELEMENT_TYPE_TEST || elementType == LessonConstants.ELEMENT_TYPE_PDF_TEST) {
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                        countDownTimer = null;
                    }
                }
            } else {
                Common.putDebugLog("network status is connected:" + status);
                hideOfflineDialog();
                // After an outage, the spent time saved on disconnect is reloaded and the
                // countdown restarts from it: a 1800-second test cut off with 1200 seconds left
                // saved 600 and resumes with 1200.
                if (mIsOfflineDialogShown) {
                    mIsOfflineDialogShown = false;
                    mTimeTaken = mLessonDatabaseManager.getElementSpentTimeFromDB(mLessonStudentMappingId, elementId);
                    startTimer();
                }

            }
        }
    };

    /**
     * A REFRESH_CURRENT_SLIDE broadcast received while in the foreground ends the page with the
     * submit-answer error.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            GroupCommon.putDebugLog("broadcast onReceive");
            Common.showErrorAndExitPage(context, WebInAppConstants.WEBINAPP_ERROR_SUBMIT_ANSWER);
        }
    };

    /**
     * A duplicate-answer broadcast does the same, with its own message.
     */
    private BroadcastReceiver broadcastReceiverForDuplicateAns = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            GroupCommon.putDebugLog("broadcast onReceive - duplicate");
            Common.showErrorAndExitPage(context, WebInAppConstants.WEBINAPP_ERROR_DUPLICATE_ANSWER);
        }
    };

    @Override
    public void updateSpentTimeToDb() {
        // Before the first tick the remaining-time field is still 0, so the value already in
        // mTimeTaken is written unchanged instead.
        if (mIsTimerStarted) {
            mTimeTaken = mTestDurationInSecs - mRemainingTimeInSecs;
        }
        mLessonDatabaseManager.setElementSpentTimeInDB(mLessonStudentMappingId, elementId, mTimeTaken);
    }

    public void setPdfInfoViewVisibility(int viewVisibility) {
        tvPdfTestFinishRecommendation.setVisibility(viewVisibility);
    }

    public void launchProgressDialog() {
        // Created once and reused on later calls. The user cannot cancel it; the
        // CANCEL_SYNC_LOADER receiver dismisses it.
        if (mPDFTestSyncProgressDialog == null) {
            mPDFTestSyncProgressDialog = new ProgressDialog(mContext);
            mPDFTestSyncProgressDialog.setCancelable(false);
            mPDFTestSyncProgressDialog.setMessage(LessonConstants.LN_MSG_PDF_SYNC_LOADER);
        }
        mPDFTestSyncProgressDialog.show();
    }
}
