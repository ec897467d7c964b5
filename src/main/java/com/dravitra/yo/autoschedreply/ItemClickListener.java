/*
 * Callback contract for a tap on one list item, receiving the tapped view and its position.
 */
package com.dravitra.yo.autoschedreply;

import android.view.View;

public interface ItemClickListener {

    // XORs each byte of the value with a fixed key
    private static int decodeInt(int value) {
        int[] bytes = new int[4];
        bytes[3] = value >> 24 & 0xff;
        bytes[2] = value >> 16 & 0xff;
        bytes[1] = value >> 8 & 0xff;
        bytes[0] = value & 0xff;
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] ^= 0xe7bfe3c;
        }
        return bytes[0] & 0xff | (bytes[1] & 0xff) << 8 | (bytes[2] & 0xff) << 16 | (bytes[3] & 0xff) << 24;
    }

    // Decodes an obfuscated string literal
    private static String decodeString(String encoded) {
        StringBuilder sb = new StringBuilder();
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            // The index modulo 4 picks one of four per-character steps: XOR with one of three
            // constants, or a bitwise complement. The char cast drops every bit above 16, and the
            // result is as long as the input.
            switch (i % 4) {
                case 0:
                    sb.append((char) (chars[i] ^ 0x2e90e));
                    break;
                case 1:
                    sb.append((char) (chars[i] ^ 0x56d758d0));
                    break;
                case 2:
                    sb.append((char) (chars[i] ^ 0xee6b129f));
                    break;
                default:
                    sb.append((char) ~chars[i]);
                    break;
            }
        }
        return sb.toString();
    }

    /**
     * Implementations receive the view that was tapped together with its position, as passed by
     * the caller.
     */
    void onItemClick(View view, int position);
}
