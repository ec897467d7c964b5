/*
 * Holds the five child views of one rule row, looked up once when the holder is built so
 * AutoMessageAdapter can bind text, the enable switch and the edit and delete listeners without
 * searching the layout again.
 */
package com.dravitra.yo.autoschedreply;

import widget.BaseItemHolder;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.dravitra.chat.yo;

public class AutoMessageView extends BaseItemHolder {
    /**
     * Set once in the constructor and reused each time the adapter rebinds this holder to another
     * rule.
     */
    TextView receivedText;
    TextView replyText;
    /**
     * Checked means the rule is enabled; the adapter clears its listener before setting this
     * state.
     */
    SwitchCompat enabledSwitch;
    /**
     * Typed as TextView, so the edit and delete controls are plain clickable text views.
     */
    TextView editButton;
    TextView deleteButton;

    public AutoMessageView(View v, Auto_message context) {
        super(v);

        receivedText = v.findViewById(yo.getID(decodeString("").intern(),
                decodeString("").intern()));
        replyText = v.findViewById(yo.getID(decodeString("").intern(),
                decodeString("").intern()));
        enabledSwitch = v.findViewById(yo.getID(decodeString("").intern(),
                decodeString("").intern()));
        editButton = v.findViewById(yo.getID(decodeString("").intern(),
                decodeString("").intern()));
        deleteButton = v.findViewById(yo.getID(decodeString("").intern(),
                decodeString("").intern()));
    }

    private static int decodeInt(int i) {
        int[] encoded = new int[4];
        encoded[3] = (i >> 24) & 0xff;
        encoded[2] = (i >> 16) & 0xff;
        encoded[1] = (i >> 8) & 0xff;
        encoded[0] = (i >> 0) & 0xff;
        for (int i2 = 0; i2 < encoded.length; i2++) {
            encoded[i2] = encoded[i2] ^ 0x3b0cabf;
        }
        return (encoded[0] & 0xff) | ((encoded[1] & 0xff) << 8) | ((encoded[2] & 0xff) << 16) | ((encoded[3] & 0xff) << 24);
    }

    // Decodes an obfuscated string literal.
    private static String decodeString(String string) {
        char[] t = string.toCharArray();
        StringBuilder builder = new StringBuilder();
        final int al = 4;
        // Same shape as the adapter's decoder with different keys: XOR with one of three fixed
        // keys for indexes 0 to 2 modulo 4, bitwise complement for index 3, low 16 bits kept;
        // empty input returns an empty string.
        for (int i = 0; i < t.length; i++) {
            switch (i % al) {
                case 0:
                    builder.append((char) ((int) t[i] ^ 0x31c08));
                    break;
                case 1:
                    builder.append((char) ((int) t[i] ^ 0x580ebb9e));
                    break;
                case 2:
                    builder.append((char) ((int) t[i] ^ 0xe8e34e29));
                    break;
                default:
                    builder.append((char) ~t[i]);
                    break;
            }
        }
        return builder.toString();
    }
}
