package com.dravitra.youbasha.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/** Tab strip of the home pager. */
public class FMPagerSlidingTabStrip extends HorizontalScrollView {
    /** State of the strip. */
    public static int stripState;

    public FMPagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
