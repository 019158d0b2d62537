/*
 * Builds a lesson feedback screen from a locally stored form and saves the user's answers as one
 * response record. onCreate runs initializeVariables, then fetchFeedbackForm, then populateForm.
 * populateForm inflates one widget per question and creates a matching FeedbackQuestionResponse.
 * Each widget's listener writes into that response's UserFeedback object, so input fills the
 * response in place as the user types or selects. On submit, the click listener checks mandatory
 * answers, stores the response, clears the pending-feedback ids and finishes with RESULT_OK. If no
 * form is found, the ids are cleared and the screen closes at once.
 */
package com.brinovik.lesson.feedback;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.brinovik.agcourse.R;
import com.brinovik.agcourse.general.Common;
import com.brinovik.agcourse.general.MixpanelActivity;
import com.brinovik.agcourse.utility.SharedPreferenceHelper;
import com.brinovik.group.general.GroupCommon;
import com.brinovik.lesson.general.LessonCommon;
import com.brinovik.lesson.lessonmodel.FeedbackForm;
import com.brinovik.lesson.lessonmodel.FeedbackQuestion;
import com.brinovik.lesson.lessonmodel.FeedbackQuestionResponse;
import com.brinovik.lesson.lessonmodel.FeedbackResponse;
import com.brinovik.lesson.lessonmodel.Lesson;
import com.brinovik.lesson.lessonmodel.UserFeedback;
import com.brinovik.lesson.localstorage.LessonDatabaseManager;

import java.util.ArrayList;

public class FeedbackActivity extends MixpanelActivity
{
    private Context mContext =                              null;
    private SharedPreferenceHelper sharedPreferenceHelper = null;
    private LessonDatabaseManager lessonDatabaseManager =   null;
    /**
     * Set from the loaded form and copied into feedbackResponse; stays 0 when no form was found.
     */
    private int mFormId;
    private LinearLayout elementContainer =                 null;
    private FeedbackForm feedbackForm =                     null;
    /**
     * Shared between populateForm, which builds it, and the submit handler, which validates and
     * saves it; remains null when no form exists.
     */
    private FeedbackResponse feedbackResponse =             null;
    private Button mSendFeedback;
    private int mCourseId;
    private int mLessonId;
    private TextView headerText =                           null;
    private TextView formTitle =                            null;

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Common.checkMemory(this, "FeedbackActivity", false);
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_feedback);
        mContext = this;

        Bundle bundle = getIntent().getExtras();
        // Both ids default to 0 when the extra is absent. A course id of 0 later selects the
        // free-lesson branch when pending ids are reset.
        mCourseId = bundle.getInt("courseid", 0);
        mLessonId = bundle.getInt("lessonid", 0);

        sharedPreferenceHelper  = new SharedPreferenceHelper(mContext);
        lessonDatabaseManager = new LessonDatabaseManager(mContext);
        // Must follow creation of lessonDatabaseManager, since initializeVariables reads the
        // lesson from it.
        initializeVariables();
        Common.launchPlaystoreReview(this);
        // Runs after initializeVariables because populateForm adds its widgets to
        // elementContainer, which is looked up there.
        fetchFeedbackForm();
    }


    private void initializeVariables()
    {
        elementContainer = (LinearLayout)findViewById(R.id.feedback_element_container);
        mSendFeedback = (Button) findViewById(R.id.btn_submit);
        formTitle = (TextView)findViewById(R.id.fb_form_title);
        headerText = (TextView)findViewById(R.id.congrats_text);
        Common.setFontStyle("fonts/OpenSans-Semibold.ttf", getAssets(),
                mSendFeedback, formTitle);
        Common.setFontStyle("fonts/OpenSans-Bold.ttf", getAssets(), headerText);
        Common.setOnClickListener(onClickListener, mSendFeedback);

        String lessonName = "";
        // When the lesson is not stored locally, getLessonDetails is called and lessonName stays
        // empty. The title below is then left as the layout defines it.
        Lesson lesson = lessonDatabaseManager.getLessonFromDB(mLessonId);
        if(Common.isNotNullOrEmpty(lesson))
            lessonName = lesson.getLessonName();
        else
            LessonCommon.getLessonDetails(mContext, mLessonId);

        if(Common.isNonEmpty(lessonName))
        {
            // If upper-casing or setting the text throws, the catch sets the title again using the
            // name unchanged.
            try
            {
                formTitle.setText("Please complete your Feedback for the lesson: " +
                       lessonName.toUpperCase());
            }
            catch (Exception ex)
            {
                formTitle.setText("Please complete your Feedback for the lesson: " +
                        lessonName);
            }
        }
    }


    private void fetchFeedbackForm()
    {
        // The form is first looked up by lesson. If none is linked, the form id saved in
        // preferences as pending is tried, with 0 meaning nothing is pending.
        feedbackForm = lessonDatabaseManager.getFeedbackFormForLesson(mLessonId);

        if(feedbackForm == null)
        {
            int pendingFeedbackFormId = sharedPreferenceHelper.get_PENDING_FEEDBACK_FORMID();
            if(pendingFeedbackFormId != 0)
            {
                feedbackForm = lessonDatabaseManager.getFeedbackForm(pendingFeedbackFormId);
            }
        }

        if(feedbackForm != null)
            GroupCommon.putDebugLog("form: " + feedbackForm.toJson());
        // Called even with a null form, because populateForm handles that case by closing the
        // screen.
        populateForm(feedbackForm);
    }


    private void populateForm(FeedbackForm feedbackForm)
    {
        if(feedbackForm != null)
        {
            mFormId = feedbackForm.getFormId();
            feedbackResponse = new FeedbackResponse();
            feedbackResponse.setCourseId(mCourseId);
            feedbackResponse.setLessonId(mLessonId);
            feedbackResponse.setFormId(mFormId);
            // Stays 0 when the lesson row is missing, so the response then records version 0.
            int lessonVersion = 0;
            Lesson lesson = lessonDatabaseManager.getLessonFromDB(mLessonId);
            if(Common.isNotNullOrEmpty(lesson))
                lessonVersion = lesson.getVersionNo();
            else
                LessonCommon.getLessonDetails(mContext, mLessonId);
            feedbackResponse.setLessonVersion(lessonVersion);
            ArrayList<FeedbackQuestion> feedbackQuestions = feedbackForm.getFeedbackQuestions();
            ArrayList<FeedbackQuestionResponse> feedbackQuestionResponses = new ArrayList<FeedbackQuestionResponse>();
            // Null questions are skipped and get no response entry. Each other question gets a
            // response sharing its UserFeedback with the widget listener. A question type other
            // than 1, 2 or 3 still gets a response, but no widget is shown for it.
            for(FeedbackQuestion question: feedbackQuestions)
            {
                if(question != null)
                {
                    FeedbackQuestionResponse questionResponse = new FeedbackQuestionResponse();
                    questionResponse.setMandatory(question.isMandatory());
                    questionResponse.setQuestionId(question.getQuestionId());
                    questionResponse.setQuestionType(question.getQuestionType());
                    UserFeedback userFeedback = new UserFeedback();
                    // 1 = star rating, 2 = single selection, 3 = text comment
                    switch(question.getQuestionType())
                    {
                        case 1:
                            addFeedbackStarElement(elementContainer, question.getQuestionText(), question.getOptionTexts(),
                                    question.isMandatory(), userFeedback);
                            break;

                        case 3:
                            addFeedbackCommentElement(elementContainer, question.getQuestionText(), question.isMandatory(),
                                    userFeedback);
                            break;

                        case 2:
                            addFeedbackSingleSelectionElement(elementContainer, question.getQuestionText(), question.getOptionTexts(),
                                    question.isMandatory(), userFeedback);
                            break;
                    }
                    questionResponse.setUserFeedback(userFeedback);
                    feedbackQuestionResponses.add(questionResponse);
                }
            }
            feedbackResponse.setFeedbackQuestionResponses(feedbackQuestionResponses);
        }
        else
        {
            // With no form to show, pending ids are cleared here as on a successful submit. The
            // free-lesson or course variant is chosen by whether mCourseId is 0. RESULT_OK lets
            // the caller treat feedback as done.
            if(mCourseId == 0)
                LessonCommon.resetFreeLessonPendingFeedbackIds(sharedPreferenceHelper);
            else
                LessonCommon.resetPendingFeedBackIds(sharedPreferenceHelper);
            setResult(RESULT_OK);
            finish();
        }
    }


    private View addFeedbackStarElement(LinearLayout main, String question, ArrayList<String> textArray,
                                          boolean isMandatory, UserFeedback userFeedback)
    {
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflated with a null parent, so layout attributes on the element's root are not applied.
        // addView then gives it default LinearLayout parameters.
        View feedbackStarElement = inflater.inflate(R.layout.dynamic_feedback_star_element, null);

        RatingBar ratingBar = (RatingBar) feedbackStarElement.findViewById(R.id.rating);
        TextView ratingQuestionLabel = (TextView) feedbackStarElement.findViewById(R.id.rating_label);
        final TextView ratingText = (TextView) feedbackStarElement.findViewById(R.id.rating_desc);

        // The mandatory marker is revealed only when there is question text to label.
        if(Common.isNonEmpty(question))
        {
            if(isMandatory)
            {
                ImageView textDrawable = (ImageView) feedbackStarElement
                        .findViewById(R.id.text_drawable);
                textDrawable.setVisibility(View.VISIBLE);
            }
            ratingQuestionLabel.setText(question);
        }

        // textArray supplies one description per star: label index n-1 describes an n-star rating.
        setRatingBarListener(ratingBar, ratingText, textArray, userFeedback);
        Common.setFontStyle("fonts/OpenSans-Semibold.ttf", getAssets(), ratingQuestionLabel);
        Common.setFontStyle("fonts/OpenSans-Semibold.ttf", getAssets(), ratingText);
        main.addView(feedbackStarElement);

        return feedbackStarElement;
    }


    private void setRatingBarListener(RatingBar ratingBar, final TextView ratingText,
                                      final ArrayList<String> textArray, final UserFeedback userFeedback)
    {
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener()
        {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser)
            {
                // The rating is truncated to an int. With four labels, 3.5 stars becomes 3,
                // showing textArray.get(2) and storing 3. A rating of 0, or 5 stars with only four
                // labels, clears the text and stores -1, which isMandatoryFieldsSet treats as
                // unanswered.
                if ((int)ratingBar.getRating() > 0 && (int)ratingBar.getRating() <= textArray.size())
                {
                    ratingText.setText(textArray.get((int) ratingBar.getRating() - 1));
                    userFeedback.setUserResponse((int) ratingBar.getRating());
                }
                else
                {
                    ratingText.setText("");
                    userFeedback.setUserResponse(-1);
                }
            }
        });
    }


    private View addFeedbackSingleSelectionElement(LinearLayout main, String question, ArrayList<String> textArray,
                                            boolean isMandatory, UserFeedback userFeedback)
    {
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The layout supplies a fixed set of radio buttons. Only as many as there are option texts
        // get filled in below.
        View feedbackSingleSelection = inflater.inflate(R.layout.dynamic_feedback_single_selection_element, null);

        RadioGroup radioGroup = (RadioGroup)feedbackSingleSelection.findViewById(R.id.radio_group);
        TextView radioGroupLabel = (TextView)feedbackSingleSelection.findViewById(R.id.label_radio_group);

        if(Common.isNonEmpty(question))
        {
            if(isMandatory)
            {
                ImageView textDrawable = (ImageView) feedbackSingleSelection
                        .findViewById(R.id.text_drawable);
                textDrawable.setVisibility(View.VISIBLE);
            }
            radioGroupLabel.setText(question);
        }

        setRadioGroupButtons(radioGroup, textArray, userFeedback);
        Common.setFontStyle("fonts/OpenSans-Semibold.ttf", getAssets(), radioGroupLabel);
        main.addView(feedbackSingleSelection);

        return feedbackSingleSelection;
    }


    private void setRadioGroupButtons(RadioGroup radioGroup, ArrayList<String> textArray,
                                      final UserFeedback userFeedback)
    {
        RadioButton radioButton;

        // Every child of the group is cast to RadioButton. The first textArray.size() buttons are
        // made visible and labelled; any further buttons keep whatever visibility the layout gives
        // them.
        for (int radioButtonCount = 0; radioButtonCount < radioGroup.getChildCount(); radioButtonCount++)
        {
            radioButton = (RadioButton) radioGroup.getChildAt(radioButtonCount);

            if (Common.isNotNullOrEmpty(textArray) && textArray.size() > radioButtonCount)
            {
                radioButton.setVisibility(View.VISIBLE);
                radioButton.setText(textArray.get(radioButtonCount));
                Common.setFontStyle("fonts/OpenSans-Regular.ttf", getAssets(), radioButton);
            }
        }

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The checked button's position in the group is stored 1-based: choosing the third
                // child stores 3, matching the numbering used for star ratings.
                int checkedButtonId = group.indexOfChild(group.findViewById(checkedId));
                userFeedback.setUserResponse(checkedButtonId + 1);
            }
        });
    }


    private View addFeedbackCommentElement(LinearLayout main, String question,
                                           boolean isMandatory, final UserFeedback userFeedback)
    {
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View feedbackCommentElement = inflater.inflate(R.layout.dynamic_feedback_comment_element, null);

        final EditText feedbackComment = (EditText) feedbackCommentElement.findViewById(R.id.et_feedback);

        // Mandatory comment questions are marked by an asterisk in the hint, since this element
        // has no separate label or marker icon.
        if(isMandatory)
        {
            question += "*";
        }
        feedbackComment.setHint(question);

        feedbackComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Overwritten on every change, so the stored comment is always the field's full
                // current text.
                userFeedback.setUserComment(s.toString());
            }
            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        main.addView(feedbackCommentElement);
        return feedbackCommentElement;
    }


    /**
     * Returns false at the first mandatory question left unanswered: a comment question (type 3)
     * whose comment is empty, or a rating or selection question (type 1 or 2) whose response is
     * -1. Non-mandatory questions and other types never block submission.
     */
    private boolean isMandatoryFieldsSet(FeedbackResponse feedbackResponse)
    {
        boolean isMandatoryFieldsSet = true;
        for(FeedbackQuestionResponse response : feedbackResponse.getFeedbackQuestionResponses())
        {
            if(response.isMandatory())
            {
                if(response.getQuestionType() == 3 &&
                        !Common.isNonEmpty(response.getUserFeedback().getUserComment()))
                {
                    isMandatoryFieldsSet = false;
                    break;
                }
                else if((response.getQuestionType() == 1 ||
                        response.getQuestionType() == 2)
                        && response.getUserFeedback().getUserResponse() == -1)
                {
                    isMandatoryFieldsSet = false;
                    break;
                }
            }
        }
        return isMandatoryFieldsSet;
    }


    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            switch (v.getId()) {
                case R.id.close_icon:
                    onBackPressed();
                    break;

                case R.id.btn_submit:

                    // feedbackResponse is null only when no form was loaded. Validation runs
                    // against the UserFeedback objects the widget listeners have been filling in.
                    if(feedbackResponse != null && isMandatoryFieldsSet(feedbackResponse))
                    {
                        lessonDatabaseManager.addFeedbackResponse(feedbackResponse);
                        // The course id stored in the response decides which set of pending ids is
                        // cleared; 0 selects the free-lesson reset.
                        if(feedbackResponse.getCourseId() == 0)

                            LessonCommon.resetFreeLessonPendingFeedbackIds(sharedPreferenceHelper);
                        else
                            LessonCommon.resetPendingFeedBackIds(sharedPreferenceHelper);
                        setResult(RESULT_OK);
                        finish();
                        // The toast uses mContext after finish(), so the thank-you message is
                        // requested as the screen closes.
                        Common.showToast(mContext, "Thank you for sharing your feedback");
                    }
                    else
                    {
                        // Nothing is saved and the screen stays open, so the user can complete the
                        // missing answers and submit again.
                        Common.showToast(mContext, "Please provide all mandatory fields to submit");
                    }
                    break;

                default:
                    break;
            }
        }
    };




    /**
     * Back returns RESULT_CANCELED without saving or clearing the pending ids, so the pending form
     * can be found again by fetchFeedbackForm next time.
     */
    public void onBackPressed()
    {
        setResult(RESULT_CANCELED);
        finish();
    }
}
