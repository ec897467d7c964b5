package com.dravitra.youbasha.backuprestore;

import android.os.Environment;

import java.io.File;

/** Folders of the backup: the app's backup folder on the main storage, its copy on the second storage, and the common folder the restore reads. */
public class Constants {
    // Hidden folder names.
    private static final String PRIMARY_FOLDER = "";
    private static final String SECONDARY_FOLDER = "";
    private static final String COMMON_FOLDER = "";

    public static String primaryPath = new File(Environment.getExternalStorageDirectory(), PRIMARY_FOLDER).getPath();
    public static String secondaryPath = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), SECONDARY_FOLDER).getPath();
    public static String commonPath = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), COMMON_FOLDER).getPath();
}
