/*
 * Positive-button handler for the theme confirmation dialog: on click it passes its
 * ThemeDownloader to the static downloadTheme routine, which downloads the theme that an earlier
 * showConfirmDialog call stored.
 */
package com.dravitra.youbasha.ui.themeserver;

import android.content.DialogInterface;

public final class ConfirmListener implements DialogInterface.OnClickListener {

    /**
     * The selected theme lives in this downloader, so showConfirmDialog must have run on it before
     * the button is pressed.
     */
    final public ThemeDownloader downloader;

    public ConfirmListener(ThemeDownloader downloader) {
        this.downloader = downloader;
    }

    // Unused integer decoder.
    private static int decode(int value) {
        // Splits value into four bytes, least significant first, XORs each with the constant and
        // reassembles them; the & 0xff masks mean only the constant's low byte changes the result.
        int[] bytes = new int[4];
        bytes[3] = value >> 24 & 0xff;
        bytes[2] = value >> 16 & 0xff;
        bytes[1] = value >> 8 & 0xff;
        bytes[0] = value & 0xff;
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] ^= 0xd37b36f1;
        }
        return bytes[0] & 0xff | (bytes[1] & 0xff) << 8 | (bytes[2] & 0xff) << 16 | (bytes[3] & 0xff) << 24;
    }

    // Unused string decoder.
    private static String decode(String s) {
        StringBuilder builder = new StringBuilder();
        char[] chars = s.toCharArray();
        // The char at position i is changed by i modulo 4: three positions are XORed with a
        // constant cut to 16 bits by the char cast, and the fourth is bitwise complemented.
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    builder.append((char) (chars[i] ^ 0x314d3));
                    break;
                case 1:
                    builder.append((char) (chars[i] ^ 0x580dd9cc));
                    break;
                case 2:
                    builder.append((char) (chars[i] ^ 0xe88fb144));
                    break;
                default:
                    builder.append((char) ~chars[i]);
                    break;
            }
        }
        return builder.toString();
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        ThemeDownloader.downloadTheme(downloader);
    }

}
