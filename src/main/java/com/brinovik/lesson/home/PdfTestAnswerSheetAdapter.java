/*
 * Shows a test answer sheet as a RecyclerView of question rows, each either a four-option single
 * choice or a fill-in field, chosen from the numeric type string of each PdfQuestion. Bound rows
 * restore the learner's earlier answer from a map keyed by question id, and user input writes back
 * into that same map, the object the caller passed in. In answer mode rows are graded with the
 * fragment's isUserAnswerCorrect check and made read-only instead. A choice click syncs at once
 * through PdfFragmentListener, while a typed answer syncs when its field loses focus, so
 * setPdfFragmentListener must be called before the user interacts.
 */
package com.brinovik.lesson.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.brinovik.agcourse.R;
import com.brinovik.agcourse.databinding.LayoutFillUpBinding;
import com.brinovik.agcourse.databinding.LayoutSingleChoiceBinding;
import com.brinovik.agcourse.general.Common;
import com.brinovik.lesson.lessonmodel.PdfQuestion;
import com.brinovik.lesson.lessonmodel.SlideResponse;

import java.util.List;
import java.util.Map;

public class PdfTestAnswerSheetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Input type given to the field for type 2 questions; type 2 answers are also restored only if
     * they parse as a double.
     */
    private static final int FILL_UP_TYPE_DECIMAL = 12290;
    /**
     * Input type given to the field for type 3 questions; it evaluates to 1.
     */
    private static final int FILL_UP_TYPE_NUMBER = Integer.parseInt("1", 10);

    /**
     * Set from the parent in onCreateViewHolder, not in the constructor, so it exists only once a
     * holder has been created; the bind methods and the click listener rely on that order.
     */
    private Context mContext;
    private List<PdfQuestion> mQuestionList;
    /**
     * Same map object the caller passed in; the listeners put and update entries in it, so the
     * caller sees every change.
     */
    private Map<String, SlideResponse> mPdfTestResponse;
    /**
     * When true, rows are graded and locked and both listeners record nothing; changing it through
     * setAnswerMode affects only rows bound afterwards.
     */
    private boolean mIsAnswerMode;
    /**
     * True only while resetSingleChoiceView runs, and the click listener skips recording while it
     * is set.
     */
    private boolean mIsResetSingleChoiceEnabled;
    /**
     * True only while resetFillUpView clears the field, because setText("") fires the TextWatcher
     * and without this guard the reset would store an empty answer for the question.
     */
    private boolean mIsResetFillUpEnabled;
    private final SlideActivityPdfFragment slideActivityPdfFragment;
    /**
     * Stays null until setPdfFragmentListener is called.
     */
    private PdfFragmentListener pdfFragmentListener;


    public PdfTestAnswerSheetAdapter(SlideActivityPdfFragment slideActivityPdfFragment, List<PdfQuestion> questionList,
                                     Map<String, SlideResponse> pdfTestResponse, boolean isAnswerMode) {
        this.mQuestionList = questionList;
        this.mIsAnswerMode = isAnswerMode;
        this.mPdfTestResponse = pdfTestResponse;
        this.slideActivityPdfFragment = slideActivityPdfFragment;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        // Any view type other than 1 gets a fill-up row, so types 2 and 3 share one layout and
        // differ only in the input type set at bind time. Listeners are attached once per holder
        // and read the holder's adapter position when they fire, so they follow the holder when it
        // is recycled for another question.
        if (viewType == 1) {
            LayoutSingleChoiceBinding singleChoiceBinding = LayoutSingleChoiceBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            SingleChoiceViewHolder singleChoiceViewHolder = new SingleChoiceViewHolder(singleChoiceBinding);
            singleChoiceViewHolder.setListener();
            return singleChoiceViewHolder;
        } else {
            LayoutFillUpBinding fillUpBinding = LayoutFillUpBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            FillUpQuestionViewHolder fillUpQuestionViewHolder = new FillUpQuestionViewHolder(fillUpBinding);
            fillUpQuestionViewHolder.setListener();
            return fillUpQuestionViewHolder;
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // A type string that is not an integer throws NumberFormatException here and in
        // getItemViewType; a numeric type other than 1 to 3 gets a fill-up row that is left
        // unbound.
        switch (Integer.parseInt(mQuestionList.get(position).getType())) {
            case 1: {
                bindToSingleChoice((SingleChoiceViewHolder) holder, position);
                break;
            }
            case 2: {
                bindToFillUp((FillUpQuestionViewHolder) holder, position, FILL_UP_TYPE_DECIMAL);
                break;
            }
            case 3: {
                bindToFillUp((FillUpQuestionViewHolder) holder, position, FILL_UP_TYPE_NUMBER);
                break;
            }
        }
    }

    @Override
    public int getItemCount() {
        return mQuestionList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return Integer.parseInt(mQuestionList.get(position).getType());
    }

    /**
     * The row is reset first because holders are recycled and may still show a previous question's
     * marks. Example in answer mode: correct answer "B", user chose "C", so "B" is checked and
     * activated, "C" is checked and selected, and a close icon shows; with no answer only "B" is
     * marked and the not-answered text appears.
     */
    private void bindToSingleChoice(SingleChoiceViewHolder singleChoiceViewHolder, int position) {
        LayoutSingleChoiceBinding singleChoiceBinding = singleChoiceViewHolder.binding;
        final PdfQuestion question = mQuestionList.get(position);
        String givenAnswer = getAnswerEnteredByUser(question.getQid());
        // Falls back to the question id when there is no alias.
        String questionTitle = question.getQalias() != null ? question.getQalias() : question.getQid();
        singleChoiceBinding.tvQuestionNumber.setText(questionTitle);

        resetSingleChoiceView(singleChoiceBinding);
        singleChoiceBinding.tvNotAnswered.setVisibility(View.GONE);
        if (mIsAnswerMode) {
            singleChoiceBinding.ivAnswerEvaluator.setVisibility(View.VISIBLE);
            if (slideActivityPdfFragment.isUserAnswerCorrect(question, givenAnswer)) {
                markGivenAnswer(singleChoiceBinding, question.getAnswer(), true);
                singleChoiceBinding.ivAnswerEvaluator.setImageDrawable((ContextCompat.getDrawable(mContext, R.mipmap.check)));
            } else {
                markGivenAnswer(singleChoiceBinding, question.getAnswer(), true);
                if (Common.isNotNullOrEmpty(givenAnswer)) {
                    markGivenAnswer(singleChoiceBinding, givenAnswer, false);
                } else {
                    singleChoiceBinding.tvNotAnswered.setVisibility(View.VISIBLE);
                    singleChoiceBinding.tvNotAnswered.setText(R.string.not_answered);
                }
                singleChoiceBinding.ivAnswerEvaluator.setImageDrawable((ContextCompat.getDrawable(mContext, R.mipmap.close)));
            }
            setUserInteractions(singleChoiceBinding, false);
        } else if (Common.isNotNullOrEmpty(givenAnswer)) {
            // Outside answer mode only the stored choice is checked, with no activated or selected
            // state.
            markGivenAnswer(singleChoiceBinding, givenAnswer, false);
        }
    }


    /**
     * Returns the trimmed first-attempt answer, or an empty string when the map has no entry for
     * qid or its answer is null; for example a stored " 42 " comes back as "42".
     */
    private String getAnswerEnteredByUser(String qid) {
        if (mPdfTestResponse.containsKey(qid)) {
            SlideResponse response = mPdfTestResponse.get(qid);
            if (response.getAttempt1Ans() != null) {
                return response.getAttempt1Ans().trim();
            }
        }
        return "";
    }

    /**
     * Clears checked, activated and selected on all four options, the same three states
     * markGivenAnswer sets.
     */
    private void resetSingleChoiceView(LayoutSingleChoiceBinding singleChoiceBinding) {
        singleChoiceBinding.ivAnswerEvaluator.setVisibility(View.GONE);
        mIsResetSingleChoiceEnabled = true;
        singleChoiceBinding.rbOption1.setChecked(false);
        singleChoiceBinding.rbOption1.setActivated(false);
        singleChoiceBinding.rbOption1.setSelected(false);

        singleChoiceBinding.rbOption2.setChecked(false);
        singleChoiceBinding.rbOption2.setActivated(false);
        singleChoiceBinding.rbOption2.setSelected(false);

        singleChoiceBinding.rbOption3.setChecked(false);
        singleChoiceBinding.rbOption3.setActivated(false);
        singleChoiceBinding.rbOption3.setSelected(false);

        singleChoiceBinding.rbOption4.setChecked(false);
        singleChoiceBinding.rbOption4.setActivated(false);
        singleChoiceBinding.rbOption4.setSelected(false);
        mIsResetSingleChoiceEnabled = false;
    }

    private void setUserInteractions(LayoutSingleChoiceBinding singleChoiceBinding, boolean interaction) {
        singleChoiceBinding.rbOption1.setEnabled(interaction);
        singleChoiceBinding.rbOption2.setEnabled(interaction);
        singleChoiceBinding.rbOption3.setEnabled(interaction);
        singleChoiceBinding.rbOption4.setEnabled(interaction);
    }


    /**
     * Compares each option's visible text with the given string in order and marks the first
     * match; a string matching none of options 1 to 3 marks option 4, even if it does not match
     * option 4 either. Activated marks the correct answer, and selected marks a wrong user choice,
     * the latter only in answer mode.
     */
    private void markGivenAnswer(LayoutSingleChoiceBinding singleChoiceBinding, String givenAnswer, boolean isCorrectAnswer) {
        if (singleChoiceBinding.rbOption1.getText().toString().equals(givenAnswer)) {
            singleChoiceBinding.rbOption1.setChecked(true);
            singleChoiceBinding.rbOption1.setActivated(isCorrectAnswer);
            if (mIsAnswerMode && !isCorrectAnswer) {
                singleChoiceBinding.rbOption1.setSelected(true);
            }
        } else if (singleChoiceBinding.rbOption2.getText().toString().equals(givenAnswer)) {
            singleChoiceBinding.rbOption2.setChecked(true);
            singleChoiceBinding.rbOption2.setActivated(isCorrectAnswer);
            if (mIsAnswerMode && !isCorrectAnswer) {
                singleChoiceBinding.rbOption2.setSelected(true);
            }
        } else if (singleChoiceBinding.rbOption3.getText().toString().equals(givenAnswer)) {
            singleChoiceBinding.rbOption3.setChecked(true);
            singleChoiceBinding.rbOption3.setActivated(isCorrectAnswer);
            if (mIsAnswerMode && !isCorrectAnswer) {
                singleChoiceBinding.rbOption3.setSelected(true);
            }
        } else {
            //option4
            singleChoiceBinding.rbOption4.setChecked(true);
            singleChoiceBinding.rbOption4.setActivated(isCorrectAnswer);
            if (mIsAnswerMode && !isCorrectAnswer) {
                singleChoiceBinding.rbOption4.setSelected(true);
            }
        }
    }

    /**
     * Resets the row, then sets title, input type, prefix and suffix; prefix and suffix go to the
     * KaTeX views as HTML-escaped text when the question uses KaTeX and to plain text views
     * otherwise, and only non-empty ones become visible.
     */
    private void bindToFillUp(FillUpQuestionViewHolder fillUpQuestionViewHolder, int adapterPosition, int inputType) {
        PdfQuestion pdfQuestion = mQuestionList.get(adapterPosition);
        String answerEnteredByUser = getAnswerEnteredByUser(pdfQuestion.getQid());
        LayoutFillUpBinding fillUpBinding = fillUpQuestionViewHolder.binding;

        resetFillUpView(fillUpBinding);

        String questionTitle = pdfQuestion.getQalias() != null ? pdfQuestion.getQalias() : pdfQuestion.getQid();
        fillUpBinding.tvQuestionNumber.setText(questionTitle);
        fillUpBinding.etFillUp.setInputType(inputType);
        fillUpBinding.tvNotAnswered.setVisibility(View.GONE);
        if (pdfQuestion.isUsesKatex()) {
            if (!pdfQuestion.getPrefix().isEmpty()) {
                fillUpBinding.kvPrefixText.setVisibility(View.VISIBLE);
                fillUpBinding.kvPrefixText.setDisplayText(TextUtils.htmlEncode(pdfQuestion.getPrefix()));
            }
            if (!pdfQuestion.getSuffix().isEmpty()) {
                fillUpBinding.kvSuffixText.setVisibility(View.VISIBLE);
                fillUpBinding.kvSuffixText.setDisplayText(TextUtils.htmlEncode(pdfQuestion.getSuffix()));
            }
        } else {
            if (!pdfQuestion.getPrefix().isEmpty()) {
                fillUpBinding.tvPrefixText.setVisibility(View.VISIBLE);
                fillUpBinding.tvPrefixText.setText(pdfQuestion.getPrefix());
            }
            if (!pdfQuestion.getSuffix().isEmpty()) {
                fillUpBinding.tvSuffixText.setVisibility(View.VISIBLE);
                fillUpBinding.tvSuffixText.setText(pdfQuestion.getSuffix());
            }
        }
        // A correct answer is shown with a check icon; otherwise the user's answer or the
        // not-answered text is shown, with the correct answer below and a close icon. The field is
        // disabled in both cases.
        if (mIsAnswerMode) {
            fillUpBinding.ivAnswerEvaluator.setVisibility(View.VISIBLE);
            if (slideActivityPdfFragment.isUserAnswerCorrect(pdfQuestion, answerEnteredByUser)) {
                fillUpBinding.etFillUp.setText(answerEnteredByUser);
                fillUpBinding.ivAnswerEvaluator.setImageDrawable((ContextCompat.getDrawable(mContext, R.mipmap.check)));
                fillUpBinding.tvCorrectAnswerTitle.setVisibility(View.GONE);
                fillUpBinding.tvCorrectAnswer.setVisibility(View.GONE);
            } else {
                if (Common.isNotNullOrEmpty(answerEnteredByUser)) {
                    fillUpBinding.etFillUp.setText(answerEnteredByUser);
                } else {
                    fillUpBinding.tvNotAnswered.setVisibility(View.VISIBLE);
                    fillUpBinding.tvNotAnswered.setText(R.string.not_answered);
                }
                fillUpBinding.tvCorrectAnswerTitle.setVisibility(View.VISIBLE);
                fillUpBinding.tvCorrectAnswer.setVisibility(View.VISIBLE);
                fillUpBinding.tvCorrectAnswer.setText(pdfQuestion.getAnswer());
                fillUpBinding.ivAnswerEvaluator.setImageDrawable((ContextCompat.getDrawable(mContext, R.mipmap.close)));
            }
            fillUpBinding.etFillUp.setEnabled(false);
        } else {
            fillUpBinding.ivAnswerEvaluator.setVisibility(View.GONE);
            if (Common.isNotNullOrEmpty(answerEnteredByUser)) {
                // Type 2 answers are restored only if they parse as a double: "3.5" is shown,
                // while "abc" prints a stack trace and leaves the field empty after the reset.
                // Restoring text fires the TextWatcher, which writes the same value back into the
                // map.
                if (Integer.parseInt(pdfQuestion.getType()) == 2) {
                    try {
                        //noinspection ResultOfMethodCallIgnored
                        Double.parseDouble(answerEnteredByUser);
                        fillUpBinding.etFillUp.setText(answerEnteredByUser);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                } else {
                    fillUpBinding.etFillUp.setText(answerEnteredByUser);
                }
            }
        }

    }


    /**
     * Holds a fill-up row's binding; its listeners read the adapter's fields, so they see the
     * answer mode and reset flag as they are at the moment they fire.
     */
    public class FillUpQuestionViewHolder extends RecyclerView.ViewHolder {
        LayoutFillUpBinding binding;

        public FillUpQuestionViewHolder(LayoutFillUpBinding fillUpBinding) {
            super(fillUpBinding.getRoot());
            this.binding = fillUpBinding;
        }

        void setListener() {
            binding.etFillUp.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Stores the raw, untrimmed text as the first-attempt answer, creating a
                    // SlideResponse when the question has none yet; no sync happens here, it waits
                    // for focus loss.
                    if (!mIsAnswerMode && !mIsResetFillUpEnabled) {
                        String qid = mQuestionList.get(getAdapterPosition()).getQid();
                        if (mPdfTestResponse.containsKey(qid)) {
                            mPdfTestResponse.get(qid).setAttempt1Ans(editable.toString());
                        } else {
                            SlideResponse response = new SlideResponse();
                            response.setAttempt1Ans(editable.toString());
                            mPdfTestResponse.put(qid, response);
                        }
                    }
                }
            });
            // getAdapterPosition can be negative for a holder that is no longer bound, and
            // syncAnswersWithServer ignores such positions.
            binding.etFillUp.setOnFocusChangeListener((view1, hasFocus) -> {
                if (!hasFocus) {
                    Common.putErrorLog(getAdapterPosition() + " focus changed");
                    syncAnswersWithServer(getAdapterPosition());
                }
            });
        }
    }

    /**
     * Hides the evaluator icon and all four prefix and suffix views so a recycled row does not
     * keep the previous question's extras; bindToFillUp shows the ones it needs again.
     */
    private void resetFillUpView(LayoutFillUpBinding fillUpBinding) {
        mIsResetFillUpEnabled = true;
        fillUpBinding.ivAnswerEvaluator.setVisibility(View.GONE);
        fillUpBinding.kvPrefixText.setVisibility(View.GONE);
        fillUpBinding.kvSuffixText.setVisibility(View.GONE);
        fillUpBinding.tvPrefixText.setVisibility(View.GONE);
        fillUpBinding.tvSuffixText.setVisibility(View.GONE);
        fillUpBinding.etFillUp.setText("");
        mIsResetFillUpEnabled = false;
    }

    public class SingleChoiceViewHolder extends RecyclerView.ViewHolder {
        LayoutSingleChoiceBinding binding;

        public SingleChoiceViewHolder(LayoutSingleChoiceBinding singleChoiceBinding) {
            super(singleChoiceBinding.getRoot());
            this.binding = singleChoiceBinding;
        }

        void setListener() {
            // One listener serves all four options: it hides the keyboard, checks only the clicked
            // option by comparing view ids, reads that option's label as the answer, stores it in
            // the map and syncs immediately.
            View.OnClickListener onClickListener = view -> {
                Common.hideKeyboard(mContext);
                if (!mIsAnswerMode && !mIsResetSingleChoiceEnabled) {
                    binding.rbOption1.setChecked(binding.rbOption1.getId() == view.getId());
                    binding.rbOption2.setChecked(binding.rbOption2.getId() == view.getId());
                    binding.rbOption3.setChecked(binding.rbOption3.getId() == view.getId());
                    binding.rbOption4.setChecked(binding.rbOption4.getId() == view.getId());

                    // Finds the clicked button under the row's root to read its label text.
                    RadioButton rb = binding.getRoot().findViewById(view.getId());
                    String qid = mQuestionList.get(getAdapterPosition()).getQid();
                    if (mPdfTestResponse.containsKey(qid)) {
                        mPdfTestResponse.get(qid).setAttempt1Ans(rb.getText().toString());
                    } else {
                        SlideResponse response = new SlideResponse();
                        response.setAttempt1Ans(rb.getText().toString());
                        mPdfTestResponse.put(qid, response);
                    }
                    syncAnswersWithServer(getAdapterPosition());
                }
            };
            binding.rbOption1.setOnClickListener(onClickListener);
            binding.rbOption2.setOnClickListener(onClickListener);
            binding.rbOption3.setOnClickListener(onClickListener);
            binding.rbOption4.setOnClickListener(onClickListener);
        }

    }

    /**
     * Asks the listener to persist the answer for the question at position, only when the map
     * already has an entry for it; negative positions, as from a holder no longer bound, are
     * skipped.
     */
    private void syncAnswersWithServer(int position) {
        if (position < 0) {
            return;
        }
        String qid = mQuestionList.get(position).getQid();
        if (mPdfTestResponse.containsKey(qid)) {
            pdfFragmentListener.addPdfResponseToDb(qid);
        }
    }

    /**
     * Replaces the list without notifying the adapter, so rows rebind only when the caller
     * triggers a refresh.
     */
    public void setQuestionList(List<PdfQuestion> questionList) {
        this.mQuestionList = questionList;
    }

    /**
     * Also does not notify; rows already on screen keep their current mode until rebound.
     */
    public void setAnswerMode(boolean answerMode) {
        this.mIsAnswerMode = answerMode;
    }

    public void setPdfFragmentListener(PdfFragmentListener pdfFragmentListener) {
        this.pdfFragmentListener = pdfFragmentListener;
    }

    /**
     * Implemented by the owner to save one question's response from the shared map, identified by
     * qid.
     */
    interface PdfFragmentListener {
        void addPdfResponseToDb(String qid);
    }
}
