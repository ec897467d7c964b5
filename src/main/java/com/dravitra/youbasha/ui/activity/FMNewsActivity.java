package com.dravitra.youbasha.ui.activity;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.dravitra.chat.shp;

import java.io.IOException;

/**
 * The announcement viewer, opened from the announcement header (chat/StatusClickListener) with
 * the announcement's date. An announcement with media plays it, the bar following the playback,
 * and the screen goes back at its end; without media the bar fills in SHOW_MILLIS and the
 * screen closes. The media's path is the private pref MEDIA_KEY + date.
 */
public class FMNewsActivity extends Activity {
    public static final String DATE_EXTRA = "ann_date";
    static final String MEDIA_KEY = "ann_media_";
    private static final int SHOW_MILLIS = 5000;

    // 1 while media plays, else 0.
    static int status;

    ProgressBar progressBar;
    final Handler handler = new Handler(Looper.getMainLooper());
    MediaPlayer player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        status = 0;
        progressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        FrameLayout root = new FrameLayout(this);
        root.addView(progressBar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);

        String media = shp.getStringPriv(MEDIA_KEY + getIntent().getLongExtra(DATE_EXTRA, 0L), "");
        if (media.isEmpty()) {
            showWithoutMedia(this);
            return;
        }
        player = new MediaPlayer();
        player.setOnPreparedListener(new FMNewsPreparedListener(this));
        player.setOnCompletionListener(new FMNewsCompletionListener(this));
        try {
            player.setDataSource(media);
            player.prepareAsync();
        } catch (IOException e) {
            showWithoutMedia(this);
        }
    }

    private static void showWithoutMedia(FMNewsActivity activity) {
        activity.progressBar.setMax(SHOW_MILLIS);
        activity.handler.postDelayed(new FMNewsProgressRunnable(activity, activity.handler), 10);
    }

    static void onMediaPrepared(FMNewsActivity activity, MediaPlayer mp) {
        activity.progressBar.setMax(mp.getDuration());
        mp.start();
        status = 1;
        activity.handler.post(new FMNewsPlayerProgressRunnable(activity, mp, mp.getDuration(), activity.handler));
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        if (player != null) {
            player.release();
        }
        status = 0;
        super.onDestroy();
    }
}
