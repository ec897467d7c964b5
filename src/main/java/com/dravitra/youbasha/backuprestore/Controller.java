package com.dravitra.youbasha.backuprestore;

import android.content.Context;
import android.widget.Toast;

import com.dravitra.R;
import com.dravitra.youbasha.task.utils;

import java.io.File;
import java.io.IOException;

/** Backup of the add-on's settings. */
public abstract class Controller {

    /**
     * Copies the settings and the private prefs files into the backup folder (Constants.primaryPath).
     * A {@code silent} backup (the daily one) shows no message.
     */
    public static void makeBackup(Context context, boolean silent) throws IOException {
        File folder = new File(Constants.primaryPath);
        if (!folder.isDirectory())
            folder.mkdirs();
        for (File prefs : new File[]{utils.getShpXML(), utils.getShpPrivXML()}) {
            if (prefs.exists())
                utils.copyFile(prefs.getPath(), new File(folder, prefs.getName()).getPath());
        }
        if (!silent)
            Toast.makeText(context, R.string.backup_done, Toast.LENGTH_SHORT).show();
    }
}
