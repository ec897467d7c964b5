package com.dravitra.chat;

import android.view.MenuItem;
import android.widget.Toast;

import com.dravitra.R;
import com.dravitra.youbasha.task.utils;

import java.io.File;
import java.io.IOException;

/**
 * Save item of the media viewer (kind 1): copies the viewed video to its "saved" path (the path
 * rule of yo.MV_addSaveToMenu), has it media-scanned and tells the outcome.
 * The two path parts meet the ones yo.MV_addSaveToMenu hides (yo.java:671, 673).
 */
public final class SaveMenuListener implements MenuItem.OnMenuItemClickListener {
    private static final String MEDIA_PART = "";
    private static final String SAVED_PART = "";

    public final File file;
    public final int kind;

    public SaveMenuListener(File file, int kind) {
        this.file = file;
        this.kind = kind;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        int msg;
        try {
            File saved = new File(file.getAbsolutePath().replace(MEDIA_PART, SAVED_PART));
            saved.getParentFile().mkdirs();
            utils.copyFile(file.getPath(), saved.getPath());
            utils.forceScanMediaFile(saved);
            item.setEnabled(false);
            msg = R.string.video_saved;
        } catch (IOException e) {
            msg = R.string.video_save_failed;
        }
        Toast.makeText(yo.getCtx(), msg, Toast.LENGTH_SHORT).show();
        return true;
    }
}
