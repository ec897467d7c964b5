package com.dravitra.youbasha.ui.YoSettings;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.dravitra.youbasha.others;
import com.dravitra.youbasha.task.utils;

/** Base of the add-on's preference screens: they read and write the add-on's settings file and hear its changes. */
public class BasePreferenceActivity extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        onCreatePrivate(savedInstanceState);
        others.MainBKC(getWindow().getDecorView());
    }

    /** The set-up without the add-on's background, for screens that paint their own. */
    protected void onCreatePrivate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String name = utils.getShpXML().getName();
        getPreferenceManager().setSharedPreferencesName(name.endsWith(".xml") ? name.substring(0, name.length() - 4) : name);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
    }

    /** Each change is written by the preference itself; screens refresh their summaries and previews on top. */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
    }
}
