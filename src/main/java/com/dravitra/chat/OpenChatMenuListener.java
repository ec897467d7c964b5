/*
 * Handles a menu item click by opening ChatGenSingle for one participant. It captures the host
 * Activity and the participant's UserJid at construction. On click it starts ChatGenSingle from
 * that Activity with three extras: a fixed decoded value, the current chat id from
 * yo.getCurr_fJid, and the participant's raw jid string.
 */
package com.dravitra.chat;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;

import com.whatsapp.jid.UserJid;

public final class OpenChatMenuListener implements MenuItem.OnMenuItemClickListener {
    public final Activity activity;
    public final UserJid jid;

    public OpenChatMenuListener(Activity activity, UserJid jid) {
        this.activity = activity;
        this.jid = jid;
    }

    /**
     * Only the constant's low byte, 0xAE, reaches each byte. For example, 0 becomes 0xAEAEAEAE.
     */
    private static int decodeInt(int i) {
        int[] parts = new int[4];
        parts[3] = (i >> 24) & 0xFF;
        parts[2] = (i >> 16) & 0xFF;
        parts[1] = (i >> 8) & 0xFF;
        parts[0] = i & 0xFF;

        for (int i2 = 0; i2 < parts.length; i2++) {
            parts[i2] ^= 0x601E23AE;
        }

        return (parts[0] & 0xFF)
                | ((parts[1] & 0xFF) << 8)
                | ((parts[2] & 0xFF) << 16)
                | ((parts[3] & 0xFF) << 24);
    }

    /**
     * The cast to char keeps the low 16 bits of each mask, so at index 0 the mask 0x0004DE1C acts
     * as 0xDE1C.
     */
    private static String decodeString(String str) {
        StringBuilder sb = new StringBuilder();
        char[] chars = str.toCharArray();

        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    sb.append((char) (chars[i] ^ 0x0004DE1C));
                    break;
                case 1:
                    sb.append((char) (chars[i] ^ 0x59D44AB9));
                    break;
                case 2:
                    sb.append((char) (chars[i] ^ 0xA0FF0935));
                    break;
                case 3:
                default:
                    sb.append((char) (chars[i] ^ 0xFFFFFFFF));
                    break;
            }
        }

        return sb.toString();
    }

    @Override public final boolean onMenuItemClick(MenuItem item) {
        // Read at click time. A null jid makes this throw NullPointerException.
        String participantJid = this.jid.getRawString();
        // The chat id is fetched when the item is tapped, not at construction, so it reflects
        // whatever yo.getCurr_fJid returns at that moment.
        String chatJid = yo.getCurr_fJid();

        this.activity.startActivity(
                new Intent(
                        this.activity,
                        ChatGenSingle.class
                )
                        .putExtra(
                                decodeString("").intern(),
                                decodeString("").intern()
                        )
                        .putExtra(
                                decodeString("").intern(),
                                chatJid
                        )
                        .putExtra(
                                decodeString("").intern(),
                                participantJid
                        )
        );
        // Returning true marks the click as consumed, so the menu does not pass it on to further
        // handlers.
        return true;
    }
}
