package com.dravitra.youbasha.ui.themeserver;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** Disk cache of the theme store's previews: one PNG per address in the app's cache folder. */
final class ThemeImageCache {
    private final File folder;

    ThemeImageCache(Context context) {
        folder = new File(context.getCacheDir(), "themes");
    }

    /** The cache file of the preview at {@code url} (it may not exist yet). */
    File getFile(String url) {
        return new File(folder, Integer.toHexString(url.hashCode()) + ".png");
    }

    void saveBitmap(String url, Bitmap bitmap) {
        folder.mkdirs();
        try (OutputStream out = new FileOutputStream(getFile(url))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException ignored) {
        }
    }
}
