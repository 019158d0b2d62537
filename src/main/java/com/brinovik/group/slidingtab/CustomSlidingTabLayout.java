/*
 * setCustomTabView and any setDistributeEvenly call must come before setViewPager, because
 * setViewPager reads those fields as it inflates the tabs. After that, page changes reach select,
 * which updates selectedPosition. The custom tabStrip reads selectedPosition and the colour array
 * during each draw to paint the indicator.
 */
package com.brinovik.group.slidingtab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Tab strip for a ViewPager (after Google's SlidingTabLayout sample): one custom tab view per page,
 * a coloured indicator under the selected tab, a tap on a tab selects its page.
 */
public class CustomSlidingTabLayout extends HorizontalScrollView {

    /**
     * The scroll view's only child; it holds one tab per adapter page in page order.
     */
    private final LinearLayout tabStrip;
    private final Paint indicatorPaint = new Paint();
    private int[] indicatorColors = {0xFFFFFFFF};
    /**
     * When true, each tab gets an equal share of the strip width instead of its own measured
     * width.
     */
    private boolean distributeEvenly;
    private int tabViewLayoutId, tabViewTextViewId;
    /**
     * Shared with tabStrip.dispatchDraw, so it must be updated before the strip is invalidated.
     */
    private int selectedPosition;

    public CustomSlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Stretches the strip to at least the viewport width, which equal-weight tabs need in
        // order to spread across the screen.
        setFillViewport(true);
        tabStrip = new LinearLayout(context) {
            @Override
            protected void dispatchDraw(Canvas canvas) {
                // The children are drawn first, so the indicator is painted on top of the tab
                // backgrounds.
                super.dispatchDraw(canvas);
                View tab = getChildAt(selectedPosition);
                if (tab != null) {
                    // Three density-independent pixels, so on a density-2 screen this is 6 px.
                    int thickness = (int) (3 * getResources().getDisplayMetrics().density);
                    // Colours repeat by position: with two colours, tab 3 uses colors[1].
                    indicatorPaint.setColor(indicatorColors[selectedPosition % indicatorColors.length]);
                    canvas.drawRect(tab.getLeft(), getHeight() - thickness, tab.getRight(), getHeight(), indicatorPaint);
                }
            }
        };
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public void setDistributeEvenly(boolean distributeEvenly) {
        this.distributeEvenly = distributeEvenly;
    }

    public void setSelectedIndicatorColors(int... colors) {
        indicatorColors = colors;
        tabStrip.invalidate();
    }

    /**
     * layoutResId is inflated for each tab, and textViewId must name a TextView inside that
     * layout, which receives the page title.
     */
    public void setCustomTabView(int layoutResId, int textViewId) {
        tabViewLayoutId = layoutResId;
        tabViewTextViewId = textViewId;
    }

    /**
     * The pager must already have an adapter, because the adapter's count and titles set the
     * number and labels of the tabs.
     */
    public void setViewPager(final ViewPager viewPager) {
        tabStrip.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Inflating with the strip as parent but not attached gives LinearLayout.LayoutParams,
            // which the cast below relies on.
            View tab = LayoutInflater.from(getContext()).inflate(tabViewLayoutId, tabStrip, false);
            ((TextView) tab.findViewById(tabViewTextViewId)).setText(adapter.getPageTitle(i));
            if (distributeEvenly) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tab.getLayoutParams();
                // Width 0 with weight 1 splits the strip width evenly: three tabs each get a
                // third.
                params.width = 0;
                params.weight = 1;
            }
            // The lambda needs a final copy of the loop index.
            final int position = i;
            tab.setOnClickListener(view -> viewPager.setCurrentItem(position));
            tabStrip.addView(tab);
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        // Marks the pager's current page at once, because no page-change event fires for it.
        select(viewPager.getCurrentItem());
    }

    private void select(int position) {
        selectedPosition = position;
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            // Sets the selected state on each tab so selector drawables in the tab layout can
            // style the chosen one.
            tabStrip.getChildAt(i).setSelected(i == position);
        }
        View tab = tabStrip.getChildAt(position);
        if (tab != null) {
            // Scrolls so the selected tab's left edge sits at the start of the visible area.
            smoothScrollTo(tab.getLeft(), 0);
        }
        tabStrip.invalidate();
    }
}
