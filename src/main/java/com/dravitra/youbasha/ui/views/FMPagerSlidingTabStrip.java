package com.dravitra.youbasha.ui.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.dravitra.chat.ColorStore;

/** Tab strip of the home pager. */
public class FMPagerSlidingTabStrip extends HorizontalScrollView {
    /** State of the strip. */
    public static int stripState;

    public FMPagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** One tab of the strip, with a badge at its top end. */
    public static class SingleTab extends FrameLayout {
        private final TextView badge;

        public SingleTab(Context context, AttributeSet attrs) {
            super(context, attrs);
            badge = new TextView(context);
            badge.setTextColor(Color.WHITE);
            badge.setTextSize(10);
            badge.setGravity(Gravity.CENTER);
            int dot = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, context.getResources().getDisplayMetrics());
            badge.setMinWidth(dot);
            badge.setMinHeight(dot);
            badge.setVisibility(View.GONE);
            addView(badge, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        }

        /** Shows {@code text} as the badge; an empty text is a dot, null hides the badge. */
        public void setBadge(String text) {
            if (text == null) {
                badge.setVisibility(View.GONE);
                return;
            }
            badge.setBackgroundColor(ColorStore.getPrimaryColor());
            badge.setText(text);
            badge.setVisibility(View.VISIBLE);
        }
    }
}
