package com.dravitra.conversationslist;

import android.app.Activity;
import android.view.MenuItem;

/** Stands in for the host app's menu-item click listener of the add-on's list screens: kind 2 reloads the scheduled messages. */
public class MenuClickListener implements MenuItem.OnMenuItemClickListener {
    public final Activity activity;
    public final int kind;

    public MenuClickListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (kind == 2) {
            com.dravitra.yo.autoschedreply.ListMessages.reloadMessages((com.dravitra.yo.autoschedreply.ListMessages) activity);
        }
        return true;
    }
}
