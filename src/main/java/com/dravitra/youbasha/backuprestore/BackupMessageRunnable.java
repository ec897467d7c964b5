/*
 * Runs a deferred UI update chosen by kind. Kind 0 sets the message of a BackupRestoreMediaTask's
 * dialog, and any other kind applies a DotState to a PatternLockView. Target and value must have
 * the types that the chosen kind casts them to.
 */
package com.dravitra.youbasha.backuprestore;

import com.dravitra.youbasha.ui.lockV2.patternlockview.PatternLockView;
import com.dravitra.youbasha.ui.lockV2.patternlockview.PatternLockView.DotState;

public final class BackupMessageRunnable implements Runnable {
    public final Object target;
    public final Object value;
    public final int kind;

    public BackupMessageRunnable(Object target, Object value, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        // A target or value of the wrong type fails with ClassCastException when run() executes,
        // not when the runnable is built.
        switch (kind) {
            case 0:
                ((BackupRestoreMediaTask) target).dialog.setMessage((String) value);
                return;
            default:
                PatternLockView.updateDotState((PatternLockView) target, (DotState) value);
                return;
        }
    }
}
