/*
 * A ViewPager that pages vertically. IsSwipeAllowed filters each touch first, using the direction
 * field, which both constructors set to up. Allowed events have their X and Y swapped and negated
 * before the base pager sees them, so vertical drags drive it. The page transformer cancels the
 * usual sideways slide, moves pages along Y instead, and tilts them.
 */
package com.brinovik.modules.custompager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class FlashViewPager extends ViewPager {
    private SwipeDirection direction;
    /**
     * Y of the last ACTION_DOWN, compared against later move events.
     */
    private float initialYValue;

    public FlashViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.direction = SwipeDirection.up;
        init();
    }

    public FlashViewPager(Context context) {
        super(context);
        this.direction = SwipeDirection.up;
        init();
    }

    /**
     * Passing true draws pages in reverse order; the over-scroll glow is turned off.
     */
    private void init() {
        setPageTransformer(true, new VerticalPageTransformer());
        setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    // Swaps the touch axes so the horizontal pager reacts to vertical swipes
    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        // Scales each axis to the other's size, then negates both. On a 1080x1920 view, (540, 960)
        // becomes (-540, -960), so a downward drag reads as a leftward one and advances the pager.
        float reversedX = ev.getY() / height * width;
        float reversedY = ev.getX() / width * height;
        ev.setLocation(-reversedX, -reversedY);
        return ev;
    }

    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!this.IsSwipeAllowed(event)) {
            return false;
        } else {
            boolean intercepted = super.onInterceptTouchEvent(this.swapXY(event));
            // swapXY changes the event in place; applying it a second time maps the coordinates
            // back to the originals.
            this.swapXY(event);
            return intercepted;
        }
    }

    public boolean onTouchEvent(MotionEvent event) {
        return !this.IsSwipeAllowed(event)?false:super.onTouchEvent(this.swapXY(event));
    }

    /**
     * Action 0 is ACTION_DOWN and 2 is ACTION_MOVE. Only all, none and up change the result; for
     * left, right and down every event passes.
     */
    private boolean IsSwipeAllowed(MotionEvent event) {
        if(this.direction == SwipeDirection.all) {
            return true;
        } else if(this.direction == SwipeDirection.none) {
            return false;
        } else if(event.getAction() == 0) {
            this.initialYValue = event.getY();
            return true;
        } else {
            if(event.getAction() == 2) {
                try {
                    float deltaY = event.getY() - this.initialYValue;
                    // With direction up, a move event whose Y is less than the Y recorded on the
                    // down press is rejected.
                    if(deltaY < 0.0F && this.direction == SwipeDirection.up) {
                        return false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            return true;
        }
    }

    private class VerticalPageTransformer implements PageTransformer {
        private VerticalPageTransformer() {
        }

        /**
         * Position 0 is the centred page and ±1 are its neighbours. For position 0.5 the page
         * tilts by -15 degrees and shifts by -0.5 of its width and height.
         */
        public void transformPage(View view, float position) {
            view.setRotationX(-30.0F * position);
            if(position < -1.0F) {
                view.setAlpha(0.0F);
            } else if(position <= 1.0F) {
                view.setAlpha(1.0F);
                // Translating by -position times the width cancels the pager's horizontal offset;
                // the same factor times the height moves the page vertically.
                float absPos = -position;
                view.setTranslationX((float)view.getWidth() * absPos);
                view.setTranslationY(absPos * (float)view.getHeight());
            } else {
                view.setAlpha(0.0F);
            }
            // This replaces every alpha set above with ||position|-1|: positions 0, 0.5, 1 and 2
            // give 1, 0.5, 0 and 1.
            view.setAlpha(Math.abs(Math.abs(position) - 1.0F));
        }
    }
}
