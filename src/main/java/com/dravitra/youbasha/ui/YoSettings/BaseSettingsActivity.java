package com.dravitra.youbasha.ui.YoSettings;

import android.app.Activity;

import androidx.appcompat.widget.Toolbar;

import com.dravitra.chat.ColorStore;

/** Base of the add-on's settings screens that are not preference lists. */
public class BaseSettingsActivity extends Activity {

    /** Gives a screen's own toolbar the add-on's colour and a back arrow (its click is the screen's). */
    public static void configToolbar(Toolbar toolbar, Activity activity) {
        toolbar.setBackgroundColor(ColorStore.getPrimaryColor());
        toolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
    }
}
