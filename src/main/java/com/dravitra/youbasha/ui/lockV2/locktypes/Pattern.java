package com.dravitra.youbasha.ui.lockV2.locktypes;

import android.app.Activity;

/** Pattern lock screen. */
public class Pattern extends Activity {
}
