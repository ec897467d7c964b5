/*
 * Installs a chosen font: copies the file at path into yo.datafolder under its own file name,
 * saves that name with shp.setFontName, then restarts through yo.rebootYo.
 */
package com.dravitra.youbasha.ui.YoSettings;

import android.content.DialogInterface;

import com.dravitra.chat.shp;
import com.dravitra.chat.yo;
import com.dravitra.youbasha.task.utils;

import java.io.File;
import java.io.IOException;

/** Kind 6: installs the chosen font file into the add-on's folder, keeps its name for {@code shp.getFontName()} and restarts. */
public final class PathClickListener implements DialogInterface.OnClickListener {
    public final String path;
    public final int type;

    public PathClickListener(String path, int type) {
        this.path = path;
        this.type = type;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String name = new File(path).getName();
        try {
            // No separator is added, so /sdcard/Fonts/a.ttf is copied to yo.datafolder followed
            // directly by a.ttf.
            utils.copyFile(path, yo.datafolder + name);
        } catch (IOException e) {
            dialog.dismiss();
            return;
        }
        shp.setFontName(name);
        dialog.dismiss();
        yo.rebootYo();
    }
}
