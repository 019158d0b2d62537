/*
 * Receives the field on which Back was pressed and that field's text at the time.
 */
package com.brinovik.agcourse.customviews;

public interface EditTextImeBackListener {
    void onImeBack(EditTextBackEvent ctrl, String text);
}
