/*
 * Shows a picture fitted and centred at zoom 1, which can be zoomed up to 3 and panned; matrix is
 * its only transform and currentZoom is the zoom relative to the fit. A double tap posts a
 * ZoomAnimator toward the other zoom bound, a fling posts a FlingRunnable, and state gates the
 * double tap. scaleImage and fixTranslation keep the zoom in range and the picture over the view,
 * and two static helpers map points between view and picture coordinates.
 */
package com.dravitra.chat;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

/** Image view that fits its picture, zooms it on a double tap (ZoomAnimator) and pans it with a fling (FlingRunnable). */
public class TouchImageView extends ImageView {
    /**
     * Only NONE and FLING are tested here: a double tap acts only in NONE, and a lifted finger
     * returns FLING to NONE once the fling's scroller is null.
     */
    enum State {NONE, DRAG, ZOOM, FLING, ANIMATE_ZOOM}

    /**
     * Zoom is relative to the fitted size, so 1 means the whole picture fits and 3 is three times
     * that.
     */
    static final float MIN_ZOOM = 1f;
    static final float MAX_ZOOM = 3f;

    final Context context;
    final Matrix matrix = new Matrix();
    final float[] matrixValues = new float[9];
    int viewWidth;
    int viewHeight;
    float currentZoom = 1f;
    State state = State.NONE;
    FlingRunnable fling;
    private final GestureDetector gestures;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // The MATRIX scale type makes ImageView draw with the matrix passed to setImageMatrix.
        setScaleType(ScaleType.MATRIX);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (state != State.NONE) {
                    return false;
                }
                // Any zoom other than exactly 1 goes back to 1, so a double tap mid-zoom fits the
                // picture again.
                float target = currentZoom == MIN_ZOOM ? MAX_ZOOM : MIN_ZOOM;
                postOnAnimation(new ZoomAnimator(TouchImageView.this, target, e.getX(), e.getY(), false));
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // The earlier fling's scroller is stopped before the new fling is posted.
                if (fling != null && fling.scroller != null) {
                    fling.scroller.forceFinished(true);
                }
                fling = new FlingRunnable(TouchImageView.this, (int) velocityX, (int) velocityY);
                postOnAnimation(fling);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestures.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_UP && state == State.FLING && fling != null && fling.scroller == null) {
            setState(State.NONE);
        }
        // Returning true keeps the view receiving the rest of each gesture's events.
        return true;
    }

    void setState(State state) {
        this.state = state;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        fitImage();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fitImage();
    }

    /** Scales the picture to fit the view and centres it, at zoom 1. */
    void fitImage() {
        Drawable drawable = getDrawable();
        // matrix can be null here because ImageView's constructor may call setImageDrawable before
        // this class's field initialisers run. A zero size means the view is not laid out yet.
        if (matrix == null || drawable == null || viewWidth == 0 || viewHeight == 0) {
            return;
        }
        // Example: a 1000x500 view and a 400x400 picture give scales 2.5 and 1.25. The smaller,
        // 1.25, is used, so the picture is 500x500 and shifted 250 px right and 0 down.
        float scale = Math.min((float) viewWidth / drawable.getIntrinsicWidth(), (float) viewHeight / drawable.getIntrinsicHeight());
        matrix.setScale(scale, scale);
        matrix.postTranslate((viewWidth - scale * drawable.getIntrinsicWidth()) / 2, (viewHeight - scale * drawable.getIntrinsicHeight()) / 2);
        currentZoom = MIN_ZOOM;
        setImageMatrix(matrix);
    }

    float getImageWidth() {
        matrix.getValues(matrixValues);
        return getDrawable() == null ? 0 : getDrawable().getIntrinsicWidth() * matrixValues[Matrix.MSCALE_X];
    }

    float getImageHeight() {
        matrix.getValues(matrixValues);
        return getDrawable() == null ? 0 : getDrawable().getIntrinsicHeight() * matrixValues[Matrix.MSCALE_Y];
    }

    /** Keeps the picture over the view: a side smaller than the view is centred, a larger one leaves no gap. */
    void fixTranslation() {
        matrix.getValues(matrixValues);
        float dx = fixOffset(matrixValues[Matrix.MTRANS_X], viewWidth, getImageWidth());
        float dy = fixOffset(matrixValues[Matrix.MTRANS_Y], viewHeight, getImageHeight());
        matrix.postTranslate(dx, dy);
    }

    void fixTrans() {
        fixTranslation();
    }

    /**
     * Returns the shift to add, not a new offset. With view 1000 and image 1500, offset 100 gives
     * -100 and offset -700 gives 200; a 500 image is moved to offset 250.
     */
    private static float fixOffset(float trans, float viewSize, float imageSize) {
        if (imageSize <= viewSize) {
            return (viewSize - imageSize) / 2 - trans;
        }
        if (trans > 0) {
            return -trans;
        }
        if (trans < viewSize - imageSize) {
            return viewSize - imageSize - trans;
        }
        return 0;
    }

    /** Multiplies the zoom around the focus point, kept between the least and the most zoom. */
    static void scaleImage(TouchImageView view, double deltaScale, float focusX, float focusY, boolean stretchToSuper) {
        float origZoom = view.currentZoom;
        view.currentZoom *= (float) deltaScale;
        // Clamping also rescales the step: zoom 2 times 2 would be 4, so zoom becomes 3 and the
        // matrix is scaled by 1.5.
        if (view.currentZoom > MAX_ZOOM) {
            view.currentZoom = MAX_ZOOM;
            deltaScale = MAX_ZOOM / origZoom;
        } else if (view.currentZoom < MIN_ZOOM) {
            view.currentZoom = MIN_ZOOM;
            deltaScale = MIN_ZOOM / origZoom;
        }
        view.matrix.postScale((float) deltaScale, (float) deltaScale, focusX, focusY);
        view.fixTranslation();
    }

    /** A point of the view as a point of the picture, clipped to the picture. */
    static PointF access$2600(TouchImageView view, float x, float y) {
        view.matrix.getValues(view.matrixValues);
        Drawable drawable = view.getDrawable();
        // This is the inverse of toViewPoint. It needs a drawable and non-zero scales, and the
        // result is clipped to the picture's bounds.
        float bx = (x - view.matrixValues[Matrix.MTRANS_X]) / view.matrixValues[Matrix.MSCALE_X];
        float by = (y - view.matrixValues[Matrix.MTRANS_Y]) / view.matrixValues[Matrix.MSCALE_Y];
        bx = Math.min(Math.max(bx, 0), drawable.getIntrinsicWidth());
        by = Math.min(Math.max(by, 0), drawable.getIntrinsicHeight());
        return new PointF(bx, by);
    }

    /** A point of the picture as a point of the view. */
    static PointF toViewPoint(TouchImageView view, float bx, float by) {
        view.matrix.getValues(view.matrixValues);
        return new PointF(view.matrixValues[Matrix.MTRANS_X] + bx * view.matrixValues[Matrix.MSCALE_X],
                view.matrixValues[Matrix.MTRANS_Y] + by * view.matrixValues[Matrix.MSCALE_Y]);
    }
}
