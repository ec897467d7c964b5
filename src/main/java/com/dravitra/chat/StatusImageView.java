/*
 * Draws the picture and over it a ring of total equal arcs. setInfo stores the two counts and
 * invalidates, so onDraw repaints, colouring the last unseen arcs with yo.circleColor and the rest
 * grey.
 */
package com.dravitra.chat;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/** Picture with the status ring: one arc per status, unseen ones in the theme colour, seen ones grey. */
public class StatusImageView extends ImageView {
    private static final float GAP_DEGREES = 6f;

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ringBounds = new RectF();
    private int unseen;
    private int total;

    public StatusImageView(Context context) {
        super(context);
    }

    public StatusImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInfo(int unseen, int total) {
        this.unseen = unseen;
        this.total = total;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (total <= 0)
            return;

        // The stroke is a twentieth of the width (200 px gives 10 px), and the bounds are inset by
        // half of it so the ring stays inside the view.
        float stroke = getWidth() / 20f;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(stroke);
        ringBounds.set(stroke / 2, stroke / 2, getWidth() - stroke / 2, getHeight() - stroke / 2);

        float gap = total > 1 ? GAP_DEGREES : 0f;
        float sweep = 360f / total;
        for (int i = 0; i < total; i++) {
            // The seen statuses come first, the unseen ones end the ring.
            ringPaint.setColor(i >= total - unseen ? yo.circleColor() : 0xFF9E9E9E);
            // Arcs start at the top (-90°). With total 3, sweep is 120, so each arc starts 3° into
            // its slot and covers 114°.
            canvas.drawArc(ringBounds, -90f + i * sweep + gap / 2, sweep - gap, false, ringPaint);
        }
    }
}
