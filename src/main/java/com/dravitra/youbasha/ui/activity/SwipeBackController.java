package com.dravitra.youbasha.ui.activity;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Swipe-right-to-close of a chat screen. chat/Conversation makes one for the chat screen when
 * the setting is on (the window made see-through by utils.modifyActivityForSwipeBack), and the
 * host's chat screen hands it each touch (Conversation.getswp()). A swipe that starts at the
 * left edge moves the screen's content with the finger; let go past a third of the width, the
 * content slides out and the chat closes, else it slides back.
 */
public class SwipeBackController {
    private static final int EDGE_DP = 24;
    private static final long SLIDE_MILLIS = 200;

    final Activity activity;
    private final int edge;
    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean tracking;
    private boolean swiping;

    public SwipeBackController(Activity activity) {
        this.activity = activity;
        this.edge = (int) (EDGE_DP * activity.getResources().getDisplayMetrics().density);
        this.touchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
    }

    /** One touch of the chat screen; true when the swipe takes it. */
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View content = content(this);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                tracking = downX <= edge;
                swiping = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                if (tracking && !swiping && dx > touchSlop && dx > Math.abs(ev.getY() - downY)) {
                    swiping = true;
                }
                if (!swiping) {
                    return false;
                }
                content.setTranslationX(Math.max(0f, dx));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                tracking = false;
                if (!swiping) {
                    return false;
                }
                swiping = false;
                boolean close = ev.getActionMasked() == MotionEvent.ACTION_UP
                        && content.getTranslationX() > content.getWidth() / 3f;
                ValueAnimator slide = ValueAnimator.ofFloat(content.getTranslationX(), close ? content.getWidth() : 0f);
                slide.setDuration(SLIDE_MILLIS);
                slide.addUpdateListener(new AnimatorUpdateDispatcher(this, activity, 0));
                slide.start();
                return true;
            default:
                return swiping;
        }
    }

    private static View content(SwipeBackController controller) {
        return ((ViewGroup) controller.activity.getWindow().getDecorView()).getChildAt(0);
    }

    /** A step of the slide out or back; at the end of a slide out the chat closes. */
    static void onSwipeAnimationUpdate(SwipeBackController controller, Activity activity, ValueAnimator animator) {
        View content = content(controller);
        float x = (Float) animator.getAnimatedValue();
        content.setTranslationX(x);
        if (animator.getAnimatedFraction() >= 1f && x > 0f && x >= content.getWidth()) {
            activity.finish();
            activity.overridePendingTransition(0, 0);
        }
    }
}
