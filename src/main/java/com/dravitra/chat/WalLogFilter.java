package com.dravitra.chat;

import java.io.File;
import java.io.FileFilter;

/**
 * Accepts the host's log files. The name prefix is a blank this class makes up (yo.clearWALogs, its
 * first-commit caller, names none), so every file is accepted; the log folder's name is hidden there
 * (yo.java:896).
 */
public final class WalLogFilter implements FileFilter {
    private static final String LOG_PREFIX = "";

    @Override
    public final boolean accept(File file) {
        return file.isFile() && file.getName().startsWith(LOG_PREFIX);
    }
}
