package com.dravitra.youbasha.ui.lockV2.patternlockview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;

/**
 * The pattern lock's dots view: only the dot animation step AnimatorUpdateDispatcher calls.
 * (The lock screens, issue 3, bring the whole view.)
 */
public class PatternLockView extends View {

    /** How one dot is drawn now. */
    public static class DotState {
        float size;
    }

    public PatternLockView(Context context) {
        super(context);
    }

    /** One frame of a dot's animation (AnimatorUpdateDispatcher kind 1). */
    public static void a(PatternLockView view, DotState dot, ValueAnimator animator) {
        dot.size = (Float) animator.getAnimatedValue();
        view.invalidate();
    }
}
