/*
 * Pairs one statement key with the Android View that shows it and the data needed to grade it:
 * content, type, expected answer, options, prefix, suffix, range, the user's answer and a
 * correctness flag. It has no JSON methods of its own. setOptions depends on statType, so
 * setStatType has to be called before it.
 */
package com.brinovik.lesson.lessonmodel;

import android.view.View;

import com.brinovik.agcourse.model.AnswerFormat;
import com.brinovik.agcourse.model.ContentElement;

import java.util.ArrayList;
import java.util.Map;

/**
 *
 * Model Class representing the Question View of MultiMix
 */
public class MultiMixStatementView {

    private String statKey;

    private View statView;

    private ArrayList<ContentElement> contentElements;

    /**
     * 2 is the only value for which setOptions builds a list.
     */
    private int statType;

    private String statAnswer;

    private ArrayList<String> options;

    private ArrayList<ContentElement> prefix = null;

    private ArrayList<ContentElement> suffix = null;

    private AnswerFormat range = null;

    /**
     * Stays null until setUserAnswer is called, so readers must handle a null answer.
     */
    private String userAnswer = null;

    private boolean isCorrect;

    public MultiMixStatementView() {
    }

    public MultiMixStatementView(String statKey, View statView) {
        this.statKey = statKey;
        this.statView = statView;
    }

    public String getStatKey() {
        return statKey;
    }

    public void setStatKey(String statKey) {
        this.statKey = statKey;
    }

    public View getStatView() {
        return statView;
    }

    public void setStatView(View statView) {
        this.statView = statView;
    }

    public ArrayList<ContentElement> getContentElements() {
        return contentElements;
    }

    public void setContentElements(ArrayList<ContentElement> contentElements) {
        this.contentElements = contentElements;
    }

    public int getStatType() {
        return statType;
    }

    public void setStatType(int statType) {
        this.statType = statType;
    }

    public String getStatAnswer() {
        return statAnswer;
    }

    public void setStatAnswer(String statAnswer) {
        this.statAnswer = statAnswer;
    }

    public ArrayList<String> getOptions() {
        return options;
    }

    /**
     * Builds the list from the map's values in the map's key iteration order, then inserts the
     * "Select Answer" prompt at index 0. If the map is null or statType is not 2, the call does
     * nothing and any earlier list stays. Example: with statType 2, a two-entry map gives three
     * items, the prompt followed by the two values in iteration order, and an empty map gives the
     * prompt alone.
     */
    public void setOptions(Map<String, String> options) {
        if (options != null && statType == 2) {
            ArrayList<String> optionList = new ArrayList<>();
            for(String optionKey : options.keySet()) {
                optionList.add(options.get(optionKey));
            }
            // Inserting at 0 shifts every option up by one, so each option's index in this list is
            // one more than its position among the map's values.
            optionList.add(0,"Select Answer");
            this.options = optionList;
        }
    }

    public String getUserAnswer() {
        return userAnswer;
    }

    public void setUserAnswer(String userAnswer) {
        this.userAnswer = userAnswer;
    }

    public ArrayList<ContentElement> getPrefix() {
        return prefix;
    }

    public void setPrefix(ArrayList<ContentElement> prefix) {
        this.prefix = prefix;
    }

    public ArrayList<ContentElement> getSuffix() {
        return suffix;
    }

    public void setSuffix(ArrayList<ContentElement> suffix) {
        this.suffix = suffix;
    }

    public AnswerFormat getRange() {
        return range;
    }

    public void setRange(AnswerFormat range) {
        this.range = range;
    }

    public boolean isCorrect() {
        return isCorrect;
    }

    public void setCorrect(boolean correct) {
        isCorrect = correct;
    }
}
