package com.dravitra.youbasha.backuprestore;

import android.content.Context;
import android.os.Environment;
import android.widget.Toast;

import com.dravitra.chat.yo;
import com.dravitra.youbasha.task.utils;

import java.io.File;
import java.io.IOException;

/** Backup of the add-on's settings. */
public abstract class Controller {
    // Hidden names: the backup folder and the "backup done" string.
    private static final String BACKUP_FOLDER = "";
    private static final String DONE_STRING = "";

    /**
     * Copies the settings and the private prefs files into the backup folder.
     * A {@code silent} backup (the daily one) shows no message.
     */
    public static void makeBackup(Context context, boolean silent) throws IOException {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), BACKUP_FOLDER);
        if (!folder.isDirectory())
            folder.mkdirs();
        for (File prefs : new File[]{utils.getShpXML(), utils.getShpPrivXML()}) {
            if (prefs.exists())
                utils.copyFile(prefs.getPath(), new File(folder, prefs.getName()).getPath());
        }
        if (!silent)
            Toast.makeText(context, yo.getString(DONE_STRING), Toast.LENGTH_SHORT).show();
    }
}
