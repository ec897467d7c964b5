/*
 * Routes ValueAnimator frame updates to one of two static handlers chosen by an index fixed at
 * construction, so one listener class serves both a swipe-back animation and a pattern-lock dot
 * animation. Index 0 casts the stored owner to SwipeBackController and target to Activity; any
 * other index casts them to PatternLockView and PatternLockView.DotState.
 */
package com.dravitra.youbasha.ui.activity;

import android.animation.ValueAnimator;
import android.app.Activity;

import com.dravitra.youbasha.ui.lockV2.patternlockview.PatternLockView;

public final class AnimatorUpdateDispatcher implements ValueAnimator.AnimatorUpdateListener {
    /**
     * Selects the handler and is never checked against the types of owner and target, so a
     * mismatched pairing fails with ClassCastException on the first animation frame.
     */
    public final int index;
    public final Object owner;
	public final Object target;

    public AnimatorUpdateDispatcher(Object owner, Object target, int index) {
        this.index = index;
        this.owner = owner;
		this.target=target;
    }

	private static int decryptInt(int i) {
    int[] a = { ((i >> 0) & 0xFF), ((i >> 8) & 0xFF), ((i >> 16) & 0xFF), ((i >> 24) & 0xFF) };
    for (int j = 0; j < 4; j++) { a[j] ^= 0x189c891; }
    return  ((a[0] & 0xFF) << 0) | ((a[1] & 0xFF) << 8) | ((a[2] & 0xFF) << 16) | ((a[3] & 0xFF) << 24);
}
private static String decryptString(String str) {
    StringBuilder sb = new StringBuilder();
    char[] array = str.toCharArray();
    for (int i = 0; i < array.length; i++) {
    switch (i % 4) {
        case 0:
            sb.append((char)(array[i] ^ 0x5515c));
            break;
        case 1:
            sb.append((char)(array[i] ^ 0x59fe2fa6));
            break;
        case 2:
            sb.append((char)(array[i] ^ 0x1829ee6d));
            break;
        default:
            sb.append((char)(~array[i]));
            break;
        }
    }
    return sb.toString();
    }
	
    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
      switch (index) {
		  case 0:
			  SwipeBackController.onSwipeAnimationUpdate((SwipeBackController)owner,(Activity)target,valueAnimator);
			  break;
		  default:
			  PatternLockView.onDotAnimationUpdate((PatternLockView)owner,(PatternLockView.DotState)target,valueAnimator);
			  break;
	  }
    }
}
