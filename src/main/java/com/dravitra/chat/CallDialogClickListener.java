/*
 * Handles the buttons of a call dialog for one conversation. Kind 0 starts a call with
 * makeCall(true) whatever button was pressed. Any other kind maps item 0 to makeCall(false), and
 * item 1 to an Intent built from a fixed action and a URI made of a fixed prefix plus the current
 * chat's number.
 */
package com.dravitra.chat;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public final class CallDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final com.dravitra.Conversation conversation;

    public CallDialogClickListener(com.dravitra.Conversation conversation, int kindOverride) {
        this.kind = kindOverride;
        this.conversation = conversation;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (kind) {
            case 0:
                // The which argument plays no part for kind 0.
                conversation.makeCall(true);
                return;
            default:
                // which values other than 0 and 1 do nothing.
                if (which == 0) {
                    conversation.makeCall(false);
                } else if (which == 1) {
                    // Reads the static Conversation.currentJid rather than the stored
                    // conversation, so the number comes from whichever chat is current when the
                    // button is pressed.
                    String number = yo.stripJID(Conversation.currentJid);
                    String prefix = unscrambleString("").intern();
                    try {
                        conversation.startActivity(
                                new Intent(unscrambleString("").intern(), Uri.parse(prefix + number)));
                    } catch (ActivityNotFoundException ignored) {
                    }
                }
        }
    }

    /**
     * Only the constant's low byte 0x86 reaches the result, since each byte is masked to 0xff.
     */
    private static int unscrambleInt(int value) {
        int[] bytes = {value & 0xff, value >> 8 & 0xff, value >> 16 & 0xff, value >> 24 & 0xff};
        for (int i = 0; i < bytes.length; i++) bytes[i] ^= 0x874d2286;
        return bytes[0] & 0xff | (bytes[1] & 0xff) << 8 | (bytes[2] & 0xff) << 16 | (bytes[3] & 0xff) << 24;
    }

    /**
     * Same per-position char mapping as the other classes here, with its own constants; the output
     * has the input's length.
     */
    private static String unscrambleString(String s) {
        StringBuilder t = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char ch = s.charAt(i);
            switch (i % 4) {
                case 0: t.append((char) (ch ^ 0x403ef)); break;
                case 1: t.append((char) (ch ^ 0x586331be)); break;
                case 2: t.append((char) (ch ^ 0x50fa2507)); break;
                default: t.append((char) ~ch); break;
            }
        }
        return t.toString();
    }
}
