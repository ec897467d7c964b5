package com.dravitra.youbasha.ui.lockV2.locktypes;

import android.app.Activity;

/** Pin lock screen. */
public class Pin extends Activity {
}
