/*
 * Holds the quiz part of a post's content; it has no JSON methods of its own and is written and
 * read by Gson as the nested quiz_elements object of PostContent.
 */
package com.brinovik.group.groupmodel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class QuizElement {

    @SerializedName("SCQContent")
    private ArrayList<SCQElement> SCQContent;

    /**
     * Unannotated, so its JSON key is the field name fillupElement.
     */
    private FillupElement fillupElement;

    @SerializedName("solutionContent")
    private ArrayList<SolutionContent> solutionContent;

    /**
     * An absent quiz_type key leaves this at 0.
     */
    @SerializedName("quiz_type")
    private int quiz_type;

    public int getQuiz_type() {
        return quiz_type;
    }

    public void setQuiz_type(int quiz_type) {
        this.quiz_type = quiz_type;
    }

    public ArrayList<SCQElement> getSCQContent() {
        return SCQContent;
    }

    public void setSCQContent(ArrayList<SCQElement> SCQContent) {
        this.SCQContent = SCQContent;
    }

    public FillupElement getFillupElement() {
        return fillupElement;
    }

    public void setFillupElement(FillupElement fillupElement) {
        this.fillupElement = fillupElement;
    }

    public ArrayList<SolutionContent> getSolutionContent() {
        return solutionContent;
    }

    public void setSolutionContent(ArrayList<SolutionContent> solutionContent) {
        this.solutionContent = solutionContent;
    }
}
