/*
 * A PageIndicator under another name that layouts can inflate; it overrides nothing and draws the
 * same dots.
 */
package com.brinovik.agcourse.customviews;

import android.content.Context;
import android.util.AttributeSet;

public class CirclePageIndicator extends PageIndicator {

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
