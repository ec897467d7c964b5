/*
 * A screen for choosing the launcher icon from a radio group. Checking a button calls
 * applyIconChoice with that button's position among the group's children. applyIconChoice disables
 * the component named from yo.mpack, a suffix and each index from 0 to maxIndex. It then enables
 * the component for the chosen index, stores that index with shp.setIntPriv, shows a short toast
 * and closes the screen. DONT_KILL_APP lets the change apply without stopping the app's process.
 */
package com.dravitra.youbasha.ui.YoSettings;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.dravitra.chat.shp;
import com.dravitra.chat.yo;
import com.dravitra.youbasha.others;

public class IconChoose extends BaseSettingsActivity {
    /**
     * The highest child index in the radio group, set in onCreate; applyIconChoice loops over
     * 0..maxIndex inclusive.
     */
    private int maxIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(others.getID(decodeString("").intern(), decodeString("").intern()));

        configToolbar((Toolbar) findViewById(others.getID(decodeString("").intern(), decodeString("").intern())), this);

        RadioGroup radioGroup = (RadioGroup) findViewById(others.getID(decodeString("").intern(), decodeString("").intern()));

        // getChildCount counts every direct child, so a group of 4 children gives maxIndex 3.
        maxIndex = radioGroup.getChildCount() - 1;
        // A choice takes effect as soon as a button is checked, and there is no confirm step.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> applyIconChoice(this, radioGroup, checkedId));
    }

    @Override
    public void onBackPressed() {
        this.finish();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // newBase is ignored, and yo.getCtx() is attached as this activity's base context instead.
        super.attachBaseContext(yo.getCtx());
    }

    // Disables every launcher icon alias, then enables the one that was picked.
    public static void applyIconChoice(IconChoose act, RadioGroup radioGroup, int checkedId) {
        PackageManager packageManager = yo.getCtx().getPackageManager();
        // The position among the group's children is used, not the view id; for example, checking
        // the third child gives 2.
        int iconNumber = radioGroup.indexOfChild(act.findViewById(checkedId));

        // Every index in range is disabled first, so afterwards only the chosen index among
        // 0..maxIndex is enabled.
        for (int i = 0; i <= act.maxIndex; i++) {
            packageManager.setComponentEnabledSetting(new ComponentName(yo.mpack, yo.mpack + decodeString("").intern() + i), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        }
        // This enable must follow the loop, because the loop would otherwise disable the chosen
        // component again.
        packageManager.setComponentEnabledSetting(new ComponentName(yo.mpack, yo.mpack + decodeString("").intern() + iconNumber), PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);

        shp.setIntPriv(decodeString("").intern(), iconNumber);
        Toast.makeText(act, decodeString("").intern(), Toast.LENGTH_SHORT).show();
        act.finish();
    }

    // Decodes an obfuscated int constant.
    private static int decodeInt(int p) {
        int[] condArr = new int[]{255, 255, 255, 255};
        int result = 0;

        condArr[3] = (p >> 24) & 255;
        condArr[2] = (p >> 16) & 255;
        condArr[1] = (p >> 8) & 255;
        condArr[0] = p & 255;

        for (int i = 0; i < condArr.length; ++i) {
            condArr[i] = condArr[i] ^ 0x60a2f47b;
        }

        result |= condArr[0] & 255;
        result |= (condArr[1] & 255) << 8;
        result |= (condArr[2] & 255) << 16;
        result |= (condArr[3] & 255) << 24;
        return result;
    }

    // Decodes an obfuscated string.
    private static String decodeString(String p) {
        // Each char is mapped by its position modulo 4: positions 0 to 2 are XORed with separate
        // constants and position 3 is complemented, keeping 16 bits per char.
        StringBuilder result = new StringBuilder();
        char[] chars = p.toCharArray();
        int branchIndex;
        for (int i = 0; i < chars.length; ++i) {
            branchIndex = i % 4;
            switch (branchIndex) {
                case 0:
                    result.append((char) (chars[i] ^ 0x3e429));
                    break;
                case 1:
                    result.append((char) (chars[i] ^ 0x5855fec4));
                    break;
                case 2:
                    result.append((char) (chars[i] ^ 0x42fc8a67));
                    break;
                default:
                    result.append((char) (~chars[i]));
            }
        }
        return result.toString();
    }


}
