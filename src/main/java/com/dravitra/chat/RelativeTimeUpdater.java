/*
 * Keeps a TextView showing how long ago a fixed timestamp was by re-posting itself on the view
 * every minute. Each run formats the time again against the current clock, so the text moves
 * forward as time passes. Because every run schedules the next one, the cycle continues until this
 * runnable is removed from the view's queue.
 */
package com.dravitra.chat;

import android.text.format.DateUtils;
import android.widget.TextView;

final class RelativeTimeUpdater implements Runnable {
    /**
     * Milliseconds since the epoch, as DateUtils.getRelativeTimeSpanString expects.
     */
    final long timestamp;
    final TextView textView;

    RelativeTimeUpdater(long timestamp, final TextView textView) {
        this.timestamp = timestamp;
        this.textView = textView;
    }

    // Reverses the byte-wise XOR applied to this class's int constants
    private static int decode(int value) {
        final int[] bytes = new int[4];
        bytes[3] = value >> 24 & 0xff;
        bytes[2] = value >> 16 & 0xff;
        bytes[1] = value >> 8 & 0xff;
        bytes[0] = value & 0xff;
        for (int index = 0; index < bytes.length; index++) {
            bytes[index] ^= 0x87e117ef;
        }
        return bytes[0] & 0xff | (bytes[1] & 0xff) << 8 | (bytes[2] & 0xff) << 16 | (bytes[3] & 0xff) << 24;
    }

    // Reverses the per-character XOR applied to this class's strings
    private static String decode(String encoded) {
        final StringBuilder builder = new StringBuilder();
        final char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            switch (index % 4) {
                case 0:
                    builder.append((char) (chars[index] ^ 0x4c759));
                    break;
                case 1:
                    builder.append((char) (chars[index] ^ 0x59d1951c));
                    break;
                case 2:
                    builder.append((char) (chars[index] ^ 0x7b04f91c));
                    break;
                default:
                    builder.append((char) ~chars[index]);
                    break;
            }
        }
        return builder.toString();
    }

    @Override
    public final void run() {
        final String relativeTime = String.valueOf(
                DateUtils.getRelativeTimeSpanString(this.timestamp));

        textView.setText(relativeTime);
        // 60000 ms is one minute, so a minute-level label changes at most about a minute late.
        textView.postDelayed(this, 60000);
    }
}
