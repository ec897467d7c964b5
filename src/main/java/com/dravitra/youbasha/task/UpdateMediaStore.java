/*
 * Removes the media files of one folder from MediaStore, or adds them back by scanning, while a
 * horizontal progress dialog runs. The constructor lists the folder once through
 * ModeFileFilter(1). In delete mode, doInBackground queues a MediaStore delete per listed file,
 * renames each file by appending a suffix and applies the deletes in batches. It then creates the
 * marker file and runs restoreNames. Otherwise it hands the files matched by ModeFileFilter(2) to
 * MediaScannerConnection and deletes the marker. onPreExecute, onProgressUpdate and onPostExecute
 * drive the dialog on the main thread.
 */
package com.dravitra.youbasha.task;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;

import com.dravitra.chat.yo;

import java.io.File;
import java.util.ArrayList;

public class UpdateMediaStore extends AsyncTask<Void, Integer, Void> {
    private ProgressDialog progressDialog;
    private boolean deleting;
    private String folderPath;
    /**
     * allFiles is listed once in the constructor and is never null. The marker is created after a
     * delete run and removed after a scan run.
     */
    private File marker, allFiles[];
    private ContentResolver resolver;
    private boolean atBackground_restore;
    /**
     * The running total shown by the dialog. It changes only in onProgressUpdate, on the main
     * thread.
     */
    private int progress = 0;
    /**
     * The value 222 selects image content URIs, and any other value selects video.
     */
    private int mediaType;
    public static final int
            NONE = 0;

    public UpdateMediaStore(final Activity activity, int mediaType, String folderPath, File marker, final boolean delete, boolean atBackground_restore) {
        // The resolver comes from the app context; the activity is used only to own the dialog.
        this.resolver = yo.getCtx().getContentResolver();
        this.deleting = delete;
        this.progressDialog = new ProgressDialog(activity);
        this.folderPath = folderPath;
        this.marker = marker;
        this.mediaType = mediaType;
        allFiles = new File(folderPath).listFiles(new ModeFileFilter(1));
        // listFiles returns null when the path is not a readable directory. The empty array keeps
        // setMax and the delete loop working.
        if (allFiles == null) allFiles = new File[0];
        this.atBackground_restore = atBackground_restore;
    }

    /**
     * Renames each file that ModeFileFilter(0) matches by removing every occurrence of a fixed
     * string from its absolute path. A failed rename is ignored per file. If listFiles returns
     * null, the outer catch ends the pass with nothing renamed.
     */
    private void restoreNames() {
        try {
            File folder = new File(folderPath);
            for (File f : folder.listFiles(new ModeFileFilter(0))) {
                try {
                    String newName = f.getAbsolutePath().replace(decode("").intern(), "");
                    File original = new File(newName);
                    f.renameTo(original);
                } catch (Exception e) {
                }
            }
        } catch (Exception e) {
        }
    }

    private static int xorBytes(int value) {
        int[] bytes = new int[4];
        bytes[3] = value >> 24 & 0xff;
        bytes[2] = value >> 16 & 0xff;
        bytes[1] = value >> 8 & 0xff;
        bytes[0] = value & 0xff;
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] ^= 0x4decd70e;
        }
        return bytes[0] & 0xff | (bytes[1] & 0xff) << 8 | (bytes[2] & 0xff) << 16 | (bytes[3] & 0xff) << 24;
    }

    private static String decode(String s) {
        StringBuilder builder = new StringBuilder();
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    builder.append((char) (chars[i] ^ 0x360d6));
                    break;
                case 1:
                    builder.append((char) (chars[i] ^ 0x5829f301));
                    break;
                case 2:
                    builder.append((char) (chars[i] ^ 0x4f2ba77f));
                    break;
                default:
                    builder.append((char) ~chars[i]);
                    break;
            }
        }
        return builder.toString();
    }

    @Override
    protected Void doInBackground(Void... params) {
        if (deleting) {
            // Any failure while queueing deletions stops the whole batch
            try {
                ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
                // For example, mediaType 222 deletes rows from the external images table, while 0
                // targets the external videos table.
                final Uri contentUri = mediaType == 222 ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI : MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                String[] selectionArgs = new String[1];
                String authority = decode("").intern();
                for (File file : allFiles) {
                    // A single args array is reused because withSelection takes its values when
                    // the operation is added to the list.
                    selectionArgs[0] = file.getAbsolutePath();
                    operations.add(
                            ContentProviderOperation.newDelete(contentUri)
                                    .withSelection(decode("").intern(), selectionArgs)
                                    .build());
                    File dest = new File(file.getAbsolutePath() + decode("").intern());
                    try {
                        // The rename result is not checked, so the loop goes on even when a file
                        // keeps its name.
                        file.renameTo(dest);
                    } catch (Exception e) {
                    }
                    // The check runs after each add, so a batch is applied when it reaches 751
                    // operations. A failed batch is dropped and the loop continues with an empty
                    // list.
                    if (operations.size() > 750) {
                        publishProgress(operations.size());
                        try {
                            resolver.applyBatch(authority, operations);
                        } catch (Exception e) {
                        }
                        operations.clear();
                    }
                }
                // This last partial batch has no inner try, so a failure here lands in the outer
                // catch. The marker and rename steps below still run.
                if (operations.size() > 0) {
                    publishProgress(operations.size());
                    resolver.applyBatch(authority, operations);
                }
            } catch (Exception e) {
            }
            try {
                // Marker errors are swallowed, so the run finishes whether or not the marker file
                // was created.
                if (!marker.exists()) {
                    marker.createNewFile();
                }
            } catch (Exception e) {
            }
            restoreNames();
        } else {
            try {
                File folder = new File(folderPath);
                ArrayList<String> paths = new ArrayList<>();
                // A null listing throws inside the try, so no scan starts, but the marker is still
                // deleted below.
                for (File f : folder.listFiles(new ModeFileFilter(2))) {
                    paths.add(f.getAbsolutePath());
                    publishProgress(1);
                }
                String filePath[] = paths.toArray(new String[0]);
                // scanFile returns at once. Completion is reported later to ScanCompletedListener,
                // possibly after this task has finished.
                MediaScannerConnection.scanFile(yo.getCtx(), filePath, null, new ScanCompletedListener());
            } catch (Exception e) {
            }
            if (marker.exists()) marker.delete();
        }
        // In delete mode this is a second pass after the restoreNames call above.
        if (atBackground_restore)
            restoreNames();
        return null;
    }

    @Override
    protected void onPostExecute(final Void unused) {
        // The dialog is dismissed only if it is still showing.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onPreExecute() {
        // The message is looked up as a string resource by name. The maximum is the constructor's
        // file count, and the dialog cannot be cancelled while the task runs.
        progressDialog.setMessage(yo.getString(decode("").intern()));
        progressDialog.setIndeterminate(false);
        progressDialog.setMax(allFiles.length);
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.show();
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        // Values are added, not set. Delete mode reports whole batch sizes, while scan mode
        // reports 1 per file.
        progress += values[0];
        progressDialog.setProgress(progress);
    }

}
