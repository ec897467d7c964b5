package com.dravitra.youbasha.task;

import android.media.MediaScannerConnection;
import android.net.Uri;

/** End of a media scan started by UpdateMediaStore: nothing more to do. */
final class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    @Override
    public void onScanCompleted(String path, Uri uri) {
    }
}
