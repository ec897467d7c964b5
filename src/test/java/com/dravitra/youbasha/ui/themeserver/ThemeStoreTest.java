/*
 * Tests the theme store screens against an in-process HTTP server on a free loopback port. The
 * server logs each requested path and answers /xml/ paths with a small preferences map, /missing/
 * paths with status 404, and everything else with a 4×4 PNG. Downloads and the image loader run on
 * background threads while Robolectric's main looper stays paused, so waitFor alternates real
 * sleeps with moves of the looper clock until a condition holds. The tests cover the list fetch
 * from a separate UpdateServer, the screenshot preview and its file cache, the confirm, download
 * and apply flow in ThemeDownloader, and a theme the server lacks.
 */
package com.dravitra.youbasha.ui.themeserver;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dravitra.chat.ProcessExit;
import com.dravitra.chat.shp;
import com.dravitra.chat.yo;
import com.dravitra.youbasha.task.utils;
import com.dravitra.youbasha.ui.YoSettings.Themes;
import com.squareup.picasso.PicassoProvider;
import com.sun.net.httpserver.HttpServer;

import X.LocaleManager;
import updateserver.UpdateServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The theme store: the list, a preview, and a theme downloaded and applied, from a local server. */
@RunWith(RobolectricTestRunner.class)
public class ThemeStoreTest {
    /**
     * Shaped like a SharedPreferences XML file with one int entry; it is served for /xml/
     * requests.
     */
    private static final byte[] THEME_PREFS = "<map><int name=\"c\" value=\"1\" /></map>".getBytes();

    private Application app;
    private HttpServer server;
    /**
     * The server's handler thread appends while the test thread reads, hence the copy-on-write
     * list.
     */
    private final List<String> asked = new CopyOnWriteArrayList<>();
    private byte[] png;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        yo.setWALocaleManager(new LocaleManager(app));
        try {
            ProcessExit.guard(() -> yo.yo(app));
        } catch (RuntimeException stoppedAtAHiddenName) {
            // the bootstrap's own test covers where it stops
        }
        // A 4-pixel-wide image, so a shown drawable with intrinsic width 4 proves it came from
        // this server.
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        png = out.toByteArray();
        // Port 0 lets the system choose a free port, which base() reads back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            asked.add(path);
            byte[] body = path.startsWith("/xml/") ? THEME_PREFS : png;
            // A 404 response still carries the PNG body, so only the status marks the theme as
            // missing.
            exchange.sendResponseHeaders(path.startsWith("/missing/") ? 404 : 200, body.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(body);
            }
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 200 rounds of 50 ms looper time and 25 ms real sleep, about 10 s of looper time;
        // the final idle runs whatever the last round posted.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            // the clock moves on too: the image loader delivers its results in timed batches
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void storeAsksTheSetAddressThenStopsAtTheHiddenTags() throws Exception {
        File list = new File(app.getCacheDir(), "themes.xml");
        // The list names the three server bases as attributes of its conf element and one theme
        // entry; UpdateServer serves the file.
        Files.write(list.toPath(), ("<themes><conf a=\"" + base() + "/xml/\" b=\"" + base() + "/img/\" c=\"" + base()
                + "/shots/\"/><theme><name>Ocean</name><author>Ann</author></theme></themes>").getBytes());
        UpdateServer listServer = new UpdateServer(list);
        // The store reads this key on create and fetches the list from that address.
        shp.putString(OnThemesActivity.LIST_URL_KEY, listServer.address());
        // Reset so the final null check shows that the list set no server.
        OnThemesActivity.downloadServer = null;
        OnThemesActivity store = Robolectric.buildActivity(OnThemesActivity.class).setup().get();
        waitFor(() -> listServer.requests.get() > 0);
        // The extra wait lets any second request or late result arrive before the counts are
        // checked; exactly one request is expected.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        listServer.stop();
        assertEquals(1, listServer.requests.get());
        // the list's conf and item tags are hidden (""), so nothing is read from it
        assertEquals(0, store.adapter.getCount());
        assertNull(OnThemesActivity.downloadServer);
    }

    @Test
    public void aPreviewIsFetchedOnceAndThenShownFromTheCache() throws Exception {
        OnThemesActivity store = Robolectric.buildActivity(OnThemesActivity.class).setup().get();
        String url = base() + "/shots/Ocean.png";
        // what a tap on a row's screenshots does
        new ThemeClickListener(store.adapter, url, 1).onClick(null);
        Intent opened = shadowOf(store).getNextStartedActivity();
        assertEquals(SingleItemView.class.getName(), opened.getComponent().getClassName());

        // Picasso.get() is set up by its start-up provider, which the app's start creates from the manifest
        Robolectric.setupContentProvider(PicassoProvider.class);
        SingleItemView view = Robolectric.buildActivity(SingleItemView.class, opened).setup().get();
        // imageCache maps the URL to a cache file, and the wait lasts until the first load has
        // written it.
        File cached = view.imageCache.getFile(url);
        waitFor(cached::exists);
        assertTrue(cached.exists());
        assertEquals(List.of("/shots/Ocean.png"), asked);
        assertEquals(4, shown(view).getIntrinsicWidth());

        // A second open of the same intent makes no new request, yet still shows the 4-pixel
        // image, so it is read from the cached file.
        SingleItemView again = Robolectric.buildActivity(SingleItemView.class, opened).setup().get();
        assertEquals(1, asked.size());
        assertEquals(4, shown(again).getIntrinsicWidth());
    }

    private static Drawable shown(SingleItemView view) {
        return ((ImageView) ((ViewGroup) view.findViewById(android.R.id.content)).getChildAt(0)).getDrawable();
    }

    @Test
    public void aConfirmedThemeIsDownloadedAndCopiedOverTheSettings() throws Exception {
        // buildUrls derives the item's URLs from these static bases and the name, so it must
        // follow both the setters and setName.
        OnThemesActivity.setXmlServer(base() + "/xml/");
        OnThemesActivity.setWallServer(base() + "/img/");
        OnThemesActivity.setScreensServer(base() + "/shots/");
        ThemeItem item = new ThemeItem();
        item.setName("Ocean");
        item.buildUrls();

        // The confirm dialog is titled with the theme name; OK starts the download and shows a
        // toast with that name.
        new ThemeDownloader(app).showConfirmDialog(item);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Ocean", shadowOf(dialog).getTitle().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Ocean", ShadowToast.getTextOfLatestToast());

        // the three file suffixes are hidden (""), so the three downloads land in one file: the last (a wallpaper) stays
        File theme = new File(Themes.newFMThemes_folder, "Ocean");
        // the guard keeps an exit from ending the tests; the restart would show as HomeActivity started
        ProcessExit.guard(() -> {
            try {
                // Waits for the three requests and for the target file to match the PNG's length,
                // which means the last download has been written.
                waitFor(() -> asked.size() == 3 && theme.length() == png.length);
                Thread.sleep(200);
                shadowOf(Looper.getMainLooper()).idle();
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        });
        // One /xml/ request and then two /img/ requests, in that order.
        assertEquals(List.of("/xml/Ocean", "/img/Ocean", "/img/Ocean"), asked);
        assertArrayEquals(png, Files.readAllBytes(theme.toPath()));
        // The settings XML returned by utils.getShpXML ends up holding the same PNG bytes as the
        // theme file.
        assertArrayEquals(png, Files.readAllBytes(utils.getShpXML().toPath()));
        // the second file's target name is hidden (ThemeDownloadAsync.java:130): it is the data folder itself, so that
        // copy fails before the restart
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aThemeTheServerLacksIsNeitherWrittenNorApplied() throws Exception {
        // Both bases point at /missing/, so every request gets a 404.
        OnThemesActivity.setXmlServer(base() + "/missing/");
        OnThemesActivity.setWallServer(base() + "/missing/");
        ThemeItem item = new ThemeItem();
        item.setName("Storm");
        item.buildUrls();
        new ThemeDownloader(app).showConfirmDialog(item);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> asked.size() == 3);
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        // After three refused downloads, no file is created under the theme's name.
        assertFalse(new File(Themes.newFMThemes_folder, "Storm").exists());
    }

    @Test
    public void aThumbnailErrorWithoutAMessageKeepsTheRow() {
        ImageView thumb = new ImageView(app);
        thumb.setOnClickListener(v -> { });
        // An IOException built with no message reaches onError; the row's click listener must
        // survive it.
        new ThemeImageCallback(null, thumb, base() + "/img/Ocean", 1).onError(new java.io.IOException());
        assertTrue(thumb.hasOnClickListeners());
    }
}
