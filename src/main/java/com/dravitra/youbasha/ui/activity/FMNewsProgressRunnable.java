/*
 * Advances the activity's progress bar as a timer, adding 10 per tick and re-posting itself every
 * 10 milliseconds on the given Handler, then finishes the activity once the bar reaches its
 * maximum.
 */
package com.dravitra.youbasha.ui.activity;

import android.os.Handler;
import android.widget.ProgressBar;

final class FMNewsProgressRunnable implements Runnable {
    final FMNewsActivity activity;
	final Handler handler;

    FMNewsProgressRunnable(FMNewsActivity activity,Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

	private static int decryptInt(int i) {
    int[] a = { ((i >> 0) & 0xFF), ((i >> 8) & 0xFF), ((i >> 16) & 0xFF), ((i >> 24) & 0xFF) };
    for (int j = 0; j < 4; j++) { a[j] ^= 0x2075e64f; }
    return  ((a[0] & 0xFF) << 0) | ((a[1] & 0xFF) << 8) | ((a[2] & 0xFF) << 16) | ((a[3] & 0xFF) << 24);
}
private static String decryptString(String str) {
    StringBuilder sb = new StringBuilder();
    char[] array = str.toCharArray();
    for (int i = 0; i < array.length; i++) {
    switch (i % 4) {
        case 0:
            sb.append((char)(array[i] ^ 0x4faf1));
            break;
        case 1:
            sb.append((char)(array[i] ^ 0x59e11159));
            break;
        case 2:
            sb.append((char)(array[i] ^ 0xb0051683));
            break;
        default:
            sb.append((char)(~array[i]));
            break;
        }
    }
    return sb.toString();
    }
	
    @Override
    public final void run() {
        ProgressBar progressBar = activity.progressBar;
        // The increment equals the delay, so progress roughly counts elapsed milliseconds; with a
        // max of 3000, for example, the activity finishes after 300 ticks, about three seconds
        // plus scheduling delay.
        progressBar.setProgress(progressBar.getProgress() + 10);
        // ProgressBar clamps setProgress to its max, so the value can reach max exactly and this
        // test still ends the loop.
        if (progressBar.getProgress() >= progressBar.getMax()){
            activity.finish();
		}else {
            this.handler.postDelayed(this, 10);
        }
    }
}
