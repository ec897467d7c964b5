/*
 * Mirrors MediaPlayer playback position onto the activity's progress bar by re-posting itself on a
 * Handler every 10 milliseconds until the position reaches the given duration.
 */
package com.dravitra.youbasha.ui.activity;

import android.media.MediaPlayer;
import android.os.Handler;

final class FMNewsPlayerProgressRunnable implements Runnable {
	/**
	 * Stop threshold in the same millisecond unit as getCurrentPosition; once the position is at
	 * or past it the runnable is not re-posted and updates end.
	 */
	final long duration;
    final FMNewsActivity activity;
    final MediaPlayer player; 
    final Handler handler;

    FMNewsPlayerProgressRunnable(FMNewsActivity activity, MediaPlayer player, long duration, Handler handler) {
        this.activity = activity;
        this.player = player;
        this.duration = duration;
        this.handler = handler;
    }

	private static int decryptInt(int i) {
    int[] a = { ((i >> 0) & 0xFF), ((i >> 8) & 0xFF), ((i >> 16) & 0xFF), ((i >> 24) & 0xFF) };
    for (int j = 0; j < 4; j++) { a[j] ^= 0xc09010f1; }
    return  ((a[0] & 0xFF) << 0) | ((a[1] & 0xFF) << 8) | ((a[2] & 0xFF) << 16) | ((a[3] & 0xFF) << 24);
}
private static String decryptString(String str) {
    StringBuilder sb = new StringBuilder();
    char[] array = str.toCharArray();
    for (int i = 0; i < array.length; i++) {
    switch (i % 4) {
        case 0:
            sb.append((char)(array[i] ^ 0x3d75e));
            break;
        case 1:
            sb.append((char)(array[i] ^ 0x585447e7));
            break;
        case 2:
            sb.append((char)(array[i] ^ 0x1d5954d6));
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
    
		// If a player call throws, the exception is swallowed and no re-post happens, so the loop
		// stops.
		try {
			if (player.getCurrentPosition() < duration) {
				activity.progressBar.setProgress(player.getCurrentPosition());
				// Re-posting this same instance keeps the loop going; with no cancel flag,
				// stopping early takes handler.removeCallbacks on this object.
				handler.postDelayed(this, 10);
			}
        }catch (Exception exception){}
    }
}
