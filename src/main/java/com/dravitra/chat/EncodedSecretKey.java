/*
 * Implements javax.crypto.SecretKey with values fixed in code. The algorithm and format names come
 * from unscrambleString. getEncoded Base64-decodes a fixed string on each call, so every caller
 * receives a new byte array and cannot change the key seen by others.
 */
package com.dravitra.chat;

import android.util.Base64;

import javax.crypto.SecretKey;

final class EncodedSecretKey implements SecretKey {
    EncodedSecretKey() {
    }

    @Override
    public final String getAlgorithm() {
        return unscrambleString("").intern();
    }

    @Override
    public final byte[] getEncoded() {
        // Flag 0 is Base64.DEFAULT; if the input is not valid Base64, decode throws
        // IllegalArgumentException.
        return Base64.decode(unscrambleString("").intern(), 0);
    }

    @Override
    public final String getFormat() {
        return unscrambleString("").intern();
    }

    /**
     * Only the constant's low byte 0xd1 reaches the result; applying the method twice returns the
     * input.
     */
    private static int unscrambleInt(int value) {
        int[] bytes = {value & 0xff, value >> 8 & 0xff, value >> 16 & 0xff, value >> 24 & 0xff};
        for (int i = 0; i < bytes.length; i++) bytes[i] ^= 0xb2ef56d1;
        return bytes[0] & 0xff | (bytes[1] & 0xff) << 8 | (bytes[2] & 0xff) << 16 | (bytes[3] & 0xff) << 24;
    }

    /**
     * The position mod 4 chooses the mapping, and each mapping undoes itself, so output length
     * always equals input length.
     */
    private static String unscrambleString(String s) {
        StringBuilder t = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char ch = s.charAt(i);
            switch (i % 4) {
                case 0: t.append((char) (ch ^ 0x3d014)); break;
                case 1: t.append((char) (ch ^ 0x5849d780)); break;
                case 2: t.append((char) (ch ^ 0x1181c1e0)); break;
                default: t.append((char) ~ch); break;
            }
        }
        return t.toString();
    }
}
