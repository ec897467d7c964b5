/*
 * Recreates FloatingActionsMenu.SavedState from a Parcel for the Parcelable mechanism.
 * createFromParcel leaves all field reading to the SavedState constructor, and newArray allocates
 * a typed array of the requested size.
 */
package com.dravitra.youbasha.ui.views;

import android.os.Parcel;
import android.os.Parcelable;

final class SavedStateCreator implements Parcelable.Creator
{
    // Unmasks each byte of an obfuscated integer constant.
    private static int decodeInt(int value) {
        // Splits value into bytes, XORs each with the mask and rejoins them; only the mask's low
        // byte matters after masking.
        int[] bytes = new int[4];
        bytes[3] = value >> 24 & 0xff;
        bytes[2] = value >> 16 & 0xff;
        bytes[1] = value >> 8 & 0xff;
        bytes[0] = value & 0xff;
        for (int index = 0; index < bytes.length; index++) {
            bytes[index] ^= 0x3130bec3;
        }
        return bytes[0] & 0xff | (bytes[1] & 0xff) << 8 | (bytes[2] & 0xff) << 16 | (bytes[3] & 0xff) << 24;
    }

    // Unmasks the characters of an obfuscated string constant.
    private static String decode(String text) {
        StringBuilder builder = new StringBuilder();
        char[] chars = text.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            switch (index % 4) {
                case 0:
                    builder.append((char) (chars[index] ^ 0x2073d));
                    break;
                case 1:
                    builder.append((char) (chars[index] ^ 0x5683bbec));
                    break;
                case 2:
                    builder.append((char) (chars[index] ^ 0xdd7feca8));
                    break;
                default:
                    builder.append((char) ~chars[index]);
                    break;
            }
        }
        return builder.toString();
    }

    @Override
    public final Object createFromParcel(final Parcel parcel)
    {
        // Reads in the order the SavedState constructor defines, which has to match the order in
        // which the state was written to the parcel.
        return new FloatingActionsMenu.SavedState(parcel);
    }
    
    @Override
    public final Object[] newArray(final int size) {
        // Elements start as null; the array is typed SavedState so that callers can cast it.
        return new FloatingActionsMenu.SavedState[size];
    }
}
