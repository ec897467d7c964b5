package com.dravitra.chat;

import java.io.File;
import java.io.FileFilter;

/** Accepts the host's log files (hidden name prefix: ""). */
public final class WalLogFilter implements FileFilter {
    private static final String LOG_PREFIX = "";

    @Override
    public final boolean accept(File file) {
        return file.isFile() && file.getName().startsWith(LOG_PREFIX);
    }
}
