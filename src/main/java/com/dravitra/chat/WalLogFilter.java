package com.dravitra.chat;

import java.io.File;
import java.io.FileFilter;

/**
 * Accepts the host's log files, the files whose names start with {@code host_log}. The log folder's
 * name is hidden in yo.clearWALogs (yo.java:896), so the folder is the data folder itself.
 */
public final class WalLogFilter implements FileFilter {
    private static final String LOG_PREFIX = "host_log";

    @Override
    public final boolean accept(File file) {
        return file.isFile() && file.getName().startsWith(LOG_PREFIX);
    }
}
