package com.brinovik.group.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Circular progress shown while a post image uploads.
 */
public class CircularSeekBar extends ProgressBar {

    /**
     * Only the XML inflation constructor exists, so create this from layouts.
     */
    public CircularSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
