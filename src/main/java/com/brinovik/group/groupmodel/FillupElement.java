/*
 * Gson model for one fill-in element that carries its correct answer.
 */
package com.brinovik.group.groupmodel;

import com.google.gson.annotations.SerializedName;

public class FillupElement {

    @SerializedName("correct_answer")
    private String correctAnswer;
}
