package com.dravitra.chat;

import android.app.Activity;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Update check: asks the update address for the newest build (VersionCheckCallback reads the
 * answer into the fields) and shows it once per build.
 * Hidden: the update address and the pref keys of the last shown build and of when it was shown.
 */
final class VersionInfo {
    private static final String UPDATE_URL = "";
    private static final String SHOWN_BUILD_KEY = "";
    private static final String SHOWN_TIME_KEY = "";

    final Activity activity;
    int majorBuild;
    int minorBuild;
    int buildNumber;
    String primaryText;
    String secondaryText;
    String extraText;
    String buildTag;
    boolean updateEnabled;

    VersionInfo(Activity activity) {
        this.activity = activity;
    }

    final void check() {
        HttpUrl url = HttpUrl.parse(UPDATE_URL);
        if (url == null) {
            return; // no address to ask: the check ends here
        }
        new OkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new VersionCheckCallback(this));
    }

    // Stored stamps are in seconds; 0 stays 0 (none).
    static long toMillis(int seconds) {
        return seconds * 1000L;
    }

    // When the build was shown (millis), 0 if it was not.
    static long findBuild(int build) {
        return shp.getIntPriv(SHOWN_BUILD_KEY) == build ? shp.getLongPriv(SHOWN_TIME_KEY, 0L) : 0L;
    }

    static void reset(int build) {
        shp.setIntPriv(SHOWN_BUILD_KEY, build);
        shp.removePrivKey(SHOWN_TIME_KEY);
    }

    static void showUpdate(VersionInfo info) {
        shp.setIntPriv(SHOWN_BUILD_KEY, info.buildNumber);
        shp.setLongPriv(SHOWN_TIME_KEY, System.currentTimeMillis());
        info.activity.runOnUiThread(() -> new CustomAlertDialogBuilder(info.activity)
                .setTitle(info.primaryText + " " + info.buildTag)
                .setMessage(info.secondaryText + "\n" + info.extraText)
                .setPositiveButton(android.R.string.ok, new DialogActionListener(7))
                .show());
    }
}
