/*
 * Forwards to ContextCompat, which chooses the platform call that fits the device's API level;
 * results are whatever ContextCompat returns.
 */
package com.dravitra.chat;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** Context look-ups that differ between API levels. */
public abstract class ContextHelper {
    public static Object getSystemService(Context context, Class serviceClass) {
        return ContextCompat.getSystemService(context, serviceClass);
    }

    public static int getColor(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }
}
