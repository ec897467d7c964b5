/*
 * Forwards view clicks to one of nine static CallsPrivacy handlers, choosing the handler by the
 * index given at construction so one listener class can be attached to several views. The stored
 * privacy instance is handed unchanged to the chosen handler, and the clicked View itself is
 * ignored.
 */
package com.dravitra.youbasha.ui.activity;

import android.view.View;

public final class CallsPrivacyClickListener implements View.OnClickListener {

    /**
     * Expected range is 0 through 8; indexes 0 to 7 map one-to-one to the first through eighth
     * handlers, and any other value, including negatives or 9 and above, goes to the ninth.
     */
    public final int index;
    public final CallsPrivacy privacy;

    public CallsPrivacyClickListener(CallsPrivacy privacy,int index) {
        this.index = index;
        this.privacy = privacy;
    }

private static int decryptInt(int i) {
    int[] a = { ((i >> 0) & 0xFF), ((i >> 8) & 0xFF), ((i >> 16) & 0xFF), ((i >> 24) & 0xFF) };
    for (int j = 0; j < 4; j++) { a[j] ^= 0xc3b344ab; }
    return  ((a[0] & 0xFF) << 0) | ((a[1] & 0xFF) << 8) | ((a[2] & 0xFF) << 16) | ((a[3] & 0xFF) << 24);
}
private static String decryptString(String str) {
    StringBuilder sb = new StringBuilder();
    char[] array = str.toCharArray();
    for (int i = 0; i < array.length; i++) {
    switch (i % 4) {
        case 0:
            sb.append((char)(array[i] ^ 0x372e2));
            break;
        case 1:
            sb.append((char)(array[i] ^ 0x582c2ca1));
            break;
        case 2:
            sb.append((char)(array[i] ^ 0x51251f72));
            break;
        default:
            sb.append((char)(~array[i]));
            break;
        }
    }
    return sb.toString();
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0:
                CallsPrivacy.onFirstViewClick(privacy);
                break;
            case 1:
                CallsPrivacy.onSecondViewClick(privacy);
                break;
            case 2:
                CallsPrivacy.onThirdViewClick(privacy);
                break;
            case 3:
                CallsPrivacy.onFourthViewClick(privacy);
                break;
            case 4:
                CallsPrivacy.onFifthViewClick(privacy);
                break;
            case 5:
                CallsPrivacy.onSixthViewClick(privacy);
                break;
            case 6:
                CallsPrivacy.onSeventhViewClick(privacy);
                break;
            case 7:
                CallsPrivacy.onEighthViewClick(privacy);
                break;
            // Catch-all branch: index 8 lands here, but so would index 42, so an out-of-range
            // index silently runs the ninth handler instead of failing.
            default:
                CallsPrivacy.onNinthViewClick(privacy);
                break;
        }
    }

}
