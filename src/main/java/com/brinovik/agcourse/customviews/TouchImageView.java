/*
 * A pinch changes a zoom matrix about the gesture's focus, and a one-finger drag while zoomed
 * shifts that matrix. onDraw applies the matrix over the normal image drawing.
 */
package com.brinovik.agcourse.customviews;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

// ImageView that zooms with a pinch (1x-4x) and pans with a drag.
public class TouchImageView extends AppCompatImageView {
    private final Matrix zoom = new Matrix();
    private final PointF last = new PointF();
    /**
     * Total zoom so far, kept beside the matrix so each pinch step can be clamped.
     */
    private float scale = 1f;
    private final ScaleGestureDetector scaleDetector;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Turns the gesture's step into one that lands within 1 to 4. At scale 3.5, a step
                // of 1.5 becomes 4 / 3.5, about 1.14.
                float factor = Math.max(1f, Math.min(4f, scale * detector.getScaleFactor())) / scale;
                scale *= factor;
                zoom.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                if (scale == 1f) {
                    // Back at 1x the matrix is cleared, which also drops any pan left from
                    // zooming.
                    zoom.reset();
                }
                invalidate();
                return true;
            }
        });
    }

    @Override
    protected void onDraw(android.graphics.Canvas canvas) {
        // Saving and restoring the canvas keeps the zoom from leaking into later drawing on the
        // same canvas.
        canvas.save();
        canvas.concat(zoom);
        super.onDraw(canvas);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // Drags pan only while zoomed and not pinching; each move is measured from the previous
        // event's point.
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !scaleDetector.isInProgress() && scale > 1f) {
            zoom.postTranslate(event.getX() - last.x, event.getY() - last.y);
            invalidate();
        }
        last.set(event.getX(), event.getY());
        // Claiming every event keeps the later moves of a gesture coming to this view.
        return true;
    }
}
