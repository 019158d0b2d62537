package com.brinovik.group.customviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image that doubles in size on a tap and returns on the next tap.
 */
public class TapToZoomImageView extends AppCompatImageView {

    public TapToZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(view -> {
            // Any scale other than exactly 1 goes back to 1. Scaling is about the view's pivot,
            // which is its centre by default.
            float scale = getScaleX() == 1f ? 2f : 1f;
            setScaleX(scale);
            setScaleY(scale);
        });
    }
}
