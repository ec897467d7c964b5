package com.dravitra.chat;

import android.view.MenuItem;

import com.dravitra.youbasha.ui.lockV2.LockOptions;

/** Hide (kind 1) or unhide (kind 0) menu item of the chats list: asks the lock first. */
public final class LockMenuListener implements MenuItem.OnMenuItemClickListener {
    public final LockOptions options;
    public final int kind;

    public LockMenuListener(LockOptions options, int kind) {
        this.options = options;
        this.kind = kind;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        if (kind == 1) {
            yo.launchLockForAdd(options);
        } else {
            yo.launchLockForRemoval(options);
        }
        return true;
    }
}
