/*
 * Keeps one Uri in a single process-wide instance, so that one caller can store it with setUri and
 * another can read it later with getUri. The instance is created when the class initializes. The
 * field is neither volatile nor synchronized, so a value written on one thread has no guaranteed
 * visibility on another.
 */
package com.dravitra.chat;

import android.net.Uri;

final class PendingUriHolder {

    /**
     * Created once during class initialization. getInstance returns this same object on every
     * call.
     */
    private static final PendingUriHolder INSTANCE = new PendingUriHolder();
    private Uri uri;

    static PendingUriHolder getInstance() {
        return INSTANCE;
    }

    /**
     * The result is the input with each byte XORed with 0xEA, the constant's low byte.
     */
    private static int decodeInt(int i) {
        int[] r = new int[4];
        r[3] = (i >> 24) & 0xFF;
        r[2] = (i >> 16) & 0xFF;
        r[1] = (i >> 8) & 0xFF;
        r[0] = i & 0xFF;

        for (int x = 0; x < r.length; x++) {
            r[x] ^= 0x4C7228EA;
        }

        return (r[0] & 0xFF)
                | ((r[1] & 0xFF) << 8)
                | ((r[2] & 0xFF) << 16)
                | ((r[3] & 0xFF) << 24);
    }

    private static String decodeString(String s) {
        StringBuilder sb = new StringBuilder();
        char[] ch = s.toCharArray();

        for (int i = 0; i < ch.length; i++) {
            switch (i % 4) {
                case 0:
                    sb.append((char) (ch[i] ^ 0x00015706));
                    break;
                case 1:
                    sb.append((char) (ch[i] ^ 0x032EFCFC));
                    break;
                case 2:
                    sb.append((char) (ch[i] ^ 0x6701993C));
                    break;
                case 3:
                default:
                    sb.append((char) (ch[i] ^ 0xFFFFFFFF));
                    break;
            }
        }

        return sb.toString();
    }

    /**
     * Returns null until setUri is first called. Reading does not clear the value, so it stays
     * until overwritten.
     */
    final Uri getUri() {
        return this.uri;
    }

    final void setUri(Uri uri) {
        this.uri = uri;
    }
}
