package com.brinovik.agcourse.customviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;

import com.brinovik.agcourse.imageviewer.DetailsFragment;

// Slide image; a tap opens the image full screen (DetailsFragment). The image itself is loaded by the caller.
public class AhaImageView extends AppCompatImageView {

    public AhaImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This replaces any earlier click listener. The view's context must be a FragmentActivity, or
     * the cast fails on tap.
     */
    public void setUrl(final String url, final boolean isLocal) {
        // The fragment is added on top of android.R.id.content, and Back pops it.
        setOnClickListener(v -> ((FragmentActivity) getContext()).getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, DetailsFragment.newInstance(url, isLocal))
                .addToBackStack(null)
                .commit());
    }
}
