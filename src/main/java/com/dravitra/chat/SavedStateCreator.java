/*
 * Rebuilds PrefSavedState objects for Android's Parcel machinery: createFromParcel hands the
 * Parcel to the PrefSavedState constructor, which reads the fields in their written order. It
 * implements the raw Creator type, so both methods return Object and callers cast.
 */
package com.dravitra.chat;

import android.os.Parcel;
import android.os.Parcelable;

final class SavedStateCreator implements Parcelable.Creator {
    SavedStateCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel source) {
        return new PrefSavedState(source);
    }

    @Override
    public final Object[] newArray(int size) {
        // Every slot of the new array starts as null; size 0 gives an empty array.
        return new PrefSavedState[size];
    }

    private static int unscrambleInt(int value) {
        int[] bytes = {value & 0xff, value >> 8 & 0xff, value >> 16 & 0xff, value >> 24 & 0xff};
        // Only the constant's low byte 0xf4 reaches the result.
        for (int i = 0; i < bytes.length; i++) bytes[i] ^= 0x8f8fa3f4;
        return bytes[0] & 0xff | (bytes[1] & 0xff) << 8 | (bytes[2] & 0xff) << 16 | (bytes[3] & 0xff) << 24;
    }

    /**
     * Index mod 4 chooses among three XOR constants and a complement, so the output keeps the
     * input length.
     */
    private static String unscrambleString(String s) {
        StringBuilder t = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char ch = s.charAt(i);
            switch (i % 4) {
                case 0: t.append((char) (ch ^ 0x4cb7e)); break;
                case 1: t.append((char) (ch ^ 0x59d20cc1)); break;
                case 2: t.append((char) (ch ^ 0x7b2fa541)); break;
                default: t.append((char) ~ch); break;
            }
        }
        return t.toString();
    }
}
