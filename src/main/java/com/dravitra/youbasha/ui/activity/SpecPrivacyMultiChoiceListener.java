/*
 * Forwards each check-box toggle in a multi-choice dialog to specPrivacy's static onItemChecked,
 * together with the item position and its new checked state.
 */
package com.dravitra.youbasha.ui.activity;

import android.content.DialogInterface;

public final class SpecPrivacyMultiChoiceListener implements DialogInterface.OnMultiChoiceClickListener {

    public final specPrivacy privacy;

    public SpecPrivacyMultiChoiceListener(specPrivacy privacy) {
        this.privacy = privacy;
    }
private static int decryptInt(int i) {
    int[] a = { ((i >> 0) & 0xFF), ((i >> 8) & 0xFF), ((i >> 16) & 0xFF), ((i >> 24) & 0xFF) };
    for (int j = 0; j < 4; j++) { a[j] ^= 0x2dc6da9; }
    return  ((a[0] & 0xFF) << 0) | ((a[1] & 0xFF) << 8) | ((a[2] & 0xFF) << 16) | ((a[3] & 0xFF) << 24);
}
private static String decryptString(String str) {
    StringBuilder sb = new StringBuilder();
    char[] array = str.toCharArray();
    for (int i = 0; i < array.length; i++) {
    switch (i % 4) {
        case 0:
            sb.append((char)(array[i] ^ 0x2f60f));
            break;
        case 1:
            sb.append((char)(array[i] ^ 0x56d91061));
            break;
        case 2:
            sb.append((char)(array[i] ^ 0x1405127e));
            break;
        default:
            sb.append((char)(~array[i]));
            break;
        }
    }
    return sb.toString();
    }
@Override
    public final void onClick(DialogInterface dialog, int which, boolean isChecked) {
        // which is the zero-based position of the toggled item in the dialog's list and isChecked
        // is its state after the tap; the dialog itself is not passed on.
        specPrivacy.onItemChecked(privacy,which,isChecked);
    }
}
