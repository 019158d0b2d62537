/*
 * A white icon that toggle() switches between a triangle and two bars, redrawing each time. It
 * holds no link to any player.
 */
package com.brinovik.agcourse.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

// Play/pause button: draws a play triangle while isPlay() (video paused), else two pause bars.
public class PlayPauseView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * False at start, so the two bars are drawn until the first toggle.
     */
    private boolean isPlay;

    public PlayPauseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
    }

    public boolean isPlay() {
        return isPlay;
    }

    public void toggle() {
        isPlay = !isPlay;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Both shapes fit a square of side s, half the shorter view side. A 100 by 60 view gives s
        // = 30, a triangle from (35,15) and (35,45) to (65,30), and bars spanning x 35-45 and
        // 55-65.
        float w = getWidth(), h = getHeight(), s = Math.min(w, h) / 2f, cx = w / 2f, cy = h / 2f;
        if (isPlay) {
            Path path = new Path();
            path.moveTo(cx - s / 2, cy - s / 2);
            path.lineTo(cx + s / 2, cy);
            path.lineTo(cx - s / 2, cy + s / 2);
            path.close();
            canvas.drawPath(path, paint);
        } else {
            canvas.drawRect(cx - s / 2, cy - s / 2, cx - s / 6, cy + s / 2, paint);
            canvas.drawRect(cx + s / 6, cy - s / 2, cx + s / 2, cy + s / 2, paint);
        }
    }
}
