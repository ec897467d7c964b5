/*
 * Reacts to the end of media playback by resetting the finished MediaPlayer and then sending the
 * owning FMNewsActivity through its back-press handling.
 */
package com.dravitra.youbasha.ui.activity;

import android.media.MediaPlayer;

public final class FMNewsCompletionListener implements MediaPlayer.OnCompletionListener {
	public final FMNewsActivity activity;
	
    public FMNewsCompletionListener(FMNewsActivity activity) {
       this.activity = activity;
    }

	private static int decryptInt(int i) {
    int[] a = { ((i >> 0) & 0xFF), ((i >> 8) & 0xFF), ((i >> 16) & 0xFF), ((i >> 24) & 0xFF) };
    for (int j = 0; j < 4; j++) { a[j] ^= 0x9c693f26; }
    return  ((a[0] & 0xFF) << 0) | ((a[1] & 0xFF) << 8) | ((a[2] & 0xFF) << 16) | ((a[3] & 0xFF) << 24);
}
private static String decryptString(String str) {
    StringBuilder sb = new StringBuilder();
    char[] array = str.toCharArray();
    for (int i = 0; i < array.length; i++) {
    switch (i % 4) {
        case 0:
            sb.append((char)(array[i] ^ 0x3ccc3));
            break;
        case 1:
            sb.append((char)(array[i] ^ 0x5849b8de));
            break;
        case 2:
            sb.append((char)(array[i] ^ 0x11749796));
            break;
        default:
            sb.append((char)(~array[i]));
            break;
        }
    }
    return sb.toString();
    }
	
    @Override
    public final void onCompletion(MediaPlayer mp) {
		// Reset runs first so the player returns to the idle state before the activity starts
		// leaving; after reset it needs a new data source and prepare before it can play again.
		mp.reset();
		activity.onBackPressed();
    }
}
