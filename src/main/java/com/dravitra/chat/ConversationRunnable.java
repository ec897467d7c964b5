/*
 * Defers one of three static lock-state calls on Conversation, each given the stored activity and
 * text. Kind 0 calls refreshLockState and kind 1 calls updateLockState. Any other value calls
 * syncLockState, so an unknown kind does not fail but silently runs the sync call.
 */
package com.dravitra.chat;

import android.app.Activity;

/** Deferred conversation action, selected by {@code kind}. */
public final class ConversationRunnable implements Runnable {
    public final int kind;
    public final Activity activity;
    public final String text;

    public ConversationRunnable(Activity activity, String text, int kindOverride) {
        this.kind = kindOverride;
        this.activity = activity;
        this.text = text;
    }

    /**
     * Only the constant's low byte 0x4c reaches the result; 0 maps to 0x4c4c4c4c.
     */
    private static int unscrambleInt(int value) {
        int[] bytes = {value & 0xff, value >> 8 & 0xff, value >> 16 & 0xff, value >> 24 & 0xff};
        for (int i = 0; i < bytes.length; i++) bytes[i] ^= 0x52f8d14c;
        return bytes[0] & 0xff | (bytes[1] & 0xff) << 8 | (bytes[2] & 0xff) << 16 | (bytes[3] & 0xff) << 24;
    }

    /**
     * Index mod 4 picks an XOR constant for positions 0 to 2 and a bitwise complement for position
     * 3, so calling it twice returns the input.
     */
    private static String unscrambleString(String s) {
        StringBuilder t = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char ch = s.charAt(i);
            switch (i % 4) {
                case 0: t.append((char) (ch ^ 0x32a74)); break;
                case 1: t.append((char) (ch ^ 0x581081ba)); break;
                case 2: t.append((char) (ch ^ 0xeaa900a2)); break;
                default: t.append((char) ~ch); break;
            }
        }
        return t.toString();
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                Conversation.refreshLockState(activity, text);
                break;
            case 1:
                Conversation.updateLockState(activity, text);
                break;
            default:
                Conversation.syncLockState(activity, text);
                break;
        }
    }
}
