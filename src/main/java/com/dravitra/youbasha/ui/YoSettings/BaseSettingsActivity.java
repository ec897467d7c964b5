package com.dravitra.youbasha.ui.YoSettings;

import android.app.Activity;

/** Base of the add-on's settings screens that are not preference lists. */
public class BaseSettingsActivity extends Activity {
}
