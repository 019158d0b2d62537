/*
 * Wraps a list of AFTDLikeElement entries returned when more comments are fetched.
 */
package com.brinovik.agcourse.model;

import java.util.ArrayList;

public class GetMoreCommentsResponseData{
    /**
     * This field has no annotation, so Gson reads and writes it under the key "aftd_like_elements"
     * exactly.
     */
    ArrayList<AFTDLikeElement> aftd_like_elements;

    public GetMoreCommentsResponseData() {
    }

    public ArrayList<AFTDLikeElement> getAftd_like_elements() {
        return aftd_like_elements;
    }

    public void setAftd_like_elements(ArrayList<AFTDLikeElement> aftd_like_elements) {
        this.aftd_like_elements = aftd_like_elements;
    }
}
