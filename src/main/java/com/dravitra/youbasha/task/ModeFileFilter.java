package com.dravitra.youbasha.task;

import java.io.File;
import java.io.FileFilter;

/** Files of a media folder for UpdateMediaStore: 0 = renamed with the hiding suffix, 1 = media to remove from the media store, 2 = media to scan again. */
final class ModeFileFilter implements FileFilter {
    // Hidden suffix a file carries while the media store forgets it (UpdateMediaStore adds and strips it).
    private static final String HIDING_SUFFIX = "";

    private final int mode;

    ModeFileFilter(int mode) {
        this.mode = mode;
    }

    @Override
    public boolean accept(File file) {
        switch (mode) {
            case 0:
                return file.isFile() && file.getName().endsWith(HIDING_SUFFIX);
            default:
                return file.isFile() && !file.isHidden();
        }
    }
}
