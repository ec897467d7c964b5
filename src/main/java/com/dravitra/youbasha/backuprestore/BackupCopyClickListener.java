/*
 * Starts a copy when a dialog button is clicked. The action chosen at construction picks the
 * source path, and the click launches a BackupRestoreCopyingTask that copies from that path into
 * Constants.commonPath with both boolean flags false.
 */
package com.dravitra.youbasha.backuprestore;

import android.content.Context;
import android.content.DialogInterface;

import java.io.File;

public final class BackupCopyClickListener implements DialogInterface.OnClickListener {
    public final Context context;
    public final int action;

    public BackupCopyClickListener(Context context, int action) {
        this.action = action;
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Action 0 copies from the primary path, and every other value falls to the default and
        // copies from the secondary path; the clicked button index is never read.
        switch (this.action) {
            case 0:
                new BackupRestoreCopyingTask(this.context, false, false, Constants.primaryPath, Constants.commonPath).execute(new File[0]);
                return;
            default:
                new BackupRestoreCopyingTask(this.context, false, false, Constants.secondaryPath, Constants.commonPath).execute(new File[0]);
                return;
        }
    }
}
