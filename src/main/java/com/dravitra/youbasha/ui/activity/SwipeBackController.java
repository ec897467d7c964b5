package com.dravitra.youbasha.ui.activity;

import android.animation.ValueAnimator;
import android.app.Activity;

/** Swipe-right-to-close of a chat screen. */
public class SwipeBackController {
    final Activity activity;

    public SwipeBackController(Activity activity) {
        this.activity = activity;
    }

    /** One frame of the swipe-back animation (AnimatorUpdateDispatcher kind 0): the window follows the animated offset. */
    public static void onSwipeAnimationUpdate(SwipeBackController controller, Activity activity, ValueAnimator animator) {
        activity.getWindow().getDecorView().setTranslationX((Float) animator.getAnimatedValue());
    }
}
