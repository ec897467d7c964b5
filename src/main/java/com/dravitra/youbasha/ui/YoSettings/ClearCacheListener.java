/*
 * Runs the clear-cache action of UniversalSettings when its row is tapped, passing the screen and
 * the tapped row.
 */
package com.dravitra.youbasha.ui.YoSettings;

import android.preference.Preference;

/** The clear-cache row of {@link UniversalSettings}. */
public final class ClearCacheListener implements Preference.OnPreferenceClickListener {
    public final int type;
    public final UniversalSettings settings;

    public ClearCacheListener(UniversalSettings settings, int type) {
        this.type = type;
        this.settings = settings;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        // The static method does the clearing; returning true marks the click as handled.
        UniversalSettings.clearCache(settings, preference);
        return true;
    }
}
