package com.dravitra.youbasha.ui.YoSettings;

import android.os.Bundle;

import com.dravitra.R;

/** Colours screen opened from the {@link Universal} hub: a ColorPref row per colour setting, in the add-on's settings file. */
public class UniversalColors extends BasePreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.yo_universal_colors);
    }
}
