package com.dravitra.youbasha.ui.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/** Draws a menu child in a hardware layer while it moves, and hides it once collapsed. */
final class ChildAnimatorListener extends AnimatorListenerAdapter {
    private final View target;

    ChildAnimatorListener(View target) {
        this.target = target;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        target.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        target.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        target.setLayerType(View.LAYER_TYPE_NONE, null);
        if (target.getAlpha() == 0f)
            target.setVisibility(View.GONE);
    }
}
