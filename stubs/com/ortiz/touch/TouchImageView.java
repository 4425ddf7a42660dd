// Stand-in for the TouchImageView library (com.ortiz.touch, not served by any registry): zoomable ImageView.
package com.ortiz.touch;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView that zooms with two fingers (1x to 4x) and pans with one while zoomed. At 1x it
 * shows the image with the scale type it was given.
 */
public class TouchImageView extends ImageView {
    private static final float MAX_ZOOM = 4f;

    private final ScaleGestureDetector scaleDetector;
    private final Matrix zoomMatrix = new Matrix();
    private ScaleType baseScaleType = ScaleType.FIT_CENTER;
    private float zoom = 1f;
    private float lastX, lastY;

    public TouchImageView(Context context) {
        super(context);
        super.setScaleType(baseScaleType);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                zoomBy(d.getScaleFactor(), d.getFocusX(), d.getFocusY());
                return true;
            }
        });
    }

    @Override
    public void setScaleType(ScaleType type) {
        if (type != ScaleType.MATRIX) baseScaleType = type;
        super.setScaleType(type);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        resetZoom();
    }

    public boolean isZoomed() {
        return zoom > 1f;
    }

    public void resetZoom() {
        zoom = 1f;
        // baseScaleType is still null while ImageView's constructor runs.
        if (baseScaleType != null && getScaleType() != baseScaleType) super.setScaleType(baseScaleType);
    }

    /** Zooms by factor around (focusX, focusY), keeping the zoom within 1x..4x. */
    public void zoomBy(float factor, float focusX, float focusY) {
        float target = Math.max(1f, Math.min(MAX_ZOOM, zoom * factor));
        if (target == 1f) {
            resetZoom();
            return;
        }
        if (getScaleType() != ScaleType.MATRIX) {
            // Start from the matrix the base scale type produced.
            zoomMatrix.set(getImageMatrix());
            super.setScaleType(ScaleType.MATRIX);
        }
        float f = target / zoom;
        zoom = target;
        zoomMatrix.postScale(f, f, focusX, focusY);
        setImageMatrix(zoomMatrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (isZoomed() && !scaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    zoomMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    setImageMatrix(zoomMatrix);
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
        }
        // Taps still reach the click listener; the view keeps the gesture while zoomed.
        boolean handled = super.onTouchEvent(event);
        return handled || isZoomed() || event.getPointerCount() > 1;
    }

    /** While zoomed the image pans instead of letting a pager turn the page. */
    @Override
    public boolean canScrollHorizontally(int direction) {
        return isZoomed();
    }
}
