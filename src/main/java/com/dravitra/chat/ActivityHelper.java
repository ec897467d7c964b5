package com.dravitra.chat;

import android.app.Activity;
import android.content.Intent;

import com.dravitra.youbasha.ui.YoSettings.Updates;

/** The update header of the settings lists: a click opens the updates screen. */
public abstract class ActivityHelper {
    public static String cachedText;
    public static String tag;
    public static String name;

    public static void handleClick(Activity activity) {
        activity.startActivity(new Intent(activity, Updates.class));
    }
}
