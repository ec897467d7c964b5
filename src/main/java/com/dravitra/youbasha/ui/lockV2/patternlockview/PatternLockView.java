/*
 * Draws a 3x3 grid of dots scaled to the view and records a pattern from touch. A touch point
 * inside a dot's central circle adds that dot once, in order, and lifting the finger passes a copy
 * of the list to the listener. Each newly added dot grows to the selected size, and when that ends
 * a BackupMessageRunnable is posted for it. updateDotState is the step that shrinks a dot back.
 * Frames of both animations go through AnimatorUpdateDispatcher, and onDraw paints from the
 * DotState sizes.
 */
package com.dravitra.youbasha.ui.lockV2.patternlockview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dravitra.youbasha.backuprestore.BackupMessageRunnable;
import com.dravitra.youbasha.ui.activity.AnimatorUpdateDispatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * 3x3 dots; a finger drawn across them makes a pattern, the dots' ids (row * 3 + column) in the
 * order touched. A touched dot grows, then shrinks back.
 */
public class PatternLockView extends View {
    private static final int SIZE = 3;
    private static final long ANIMATION_MS = 100;

    /** Told the pattern when the finger is lifted. */
    public interface PatternListener {
        void onComplete(List<Integer> dots);
    }

    /** How one dot is drawn now. */
    public static class DotState {
        float size;
    }

    /**
     * Indexed by dot id; size is the diameter onDraw uses, set by the constructor, clearPattern
     * and onDotAnimationUpdate.
     */
    private final DotState[] dots = new DotState[SIZE * SIZE];
    private final List<Integer> pattern = new ArrayList<>();
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dotSize;
    private final float selectedDotSize;
    private PatternListener listener;

    public PatternLockView(Context context) {
        this(context, null);
    }

    public PatternLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        dotSize = 12 * density;
        // Dots are 12 dp and grow to 24 dp; at density 2 that is 24 px and 48 px.
        selectedDotSize = 24 * density;
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new DotState();
            dots[i].size = dotSize;
        }
        dotPaint.setColor(Color.GRAY);
        linePaint.setColor(Color.GRAY);
        linePaint.setStrokeWidth(4 * density);
    }

    public void setListener(PatternListener listener) {
        this.listener = listener;
    }

    public void clearPattern() {
        pattern.clear();
        for (DotState dot : dots)
            dot.size = dotSize;
        invalidate();
    }

    /** One frame of a dot's animation (AnimatorUpdateDispatcher kind 1). */
    public static void onDotAnimationUpdate(PatternLockView view, DotState dot, ValueAnimator animator) {
        dot.size = (Float) animator.getAnimatedValue();
        view.invalidate();
    }

    /** A dot has grown: it shrinks back (BackupMessageRunnable kind 1). */
    public static void updateDotState(PatternLockView view, DotState dot) {
        // Shrinks from whatever size the dot has now back to dotSize, over ANIMATION_MS.
        ValueAnimator shrink = ValueAnimator.ofFloat(dot.size, view.dotSize);
        shrink.setDuration(ANIMATION_MS);
        shrink.addUpdateListener(new AnimatorUpdateDispatcher(view, dot, 1));
        shrink.start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                clearPattern();
                addDotAt(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                addDotAt(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_UP:
                addDotAt(event.getX(), event.getY());
                // A copy goes to the listener, so the next clearPattern does not empty its list. A
                // touch that hit no dot reports nothing, and a one-dot pattern is still reported.
                if (!pattern.isEmpty() && listener != null)
                    listener.onComplete(new ArrayList<>(pattern));
                return true;
            default:
                // Other actions, such as a cancel, never report the pattern.
                return super.onTouchEvent(event);
        }
    }

    private float cellWidth() {
        return getWidth() / (float) SIZE;
    }

    private float cellHeight() {
        return getHeight() / (float) SIZE;
    }

    private void addDotAt(float x, float y) {
        // Casting truncates: with a 300 px wide view each cell is 100 px, so x = 250 gives column
        // 2. Points past the right or bottom edge fail the range test, and slightly negative ones
        // truncate to 0 and fail the distance test below.
        int column = (int) (x / cellWidth());
        int row = (int) (y / cellHeight());
        if (column < 0 || column >= SIZE || row < 0 || row >= SIZE)
            return;
        // only near the dot's centre, so a path between two dots does not take the ones beside it
        float dx = x - (column + 0.5f) * cellWidth();
        float dy = y - (row + 0.5f) * cellHeight();
        // With 100 px cells the radius is about 33 px around each centre at 50, 150 or 250.
        float radius = Math.min(cellWidth(), cellHeight()) / 3;
        if (dx * dx + dy * dy > radius * radius)
            return;
        // Row 1, column 2 gives id 5.
        int id = row * SIZE + column;
        if (pattern.contains(id))
            return;
        pattern.add(id);
        final DotState dot = dots[id];
        ValueAnimator grow = ValueAnimator.ofFloat(dot.size, selectedDotSize);
        grow.setDuration(ANIMATION_MS);
        grow.addUpdateListener(new AnimatorUpdateDispatcher(this, dot, 1));
        grow.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Posted to run on the UI thread once the grow has ended, carrying this view and
                // the dot.
                post(new BackupMessageRunnable(PatternLockView.this, dot, 1));
            }
        });
        grow.start();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Lines join each dot to the next one in the pattern and are drawn before the circles, so
        // the dots cover the line ends.
        for (int i = 1; i < pattern.size(); i++) {
            int from = pattern.get(i - 1);
            int to = pattern.get(i);
            canvas.drawLine(centerX(from), centerY(from), centerX(to), centerY(to), linePaint);
        }
        for (int i = 0; i < dots.length; i++)
            canvas.drawCircle(centerX(i), centerY(i), dots[i].size / 2, dotPaint);
    }

    private float centerX(int id) {
        // Id 5 is column 2, so its centre is 2.5 cell widths in.
        return (id % SIZE + 0.5f) * cellWidth();
    }

    private float centerY(int id) {
        return (id / SIZE + 0.5f) * cellHeight();
    }
}
