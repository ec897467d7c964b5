/*
 * A contract for preference screens that show a live preview. initPreview builds the preview and
 * updatePreview refreshes it. Preference changes arrive through the inherited listener callback.
 * mHandler is a single Handler shared by every implementing screen, and the screens post their
 * delayed refresh tasks to it.
 */
package com.dravitra.youbasha.ui.YoSettings;

import android.content.SharedPreferences;
import android.os.Handler;

public interface IPreviewScreen extends SharedPreferences.OnSharedPreferenceChangeListener {

    public void initPreview();

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key);

    public void updatePreview();

    /**
     * As an interface field it is implicitly public, static and final. It is created once, when
     * the interface is first initialized, and the no-argument Handler constructor binds it to that
     * thread's Looper.
     */
    static Handler mHandler = new Handler();


    // Decodes an obfuscated int constant.
    private static int decodeInt(int p) {
        int[] condArr = new int[]{255, 255, 255, 255};
        int result = 0;

        condArr[3] = (p >> 24) & 255;
        condArr[2] = (p >> 16) & 255;
        condArr[1] = (p >> 8) & 255;
        condArr[0] = p & 255;

        for (int i = 0; i < condArr.length; ++i) {
            condArr[i] = condArr[i] ^ 0x430c8201;
        }

        result |= condArr[0] & 255;
        result |= (condArr[1] & 255) << 8;
        result |= (condArr[2] & 255) << 16;
        result |= (condArr[3] & 255) << 24;
        return result;
    }

    // Decodes an obfuscated string.
    private static String decodeString(String p) {
        // Each char is transformed by its index modulo 4: indexes 0 to 2 are XORed with one of
        // three constants, and index 3 is complemented. Casting to char keeps the low 16 bits.
        StringBuilder result = new StringBuilder();
        char[] chars = p.toCharArray();
        int branchIndex;
        for (int i = 0; i < chars.length; ++i) {
            branchIndex = i % 4;
            switch (branchIndex) {
                case 0:
                    result.append((char) (chars[i] ^ 0x2c3d9));
                    break;
                case 1:
                    result.append((char) (chars[i] ^ 0x56c9a291));
                    break;
                case 2:
                    result.append((char) (chars[i] ^ 0xdf0ff815));
                    break;
                default:
                    result.append((char) (~chars[i]));
            }
        }
        return result.toString();
    }
}
