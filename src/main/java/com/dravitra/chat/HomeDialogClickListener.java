/*
 * Routes a click on one of a home dialog's buttons to the matching handler. Each handler receives
 * the phone number entry and dialog builder captured at construction, so all of them work on the
 * same dialog state.
 */
package com.dravitra.chat;

import android.view.View;

import com.dravitra.components.PhoneNumberEntry;

public final class HomeDialogClickListener implements View.OnClickListener {
    public final CustomAlertDialogBuilder dialogBuilder;
    /**
     * 0 selects the first-button handler, 1 the second, and every other value, including
     * negatives, the third.
     */
    public final int kind;
    public final PhoneNumberEntry phoneEntry;

    /**
     * All three fields are final and set only here, so every click reuses the same entry and
     * builder.
     */
    public HomeDialogClickListener(final PhoneNumberEntry phoneEntry, final CustomAlertDialogBuilder dialogBuilder, final int kind) {
        this.kind = kind;
        this.phoneEntry = phoneEntry;
        this.dialogBuilder = dialogBuilder;
    }

    // XORs each byte of the value with a fixed key.
    private static int xorInt(int n) {
        final int[] array = new int[4];
        array[3] = (n >> 24 & 0xFF);
        array[2] = (n >> 16 & 0xFF);
        array[1] = (n >> 8 & 0xFF);
        array[0] = (n & 0xFF);
        for (int i = 0; i < array.length; ++i) {
            array[i] ^= 0x83d88b7e;
        }
        n = (array[0] & 0xFF);
        n |= (array[1] & 0xFF) << 8;
        n |= (array[2] & 0xFF) << 16;
        return n | (array[3] & 0xFF) << 24;
    }

    // Decodes an obfuscated string with a key that cycles every four characters.
    private static String xorString(String str) {
        final StringBuilder sb = new StringBuilder();
        final char[] charArray = str.toCharArray();
        for (int i = 0; i < charArray.length; ++i) {
            switch (i % 4) {
                case 0: {
                    sb.append((char)(charArray[i] ^ 0x26bad));
                    break;
                }
                case 1: {
                    sb.append((char)(charArray[i] ^ 0x56a29a06));
                    break;
                }
                case 2: {
                    sb.append((char)(charArray[i] ^ 0x4769ebed));
                    break;
                }
                default: {
                    sb.append((char)(charArray[i] ^ 0xFFFFFFFF));
                    break;
                }
            }
        }
        return sb.toString();
    }

    @Override
    public final void onClick(final View view) {
        // The default branch covers all unmatched kinds, so an out-of-range kind still runs the
        // third handler rather than doing nothing.
        switch (this.kind) {
            default: {
                HomeUI.onThirdButtonClick(this.phoneEntry, this.dialogBuilder);
                break;
            }
            case 1: {
                HomeUI.onSecondButtonClick(this.phoneEntry, this.dialogBuilder);
                break;
            }
            case 0: {
                HomeUI.onFirstButtonClick(this.phoneEntry, this.dialogBuilder);
                break;
            }
        }
    }
}
