package com.dravitra.youbasha.backuprestore;

import android.os.Environment;

import java.io.File;

/** Folders of the backup: the add-on's backup folder on the main storage, its copy in Documents, and the common folder in Download. */
public class Constants {
    private static final String PRIMARY_FOLDER = "yo_backup";
    private static final String SECONDARY_FOLDER = "yo_backup";
    private static final String COMMON_FOLDER = "yo_backup_common";

    public static String primaryPath = new File(Environment.getExternalStorageDirectory(), PRIMARY_FOLDER).getPath();
    public static String secondaryPath = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), SECONDARY_FOLDER).getPath();
    public static String commonPath = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), COMMON_FOLDER).getPath();
}
