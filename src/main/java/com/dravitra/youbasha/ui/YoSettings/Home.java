/*
 * Builds a settings screen: onCreate sets the layout, loads a preference resource, sets one
 * ListPreference's summary to its selected entry, and gives each of four views a
 * SettingClickListener with an index from 0 to 3. Every resource and preference name passes
 * through decodeString before use, and decodeInt is a matching helper for int values.
 */
package com.dravitra.youbasha.ui.YoSettings;

import android.os.Bundle;
import android.preference.ListPreference;
import android.view.View;

import com.dravitra.chat.yo;

public class Home extends BasePreferenceActivity {
    /**
     * Index into the ListPreference entries that is used for the summary when no entry is
     * selected.
     */
    public static final int defaultValue = 0;
	
	// Reverses an int obfuscation by XOR-ing each byte with a fixed key.
	private static int decodeInt(int input) {
        // Splits input into four bytes, least significant at index 0. Each byte is masked with
        // 0xFF when it is put back, so only the key's low eight bits affect the result.
        int[] byteTab = new int[4];
        byteTab[3] = input >> 24 & 0xFF;
        byteTab[2] = input >> 16 & 0xFF;
        byteTab[1] = input >> 8 & 0xFF;
        byteTab[0] = input & 0xFF;

        for (int i = 0; i < byteTab.length; i++) {
            byteTab[i] = byteTab[i] ^ 0x4f1cd3f0;
        }

        return byteTab[0] & 0xFF | (byteTab[1] & 0xFF) << 8 | (byteTab[2] & 0xFF) << 16 | (byteTab[3] & 0xFF) << 24;
    }
    // Reverses a string obfuscation with a key that depends on the char position.
    private static String decodeString(String input) {
        StringBuilder sb = new StringBuilder();
        char[] ac = input.toCharArray();
        // The key cycles with position: indices 0, 4, 8 use the first key, 1, 5, 9 the second, and
        // so on. The (char) cast keeps only each key's low 16 bits, and every fourth character is
        // bit-inverted instead of XOR-ed.
        for (int i = 0; i < ac.length; i++) {
            switch (i % 4) {
                case 0: {
                    sb.append((char) (ac[i] ^ 0x42ca6));
                } break;
                case 1: {
                    sb.append((char) (ac[i] ^ 0x58715884));
                } break;
                case 2: {
                    sb.append((char) (ac[i] ^ 0x857cbcda));
                } break;
                default: {
                    sb.append((char) ~ac[i]);
                }
            }
        }
        return sb.toString();
    }
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, otherwise those lookups
        // return no views.
        setContentView(yo.getID(decodeString("").intern(), decodeString("").intern()));
        addPreferencesFromResource(yo.getID(decodeString("").intern(), decodeString("").intern()));
        ListPreference listPreference = (ListPreference) findPreference(decodeString("").intern());
        if (listPreference != null) {
            // getEntry() is null when the stored value matches no entry, so the summary falls back
            // to the entry at index defaultValue.
            listPreference.setSummary(listPreference.getEntry() != null ? listPreference.
                    getEntry() : listPreference.getEntries()[defaultValue]);
        }
        View v;
        // All four clickable views share one resource type, and only their names differ.
        String resName = decodeString("").intern(), resType = decodeString("").intern();
        v = findViewById(yo.getID(resName, resType));
        // The third argument, 0 through 3 in lookup order, tells SettingClickListener which of the
        // four views it is attached to.
        v.setOnClickListener(new SettingClickListener(this, v, 0));
        v = findViewById(yo.getID(decodeString("").intern(), resType));
        v.setOnClickListener(new SettingClickListener(this, v, 1));
        v = findViewById(yo.getID(decodeString("").intern(), resType));
        v.setOnClickListener(new SettingClickListener(this, v, 2));
        v = findViewById(yo.getID(decodeString("").intern(), resType));
        v.setOnClickListener(new SettingClickListener(this, v, 3));
    }
}
