/*
 * Provides two static lookups built when the class is first loaded: a map read with lower-cased
 * string keys, and an int table used as a membership test. Both fields are final and set only in
 * the static initialiser, so every caller shares the same instances.
 */
package com.dravitra.chat;

import android.util.SparseIntArray;

import java.util.HashMap;
import java.util.Locale;

public abstract class freqObfStringMapping {
    private static final HashMap obfNameMap;
    private static final SparseIntArray flagsMap;

    static {
        obfNameMap = new DecodedStrings(2);
        flagsMap = new CodeLookupTable();
    }

    /**
     * Keys are lower-cased with Locale.ENGLISH, so the result does not depend on the device
     * locale; an unknown key gives null, and a null argument also gives null because the thrown
     * exception is caught.
     */
    public static String getStringObfName(final String s) {
        try {
            return (String) freqObfStringMapping.obfNameMap.get(s.toLowerCase(Locale.ENGLISH));
        }
        catch (Exception ex) {
            return null;
        }
    }

    // XORs each byte of the value with a fixed key.
    private static int xorInt(int n) {
        final int[] array = new int[4];
        array[3] = (n >> 24 & 0xFF);
        array[2] = (n >> 16 & 0xFF);
        array[1] = (n >> 8 & 0xFF);
        array[0] = (n & 0xFF);
        for (int i = 0; i < array.length; ++i) {
            array[i] ^= 0x735fe3ed;
        }
        n = (array[0] & 0xFF);
        n |= (array[1] & 0xFF) << 8;
        n |= (array[2] & 0xFF) << 16;
        return n | (array[3] & 0xFF) << 24;
    }

    // Decodes an obfuscated string with a key that cycles every four characters.
    private static String xorString(final String s) {
        final StringBuilder sb = new StringBuilder();
        final char[] charArray = s.toCharArray();
        for (int i = 0; i < charArray.length; ++i) {
            switch (i % 4) {
                default: {
                    sb.append((char) (charArray[i] ^ 0xFFFFFFFF));
                    break;
                }
                case 2: {
                    sb.append((char) (charArray[i] ^ 0xec06fa43));
                    break;
                }
                case 1: {
                    sb.append((char) (charArray[i] ^ 0x581108ff));
                    break;
                }
                case 0: {
                    sb.append((char) (charArray[i] ^ 0x3305c));
                    break;
                }
            }
        }
        return sb.toString();
    }

    /**
     * 2 is passed as the default for absent keys, so a key reports true only when stored with a
     * value other than 2; a key mapped to 5 gives true, while a missing key or one mapped to 2
     * gives false.
     */
    public static boolean isFMString(final int n) {
        return freqObfStringMapping.flagsMap.get(n, 2) != 2;
    }
}
