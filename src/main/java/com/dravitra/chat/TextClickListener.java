/*
 * Reacts to a click using the string captured at construction. Type 0 opens ViewProfilePhoto from
 * the static Conversation.conversation activity and passes the string as one extra. Any other type
 * hands the string to ClipboardUtils.copy.
 */
package com.dravitra.chat;

import android.content.Intent;
import android.view.View;

import com.dravitra.profile.ViewProfilePhoto;

public final class TextClickListener implements View.OnClickListener {

    /**
     * Only 0 is special. Every other value, negative ones included, means copy.
     */
    public final int type;
    public final String value;

    public TextClickListener(int type, String value) {
        this.type = type;
        this.value = value;
    }

    /**
     * Masking each byte with 0xFF leaves the effect of 0x7D alone. For example, 0 becomes
     * 0x7D7D7D7D.
     */
    private static int decodeInt(int i) {
        int[] parts = new int[4];
        parts[3] = (i >> 24) & 0xFF;
        parts[2] = (i >> 16) & 0xFF;
        parts[1] = (i >> 8) & 0xFF;
        parts[0] = i & 0xFF;

        for (int i2 = 0; i2 < parts.length; i2++) {
            parts[i2] ^= 0x11EAF37D;
        }

        return (parts[0] & 0xFF)
                | ((parts[1] & 0xFF) << 8)
                | ((parts[2] & 0xFF) << 16)
                | ((parts[3] & 0xFF) << 24);
    }

    /**
     * The cast to char keeps the low 16 bits of each mask, so at index 1 the mask 0x58388641 acts
     * as 0x8641.
     */
    private static String decodeString(String str) {
        StringBuilder sb = new StringBuilder();
        char[] chars = str.toCharArray();

        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    sb.append((char) (chars[i] ^ 0x00038C89));
                    break;
                case 1:
                    sb.append((char) (chars[i] ^ 0x58388641));
                    break;
                case 2:
                    sb.append((char) (chars[i] ^ 0xD988A958));
                    break;
                case 3:
                default:
                    sb.append((char) (chars[i] ^ 0xFFFFFFFF));
                    break;
            }
        }

        return sb.toString();
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                // Conversation.conversation is read at click time, and the Intent constructor
                // needs a non-null Context from it. The extra carries the captured value
                // unchanged.
                Intent intent = new Intent(
                        Conversation.conversation,
                        ViewProfilePhoto.class
                ).putExtra(
                        decodeString("").intern(),
                        this.value
                );

                Conversation.conversation.startActivity(intent);
                break;

            default:
                // The same captured value is copied for every click, whatever view is passed in.
                ClipboardUtils.copy(this.value);
                break;
        }
    }
}
