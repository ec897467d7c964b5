package com.dravitra.youbasha.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.dravitra.chat.ColorStore;

/**
 * Badges of a row of tabs (the children of a navigation view): a dot for an empty text,
 * a round label otherwise, at the top right corner of the tab.
 */
public final class TabBadges {
    private final SparseArray<String> badges = new SparseArray<>();
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Context context;

    public TabBadges(Context context) {
        this.context = context;
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(dp(10));
    }

    private float dp(int value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    /** Shows {@code text} on tab {@code tab}; null removes the badge. */
    public void set(int tab, String text) {
        if (text == null)
            badges.remove(tab);
        else
            badges.put(tab, text);
    }

    public void draw(Canvas canvas, ViewGroup tabs) {
        circlePaint.setColor(ColorStore.getPrimaryColor());
        for (int i = 0; i < badges.size(); i++) {
            View tab = tabs.getChildAt(badges.keyAt(i));
            if (tab == null)
                continue;
            String text = badges.valueAt(i);
            float radius = dp(text.isEmpty() ? 4 : 9);
            float cx = tab.getRight() - radius - dp(4);
            float cy = tab.getTop() + radius + dp(4);
            canvas.drawCircle(cx, cy, radius, circlePaint);
            if (!text.isEmpty())
                canvas.drawText(text, cx, cy - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        }
    }
}
