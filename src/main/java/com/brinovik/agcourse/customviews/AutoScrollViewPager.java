/*
 * Behaves as a plain ViewPager; its one constructor passes the context and attributes through so
 * layouts can inflate it.
 */
package com.brinovik.agcourse.customviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class AutoScrollViewPager extends ViewPager {

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
