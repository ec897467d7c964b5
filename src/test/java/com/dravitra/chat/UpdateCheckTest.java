package com.dravitra.chat;

import android.app.AlertDialog;
import android.app.Application;
import android.content.res.Resources;
import android.os.Looper;

import com.dravitra.HomeActivity;
import com.dravitra.collections.observablelistview.ObservableListView;
import com.dravitra.youbasha.app;
import com.dravitra.youbasha.task.utils;
import com.sun.net.httpserver.HttpServer;

import X.LocaleManager;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The update check: cup on the home screen, and VersionCheckCallback's handling of a reply from
 * a local server (the real address is hidden, so cup itself stops before any request).
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {
    private Application appCtx;
    private HomeActivity home;
    private HttpServer server;
    private volatile int status;
    private volatile String body;

    @Before
    public void setUp() throws Exception {
        appCtx = RuntimeEnvironment.getApplication();
        yo.setWALocaleManager(new LocaleManager(appCtx));
        try {
            ProcessExit.guard(() -> yo.yo(appCtx));
        } catch (RuntimeException stoppedAtAHiddenName) {
            // the bootstrap's own test covers where it stops
        }
        appCtx.getSharedPreferences("", 0).edit().clear().commit();
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void cupShowsTheChangelogForANewBuildAndItsCheckStopsAtTheHiddenAddress() {
        app.checkInternet();
        yo.cup(home, false);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog changelog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(changelog.isShowing());
        // the build code is stored, then the changelog's flag overwrites it under the shared key
        assertTrue(shp.getBooleanPriv(""));
        changelog.dismiss();

        ShadowDialog.reset();
        yo.cup(home, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing()); // so it is shown again

        // the old-pack header stops at its hidden layout
        ObservableListView list = new ObservableListView(home);
        list.setId(android.R.id.list);
        home.setContentView(list);
        try {
            new ListHeaderTask(home, 1).run();
            fail("a hidden layout was found");
        } catch (Resources.NotFoundException hiddenLayout) {
            assertEquals(0, list.getHeaderViewsCount());
        }
    }

    private void reply(int code, String json, long waitMs) throws Exception {
        status = code;
        body = json;
        new OkHttpClient().newCall(new Request.Builder()
                        .url("http://127.0.0.1:" + server.getAddress().getPort() + "/").build())
                .enqueue(new VersionCheckCallback(new VersionInfo(home)));
        long end = System.currentTimeMillis() + waitMs;
        while (System.currentTimeMillis() < end && ShadowAlertDialog.getLatestAlertDialog() == null) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    @Test
    public void aNewerEnabledBuildIsShownWithItsTexts() throws Exception {
        // the reply's field names are hidden: every field reads the one key ""
        reply(200, "{\"\": 1}", 5000);
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(update.isShowing());
        assertEquals("1 1", shadowOf(update).getTitle().toString());
        assertEquals("1\n1", shadowOf(update).getMessage().toString());
    }

    @Test
    public void aDisabledBuildAnErrorOrABadReplyShowsNothing() throws Exception {
        reply(200, "{\"\": 2}", 1000); // enabled reads 2, not 1
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        reply(500, "{\"\": 1}", 1000);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        reply(200, "no json", 1000);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
