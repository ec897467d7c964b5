package com.dravitra.youbasha.ui.themeserver;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.io.File;

/** A theme's screenshots or wallpaper in full, from the cache or else from the store. */
public class SingleItemView extends Activity {
    // Hidden extra key (the same as ThemeListAdapter.openDetails's).
    private static final String URL_EXTRA = "";

    ThemeImageCache imageCache;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView iv = new ImageView(this);
        setContentView(iv);
        imageCache = new ThemeImageCache(this);
        String url = getIntent().getStringExtra(URL_EXTRA);
        File cached = imageCache.getFile(url);
        if (cached.exists()) {
            iv.setImageBitmap(BitmapFactory.decodeFile(cached.getPath()));
        } else {
            Picasso.get().load(url).networkPolicy(NetworkPolicy.NO_STORE).into(iv, new ThemeImageCallback(this, iv, url, 0));
        }
    }
}
