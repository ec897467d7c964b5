/*
 * One click handler type serves both row actions and picks its behavior from mode. Mode 0 treats
 * data as a ThemeItem and asks the adapter to show the download confirmation. Any other mode
 * treats data as a link string and opens the detail screen. ThemeListAdapter makes a new instance
 * each time it binds a row, so each listener acts on the item or link that was captured at bind
 * time.
 */
package com.dravitra.youbasha.ui.themeserver;

import android.view.View;

public final class ThemeClickListener implements View.OnClickListener {

    /**
     * mode and data must agree: mode 0 with a String, or a nonzero mode with a ThemeItem, throws
     * ClassCastException when clicked.
     */
    public final int mode;
    public final Object data;
    public final ThemeListAdapter adapter;

    public ThemeClickListener(ThemeListAdapter adapter, Object data, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.data = data;
    }

    // Unused integer decoder.
    private static int decode(int value) {
        // The four bytes are each XORed with the constant and masked to 8 bits, so only its low
        // byte matters.
        int[] bytes = new int[4];
        bytes[3] = value >> 24 & 0xff;
        bytes[2] = value >> 16 & 0xff;
        bytes[1] = value >> 8 & 0xff;
        bytes[0] = value & 0xff;
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] ^= 0x46af6e83;
        }
        return bytes[0] & 0xff | (bytes[1] & 0xff) << 8 | (bytes[2] & 0xff) << 16 | (bytes[3] & 0xff) << 24;
    }

    // Unused string decoder.
    private static String decode(String s) {
        StringBuilder builder = new StringBuilder();
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    builder.append((char) (chars[i] ^ 0x37505));
                    break;
                case 1:
                    builder.append((char) (chars[i] ^ 0x582c3ffe));
                    break;
                case 2:
                    builder.append((char) (chars[i] ^ 0x5127136e));
                    break;
                default:
                    builder.append((char) ~chars[i]);
                    break;
            }
        }
        return builder.toString();
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                ThemeListAdapter.confirmDownload(adapter, (ThemeItem) data);
                break;
            }
            default: {
                ThemeListAdapter.openDetails(adapter, (String) data);
                break;
            }
        }
    }

}
