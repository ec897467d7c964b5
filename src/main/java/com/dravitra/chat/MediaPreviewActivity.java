/*
 * Previews one media file named by the intent, together with its caption. onCreate builds a black
 * full-screen layout with an image view, a hidden video view and a bottom caption. Once the layout
 * is done, it posts a task that is given a new single-thread executor. There, runTaskWithExecutor
 * classifies the file and decodes images at about window size, then returns to the UI thread,
 * where runTask shows the image, plays video or audio, or closes. onDestroy shuts that executor
 * down.
 */
package com.dravitra.chat;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import java.io.File;
import java.net.URLConnection;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Shows the media file of one message (opened from a row's mediapreviewbtn). */
public class MediaPreviewActivity extends Activity {
    static final int TYPE_NONE = 0;
    static final int TYPE_IMAGE = 1;
    static final int TYPE_AUDIO = 2;
    static final int TYPE_VIDEO = 3;

    /**
     * Static, so every preview instance shares it; the worker writes it and runTask reads it.
     */
    public static int mediaType;

    String path;
    String mimeType;
    String caption;
    ImageView imageView;
    VideoView videoView;
    TextView captionView;
    Bitmap bitmap;
    /**
     * Null until runTaskWithExecutor stores it, hence the null check in onDestroy.
     */
    ExecutorService executor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        path = getIntent().getStringExtra("");
        mimeType = getIntent().getStringExtra("");
        caption = getIntent().getStringExtra("");

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // -1 is MATCH_PARENT; the -2 used for the caption is WRAP_CONTENT.
        root.addView(imageView, new FrameLayout.LayoutParams(-1, -1));
        videoView = new VideoView(this);
        videoView.setVisibility(View.GONE);
        root.addView(videoView, new FrameLayout.LayoutParams(-1, -1, Gravity.CENTER));
        captionView = new TextView(this);
        captionView.setTextColor(Color.WHITE);
        captionView.setGravity(Gravity.CENTER);
        root.addView(captionView, new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM));
        setContentView(root);

        // load once the window is laid out, so the picture can be scaled to it
        root.post(new TaskRunnable(this, Executors.newSingleThreadExecutor(), 2));
    }

    @Override
    protected void onDestroy() {
        if (executor != null) {
            executor.shutdownNow();
        }
        super.onDestroy();
    }

    /** Works out the media type and decodes a picture off the UI thread, then shows it. */
    public static void runTaskWithExecutor(final MediaPreviewActivity activity, ExecutorService executor) {
        activity.executor = executor;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                mediaType = typeOf(activity.path, activity.mimeType);
                if (mediaType == TYPE_IMAGE) {
                    // The decor view's size is the target; if either side is 0, decode keeps full
                    // resolution.
                    activity.bitmap = decode(activity.path, activity.getWindow().getDecorView().getWidth(), activity.getWindow().getDecorView().getHeight());
                }
                activity.runOnUiThread(new MenuActionRunnable(activity, 2));
            }
        });
    }

    /** Shows what runTaskWithExecutor prepared; a file that cannot be shown closes the preview. */
    public static void runTask(MediaPreviewActivity activity) {
        // The result can arrive after the user has left; a finishing activity gets no views set.
        if (activity.isFinishing()) {
            return;
        }
        activity.captionView.setText(activity.caption);
        // An image whose decode returned null skips both branches and reaches the closing branch
        // below.
        if (mediaType == TYPE_IMAGE && activity.bitmap != null) {
            activity.imageView.setImageBitmap(activity.bitmap);
        } else if (mediaType == TYPE_VIDEO || mediaType == TYPE_AUDIO) {
            activity.imageView.setVisibility(View.GONE);
            activity.videoView.setVisibility(View.VISIBLE);
            MediaController controller = new MediaController(activity);
            controller.setAnchorView(activity.videoView);
            activity.videoView.setMediaController(controller);
            activity.videoView.setVideoPath(activity.path);
            activity.videoView.start();
        } else {
            activity.runOnUiThread(new MediaActionRunnable(3));
            activity.finish();
        }
    }

    static int typeOf(String path, String mimeType) {
        // A null path, a missing file or a directory all give TYPE_NONE.
        if (path == null || !new File(path).isFile()) {
            return TYPE_NONE;
        }
        String type = mimeType;
        // A MIME type with no slash is not used; the type is guessed from the file name instead,
        // such as image/jpeg for a name ending in .jpg.
        if (type == null || type.indexOf('/') < 0) {
            type = URLConnection.guessContentTypeFromName(path);
        }
        if (type == null) {
            return TYPE_NONE;
        }
        if (type.startsWith("image/")) {
            return TYPE_IMAGE;
        }
        if (type.startsWith("video/")) {
            return TYPE_VIDEO;
        }
        if (type.startsWith("audio/")) {
            return TYPE_AUDIO;
        }
        return TYPE_NONE;
    }

    static Bitmap decode(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass reads only the dimensions into options, without decoding pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        if (width > 0 && height > 0) {
            // Doubles the sample while halving again still covers the window in either dimension.
            // For a 4000x3000 image and a 1080x1920 window: 2000 >= 1080 gives sample 2, then 1000
            // and 750 are both below, so it stops at 2 and decodes 2000x1500.
            while (options.outWidth / (sample * 2) >= width || options.outHeight / (sample * 2) >= height) {
                sample *= 2;
            }
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
