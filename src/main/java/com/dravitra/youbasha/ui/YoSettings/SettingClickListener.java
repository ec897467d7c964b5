/*
 * Starts, from the home hub, the screen that SCREENS holds at index type, built by
 * BaseSettingsActivity.createIntent with the tapped row's view.
 */
package com.dravitra.youbasha.ui.YoSettings;

import android.view.View;

/** Opens one of the home screen's setting screens from the hub ({@link Home}). */
public final class SettingClickListener implements View.OnClickListener {
    /**
     * Indexed by type: 0 is HomeRows, 1 HomeStatus, 2 HomeFAB and 3 YoWAWidget, so a type outside
     * 0 to 3 throws on click.
     */
    private static final Class<?>[] SCREENS = {HomeRows.class, HomeStatus.class, HomeFAB.class, YoWAWidget.class};
    public final int type;
    public final Home home;
    public final View itemView;

    public SettingClickListener(Home home, View itemView, int type) {
        this.type = type;
        this.home = home;
        this.itemView = itemView;
    }

    @Override
    public final void onClick(View view) {
        home.startActivity(BaseSettingsActivity.createIntent(itemView, home, SCREENS[type]));
    }
}
