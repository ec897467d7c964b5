package com.dravitra.youbasha.backuprestore;

import android.app.ProgressDialog;

/** The media backup or restore: its progress dialog shows what is being copied (BackupMessageRunnable kind 0). */
final class BackupRestoreMediaTask {
    ProgressDialog dialog;
}
