/*
 * Fallback fragment whose only content is an update notice.
 */
package com.brinovik.lesson.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * Shown by SlidePagerAdapter for a slide type this version cannot display.
 */
public class SlideActivityErrorFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The TextView is built in code with no layout resource, using the hosting Activity as its
        // context.
        TextView textView = new TextView(getActivity());
        textView.setText("This slide cannot be shown. New version is available on PlayStore. Please update.");
        return textView;
    }
}
