package com.dravitra.youbasha.ui.YoSettings;

import android.app.Activity;

import androidx.appcompat.widget.Toolbar;

import com.dravitra.chat.ColorStore;

/** Base of the add-on's settings screens that are not preference lists. */
public class BaseSettingsActivity extends Activity {

    /** The screen's toolbar: title in the text colour, a back arrow that closes the screen. */
    public static void configToolbar(Toolbar toolbar, Activity activity) {
        toolbar.setTitleTextColor(ColorStore.getPrimaryTextColor());
        toolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        toolbar.setNavigationOnClickListener(v -> activity.finish());
    }
}
