package com.dravitra.youbasha.ui.themeserver;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ListView;

import com.dravitra.chat.shp;
import com.dravitra.youbasha.app;

import java.util.ArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** The theme store: fetches the list of themes and shows it. */
public class OnThemesActivity extends Activity {
    /** Settings key of the themes list's address, as the update check's {@code update_url}; none is built in. */
    static final String LIST_URL_KEY = "themes_url";

    /** Where the theme files are (the list's xml server). */
    static String downloadServer;
    /** Where the wallpapers are (the list's wall server). */
    static String imagesServer;
    /** Where the previews and screenshots are (the list's screens server). */
    static String basePath;

    ThemeListAdapter adapter;

    static void setXmlServer(String url) {
        downloadServer = url;
    }

    static void setWallServer(String url) {
        imagesServer = url;
    }

    static void setScreensServer(String url) {
        basePath = url;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView list = new ListView(this);
        setContentView(list);
        adapter = new ThemeListAdapter(this, new ArrayList<ThemeItem>());
        list.setAdapter(adapter);
        new ListTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /** Fetches and parses the list off the main thread, then shows it. */
    private static final class ListTask extends AsyncTask<Void, Void, ArrayList<ThemeItem>> {
        private final OnThemesActivity activity;

        ListTask(OnThemesActivity activity) {
            this.activity = activity;
        }

        @Override
        protected ArrayList<ThemeItem> doInBackground(Void... voids) {
            try {
                OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new app.AddHeaderInterceptor()).build();
                try (Response response = client.newCall(new Request.Builder().url(shp.getPrefString(LIST_URL_KEY)).build()).execute()) {
                    ThemeListParser parser = new ThemeListParser(response.body().string());
                    parser.parseXml();
                    return parser.getThemes();
                }
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(ArrayList<ThemeItem> themes) {
            if (themes != null) {
                activity.adapter.setThemes(themes);
            }
        }
    }
}
