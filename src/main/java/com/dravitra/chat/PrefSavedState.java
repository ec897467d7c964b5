/*
 * Carries two ints of a Preference's state through Android instance-state saving. writeToParcel
 * writes the superclass state, then savedIndex, then savedCount. The Parcel constructor reads them
 * back in that order, and SavedStateCreator calls it through CREATOR.
 */
package com.dravitra.chat;

import android.os.Parcel;
import android.os.Parcelable;
import android.preference.Preference;

final class PrefSavedState extends Preference.BaseSavedState {
    /**
     * Android finds a Parcelable's creator through a static field named CREATOR, so this name must
     * not change.
     */
    public static final Parcelable.Creator<PrefSavedState> CREATOR = new SavedStateCreator();

    int savedIndex;
    int savedCount;

    public PrefSavedState(Parcel parcelIn) {
        super(parcelIn);
        // Reads must follow the write order in writeToParcel, or the two values come back swapped.
        this.savedIndex = parcelIn.readInt();
        this.savedCount = parcelIn.readInt();
    }

    private static int unscrambleInt(int value) {
        int[] bytes = {value & 0xff, value >> 8 & 0xff, value >> 16 & 0xff, value >> 24 & 0xff};
        // Only the low byte 0xee of the constant survives the 0xff masks.
        for (int i = 0; i < bytes.length; i++) bytes[i] ^= 0x840107ee;
        return bytes[0] & 0xff | (bytes[1] & 0xff) << 8 | (bytes[2] & 0xff) << 16 | (bytes[3] & 0xff) << 24;
    }

    /**
     * Per-char mapping keyed on index mod 4; the complement at position 3 and the XORs are each
     * self-inverse.
     */
    private static String unscrambleString(String s) {
        StringBuilder t = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char ch = s.charAt(i);
            switch (i % 4) {
                case 0: t.append((char) (ch ^ 0x5de0c)); break;
                case 1: t.append((char) (ch ^ 0x5a34bc68)); break;
                case 2: t.append((char) (ch ^ 0x3baa5462)); break;
                default: t.append((char) ~ch); break;
            }
        }
        return t.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcelOut, int flags) {
        super.writeToParcel(parcelOut, flags);
        parcelOut.writeInt(this.savedIndex);
        parcelOut.writeInt(this.savedCount);
    }
}
