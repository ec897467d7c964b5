package com.dravitra.chat;

import android.app.Activity;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Update check: asks the update address for the newest build (VersionCheckCallback reads the
 * answer into the fields) and shows it once per build.
 * The address is a setting (settings prefs key {@link #UPDATE_URL_KEY}); none is built in.
 */
final class VersionInfo {
    static final String UPDATE_URL_KEY = "update_url";
    private static final String SHOWN_BUILD_KEY = "update_shown_build";
    private static final String SHOWN_TIME_KEY = "update_shown_time";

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
        HttpUrl url = HttpUrl.parse(shp.getPrefString(UPDATE_URL_KEY));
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
