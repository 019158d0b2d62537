/*
 * Describes one entry of a QuizElement's SCQContent list; it can write itself to JSON but has no
 * fromJson of its own.
 */
package com.brinovik.group.groupmodel;

import com.google.gson.Gson;

public class SCQElement {
    private String optionKey;
    private int optionType;
    private boolean isCorrect;
    private String optionText;

    public String toJson(){
        return new Gson().toJson(this);
    }

    public String getOptionKey() {
        return optionKey;
    }

    public int getOptionType() {
        return optionType;
    }

    public void setOptionType(int optionType) {
        this.optionType = optionType;
    }

    public void setOptionKey(String optionKey) {
        this.optionKey = optionKey;
    }

    public boolean isCorrect() {
        return isCorrect;
    }

    public void setCorrect(boolean correct) {
        isCorrect = correct;
    }

    public String getOptionText() {
        return optionText;
    }

    public void setOptionText(String optionText) {
        this.optionText = optionText;
    }
}
