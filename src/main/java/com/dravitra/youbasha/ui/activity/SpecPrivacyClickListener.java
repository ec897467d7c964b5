/*
 * Serves as the button listener for specPrivacy dialogs, dispatching to one of two static handlers
 * chosen by the index fixed at construction. Index 0 calls the first handler with only the
 * specPrivacy instance; every other index calls the second handler and also passes the dialog, and
 * the which argument naming the pressed button is ignored in both cases.
 */
package com.dravitra.youbasha.ui.activity;

import android.content.DialogInterface;

public final class SpecPrivacyClickListener implements DialogInterface.OnClickListener {

    public final int index;
    public final specPrivacy privacy;

    public SpecPrivacyClickListener(specPrivacy privacy,int index) {
        this.index = index;
        this.privacy = privacy;
    }
private static int decryptInt(int i) {
    int[] a = { ((i >> 0) & 0xFF), ((i >> 8) & 0xFF), ((i >> 16) & 0xFF), ((i >> 24) & 0xFF) };
    for (int j = 0; j < 4; j++) { a[j] ^= 0xd32262e6; }
    return  ((a[0] & 0xFF) << 0) | ((a[1] & 0xFF) << 8) | ((a[2] & 0xFF) << 16) | ((a[3] & 0xFF) << 24);
}
private static String decryptString(String str) {
    StringBuilder sb = new StringBuilder();
    char[] array = str.toCharArray();
    for (int i = 0; i < array.length; i++) {
    switch (i % 4) {
        case 0:
            sb.append((char)(array[i] ^ 0x3e129));
            break;
        case 1:
            sb.append((char)(array[i] ^ 0x58559246));
            break;
        case 2:
            sb.append((char)(array[i] ^ 0x42d385dd));
            break;
        default:
            sb.append((char)(~array[i]));
            break;
        }
    }
    return sb.toString();
    }
@Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (index) {
            case 0:
                specPrivacy.onFirstDialogClick(privacy);
                break;
            // Any index other than 0, negatives included, takes this branch.
            default:
                specPrivacy.onOtherDialogClick(privacy,dialog);
                break;
        }
    }
}
