package com.dravitra.youbasha.ui.activity;

import android.app.Activity;

/** Swipe-right-to-close of a chat screen. */
public class SwipeBackController {
    final Activity activity;

    public SwipeBackController(Activity activity) {
        this.activity = activity;
    }
}
