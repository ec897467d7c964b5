/*
 * Round action button that draws a plus sign centred over its content. The plus takes the colour
 * from FloatingActionButton.getFABIconsColor until setPlusColor changes it.
 */
package com.dravitra.youbasha.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

/** The menu's main button: a plus sign drawn in the plus colour over the round button. */
public class AddFloatingActionButton extends FloatingActionButton {
    private final Paint plusPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Field initializers run after the superclass constructor, so this is set before the
     * constructor body applies it to plusPaint.
     */
    int plusColor = getFABIconsColor();

    public AddFloatingActionButton(Context context) {
        this(context, null);
    }

    public AddFloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        plusPaint.setColor(plusColor);
    }

    public void setPlusColor(int color) {
        plusColor = color;
        plusPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // For a 56 px button: cx = cy = 28, half = 14 and thick = 3.5, so each bar is 28 by 7 px.
        float cx = getWidth() / 2f, cy = getHeight() / 2f, half = Math.min(cx, cy) / 2f, thick = half / 4f;
        canvas.drawRect(cx - half, cy - thick, cx + half, cy + thick, plusPaint);
        canvas.drawRect(cx - thick, cy - half, cx + thick, cy + half, plusPaint);
    }
}
