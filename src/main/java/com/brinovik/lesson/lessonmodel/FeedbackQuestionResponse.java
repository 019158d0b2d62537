/*
 * Holds one answer in a feedback form: the question id and type, the UserFeedback given, and a
 * mandatory flag.
 */
package com.brinovik.lesson.lessonmodel;

import com.google.gson.annotations.SerializedName;

public class FeedbackQuestionResponse {

    @SerializedName("question_id")
    int questionId;
    @SerializedName("user_feedback")
    UserFeedback userFeedback;
    @SerializedName("question_type")
    int questionType;
    /**
     * Not annotated, so plain Gson writes it as "isMandatory". FeedbackResponse.toJson strips
     * exactly that key, so renaming this field would let the flag reach that output.
     */
    private boolean isMandatory;

    public int getQuestionId() {
        return questionId;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public UserFeedback getUserFeedback() {
        return userFeedback;
    }

    public void setUserFeedback(UserFeedback userFeedback) {
        this.userFeedback = userFeedback;
    }

    public int getQuestionType() {
        return questionType;
    }

    public void setQuestionType(int questionType) {
        this.questionType = questionType;
    }

    public boolean isMandatory() {
        return isMandatory;
    }

    public void setMandatory(boolean mandatory) {
        isMandatory = mandatory;
    }
}
