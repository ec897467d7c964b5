package com.dravitra.youbasha.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** Bottom navigation of the home screen in the bubble style: a row of tabs with badges. */
public class YoBubbleNavigationLinearView extends LinearLayout {
    final TabBadges badges;

    public YoBubbleNavigationLinearView(Context context, AttributeSet attrs) {
        super(context, attrs);
        badges = new TabBadges(context);
        setWillNotDraw(false);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        badges.draw(canvas, this);
    }

    /** Shows {@code text} as the badge of tab {@code tab}; null removes it. */
    public static void updateBadge(YoBubbleNavigationLinearView view, int tab, String text) {
        view.badges.set(tab, text);
        view.invalidate();
    }
}
