/*
 * Defers one of three UI effects, selected by kind, with color as the int argument and payload as
 * the object. Kind 0 paints payload's background with a solid color. Kind 1 tints an action-menu
 * item's icon. Any other kind shows a toast and then may play a ringtone stored in a preference.
 */
package com.dravitra.chat;

import X.DrawableTarget;

import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.widget.TextView;

import androidx.appcompat.view.menu.ActionMenuItemView;

import com.dravitra.youbasha.task.utils;

public final class UiActionRunnable implements Runnable {
    public final int kind;
    public final int color;
    public final Object payload;

    /**
     * Fixes kind 2, so run() takes the toast-and-ringtone branch with payload as the message.
     */
    public UiActionRunnable(int opcode, String payload) {
        this.kind = 2;
        this.color = opcode;
        this.payload = payload;
    }

    /**
     * The caller must match kindOverride to payload: 0 needs a DrawableTarget, 1 an
     * ActionMenuItemView, anything else a String.
     */
    public UiActionRunnable(Object target, int opcode, int kindOverride) {
        this.kind = kindOverride;
        this.payload = target;
        this.color = opcode;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                ((DrawableTarget) payload).setBackgroundDrawable(new ColorDrawable(color));
                return;
            }
            case 1: {
                TextView view = (ActionMenuItemView) payload;
                // Index 0 of getCompoundDrawables is the left drawable, so the item must have one
                // set; SRC_ATOP recolors its pixels but keeps their alpha.
                view.getCompoundDrawables()[0].setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
                return;
            }
            default:
                String msg = (String) payload;
                utils.createToast(yo.getCtx(), color, 1, msg, false, null);
                String prefString = shp.getPrefString(unscrambleString("").intern());
                // An empty preference value means no sound; any other value is parsed as a
                // ringtone URI.
                if (!prefString.equals("")) {
                    Ringtone ringtone = RingtoneManager.getRingtone(yo.getCtx(), Uri.parse(prefString));
                    // getRingtone returns null when the URI cannot be resolved; the length check
                    // also skips one-char values, so "x" plays nothing.
                    if (ringtone != null && prefString.length() > 1) {
                        ringtone.play();
                        return;
                    }
                    return;
                }
                return;
        }
    }

    private static int unscrambleInt(int value) {
        int[] bytes = {value & 0xff, value >> 8 & 0xff, value >> 16 & 0xff, value >> 24 & 0xff};
        // Only the constant's low byte 0xa3 affects the result; 0 maps to 0xa3a3a3a3.
        for (int i = 0; i < bytes.length; i++) bytes[i] ^= 0x437598a3;
        return bytes[0] & 0xff | (bytes[1] & 0xff) << 8 | (bytes[2] & 0xff) << 16 | (bytes[3] & 0xff) << 24;
    }

    /**
     * XOR for index mod 4 of 0 to 2 and a complement for 3, so applying it twice returns the
     * input.
     */
    private static String unscrambleString(String s) {
        StringBuilder t = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char ch = s.charAt(i);
            switch (i % 4) {
                case 0: t.append((char) (ch ^ 0x439d5)); break;
                case 1: t.append((char) (ch ^ 0x5872c44d)); break;
                case 2: t.append((char) (ch ^ 0x8724df32)); break;
                default: t.append((char) ~ch); break;
            }
        }
        return t.toString();
    }
}
