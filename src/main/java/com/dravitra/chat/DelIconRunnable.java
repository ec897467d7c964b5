/*
 * Defers work on one TextView. Kind 0 passes the view to Conversation.captureContactName. Any
 * other kind first calls yo.setDelIcon with false and then Conversation.paintDelIcon on the same
 * view.
 */
package com.dravitra.chat;

import android.widget.TextView;

/** Deferred text view action, selected by {@code kind}. */
public final class DelIconRunnable implements Runnable {
    public final int kind;
    public final TextView view;

    public DelIconRunnable(TextView view, int kindOverride) {
        this.kind = kindOverride;
        this.view = view;
    }

    /**
     * Only the constant's low byte 0x23 reaches the result, because each byte is masked to 0xff.
     */
    private static int unscrambleInt(int value) {
        int[] bytes = {value & 0xff, value >> 8 & 0xff, value >> 16 & 0xff, value >> 24 & 0xff};
        for (int i = 0; i < bytes.length; i++) bytes[i] ^= 0x7a1a6923;
        return bytes[0] & 0xff | (bytes[1] & 0xff) << 8 | (bytes[2] & 0xff) << 16 | (bytes[3] & 0xff) << 24;
    }

    /**
     * Each char is XORed with a constant chosen by index mod 4, or complemented at position 3; the
     * char cast keeps the low 16 bits.
     */
    private static String unscrambleString(String s) {
        StringBuilder t = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char ch = s.charAt(i);
            switch (i % 4) {
                case 0: t.append((char) (ch ^ 0x48389)); break;
                case 1: t.append((char) (ch ^ 0x588e7ad0)); break;
                case 2: t.append((char) (ch ^ 0xeda20979)); break;
                default: t.append((char) ~ch); break;
            }
        }
        return t.toString();
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                Conversation.captureContactName(view);
                break;
            default:
                yo.setDelIcon(view, false);
                Conversation.paintDelIcon(view);
                break;
        }
    }
}
