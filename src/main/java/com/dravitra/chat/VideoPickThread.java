package com.dravitra.chat;

import X.FileUriHelper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Status splitter: copies the picked video (PendingUriHolder) into the cache, cuts it into
 * status-sized parts and hands the parts to the app's own share screen.
 * Stood in: the cutting; the whole video is handed on as its single part.
 */
final class VideoPickThread extends Thread {
    final Activity activity;

    VideoPickThread(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Uri uri = PendingUriHolder.getInstance().getUri();
        File copy;
        try {
            copy = File.createTempFile("status", null, activity.getCacheDir());
            try (InputStream in = activity.getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(copy)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
        } catch (Exception e) {
            return;
        }

        ArrayList<Uri> parts = new ArrayList<>();
        for (File part : split(copy)) {
            parts.add(FileUriHelper.getContentUri(activity, part));
        }

        Intent send = new Intent(Intent.ACTION_SEND_MULTIPLE)
                .setType("video/*")
                .setPackage(activity.getPackageName())
                .putParcelableArrayListExtra(Intent.EXTRA_STREAM, parts)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.runOnUiThread(() -> activity.startActivity(send));
    }

    private static ArrayList<File> split(File video) {
        ArrayList<File> parts = new ArrayList<>();
        parts.add(video);
        return parts;
    }
}
