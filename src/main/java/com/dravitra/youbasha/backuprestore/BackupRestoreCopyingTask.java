/*
 * Runs a recursive folder copy on AsyncTask's background thread while a dialog on the UI thread
 * names each file as its copy starts. doInBackground walks fromDir and mirrors its tree under
 * toDir. onProgressUpdate and onPostExecute touch the dialog only when onPreExecute created one,
 * so quiet runs use no UI. The result is the number of files copied.
 */
package com.dravitra.youbasha.backuprestore;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.dravitra.youbasha.task.utils;

import java.io.File;
import java.io.IOException;

/**
 * Copies a backup folder ({@code fromDir}) into {@code toDir}, sub-folders included, behind a progress dialog.
 * {@code moveFiles} deletes each copied file from {@code fromDir}; {@code quiet} shows no dialog.
 */
public class BackupRestoreCopyingTask extends AsyncTask<File, String, Integer> {
    private final Context context;
    private final boolean moveFiles;
    private final boolean quiet;
    private final String fromDir;
    private final String toDir;
    ProgressDialog dialog;

    public BackupRestoreCopyingTask(Context context, boolean moveFiles, boolean quiet, String fromDir, String toDir) {
        this.context = context;
        this.moveFiles = moveFiles;
        this.quiet = quiet;
        this.fromDir = fromDir;
        this.toDir = toDir;
    }

    @Override
    protected void onPreExecute() {
        if (!quiet) {
            // The dialog is not cancelable, so the user can't dismiss it while the copy runs.
            dialog = new ProgressDialog(context);
            dialog.setCancelable(false);
            dialog.show();
        }
    }

    @Override
    protected Integer doInBackground(File... files) {
        // The File varargs passed to execute are not read; the two folders come from the
        // constructor.
        return copyDir(new File(fromDir), new File(toDir));
    }

    private int copyDir(File from, File to) {
        File[] list = from.listFiles();
        // listFiles gives null when from is not a readable folder. Then nothing is created under
        // to and the count is 0.
        if (list == null) {
            return 0;
        }
        // The target folder is made before any file is copied so each target has a parent, and
        // this also reproduces empty sub-folders.
        to.mkdirs();
        int copied = 0;
        for (File f : list) {
            File target = new File(to, f.getName());
            if (f.isDirectory()) {
                // A folder adds its own count and is never deleted, even when moving; only files
                // are deleted.
                copied += copyDir(f, target);
                continue;
            }
            publishProgress(f.getName());
            // A failed copy is skipped: it is not counted and, when moving, its source file is
            // kept, so a file is deleted only after its copy succeeded.
            try {
                utils.copyFile(f.getPath(), target.getPath());
                copied++;
                if (moveFiles) {
                    f.delete();
                }
            } catch (IOException ignored) {
            }
        }
        return copied;
    }

    @Override
    protected void onProgressUpdate(String... names) {
        if (dialog != null) {
            dialog.setMessage(names[0]);
        }
    }

    @Override
    protected void onPostExecute(Integer copied) {
        // The copied count is not used here; the dialog is dismissed only if it exists and is
        // still showing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
