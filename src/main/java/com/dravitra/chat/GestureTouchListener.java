package com.dravitra.chat;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/** Feeds a row's touches to a GestureDetector; the row keeps its own click and long-press. */
public final class GestureTouchListener implements View.OnTouchListener {
    public final GestureDetector detector;

    public GestureTouchListener(GestureDetector detector) {
        this.detector = detector;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        this.detector.onTouchEvent(event);
        return false;
    }
}
