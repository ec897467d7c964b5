package com.dravitra.youbasha.ui.YoSettings;

/** A settings screen opened from the {@link Universal} hub; its preference list is the add-on's settings file. */
public class UniversalColors extends BasePreferenceActivity {
}
