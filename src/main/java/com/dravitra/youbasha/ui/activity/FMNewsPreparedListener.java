/*
 * Bridges MediaPlayer's prepared callback to FMNewsActivity by passing the stored activity and the
 * prepared player to the activity's static onMediaPrepared handler.
 */
package com.dravitra.youbasha.ui.activity;

import android.media.MediaPlayer;

public final class FMNewsPreparedListener implements MediaPlayer.OnPreparedListener {
	/**
	 * Held for the listener's lifetime, so the activity stays reachable as long as the MediaPlayer
	 * keeps this listener registered.
	 */
	public final FMNewsActivity activity; 
    public FMNewsPreparedListener(FMNewsActivity activity) {
        this.activity = activity;
    }
	private static int decryptInt(int i) {
    int[] a = { ((i >> 0) & 0xFF), ((i >> 8) & 0xFF), ((i >> 16) & 0xFF), ((i >> 24) & 0xFF) };
    for (int j = 0; j < 4; j++) { a[j] ^= 0x2248443f; }
    return  ((a[0] & 0xFF) << 0) | ((a[1] & 0xFF) << 8) | ((a[2] & 0xFF) << 16) | ((a[3] & 0xFF) << 24);
}
private static String decryptString(String str) {
    StringBuilder sb = new StringBuilder();
    char[] array = str.toCharArray();
    for (int i = 0; i < array.length; i++) {
    switch (i % 4) {
        case 0:
            sb.append((char)(array[i] ^ 0x4b249));
            break;
        case 1:
            sb.append((char)(array[i] ^ 0x59c565ba));
            break;
        case 2:
            sb.append((char)(array[i] ^ 0x6d5eb7ec));
            break;
        default:
            sb.append((char)(~array[i]));
            break;
        }
    }
    return sb.toString();
    }

	@Override
    public final void onPrepared(MediaPlayer player) {
    	// The player argument is the instance that finished preparing and is forwarded as is.
    	FMNewsActivity.onMediaPrepared(activity, player);
    }
}
