/*
 * Draws one 12 dp slot per page of the attached ViewPager and redraws when the pager selects a
 * page, so the filled dot follows the current item.
 */
package com.brinovik.agcourse.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

// Row of dots for the pages of a ViewPager; the current page's dot is filled.
public class PageIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;

    public PageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                invalidate();
            }
        });
        // The width depends on the page count, so a new pager needs a fresh measure as well as a
        // redraw.
        requestLayout();
        invalidate();
    }

    private int count() {
        // Zero when there is no pager or no adapter, which gives a zero-width view and no dots.
        return viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float d = getResources().getDisplayMetrics().density;
        // Five pages at density 2 ask for 120 by 24 pixels; resolveSize then keeps the size within
        // the parent's limits.
        setMeasuredDimension(resolveSize((int) (count() * 12 * d), widthMeasureSpec), resolveSize((int) (12 * d), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float d = getResources().getDisplayMetrics().density;
        for (int i = 0; i < count(); i++) {
            paint.setStyle(i == viewPager.getCurrentItem() ? Paint.Style.FILL : Paint.Style.STROKE);
            // Dot i is centred at (12i + 6) dp with a 4 dp radius, so the third dot (i = 2) sits
            // at 30 dp.
            canvas.drawCircle((i * 12 + 6) * d, getHeight() / 2f, 4 * d, paint);
        }
    }
}
