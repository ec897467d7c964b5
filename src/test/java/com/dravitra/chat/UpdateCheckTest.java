/*
 * Tests the update check: an `UpdateServer` built on a temporary reply file answers
 * `VersionInfo.check` and `yo.cup`, and each test counts the server's requests and the dialogs
 * Robolectric records. `setUp` bootstraps the add-on, clears both preference files, builds the
 * home screen and points the update address setting at the server; `tearDown` stops the server and
 * resets `utils.buildNo2`. `check()` writes or deletes the reply, forgets earlier dialogs and runs
 * one check. `shownAfter()` polls, as the request and any dialog may come after the call returns.
 */
package com.dravitra.chat;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Application;
import android.content.res.Resources;
import android.os.Looper;

import com.dravitra.HomeActivity;
import com.dravitra.collections.observablelistview.ObservableListView;
import com.dravitra.youbasha.app;
import com.dravitra.youbasha.task.utils;

import X.LocaleManager;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import updateserver.UpdateServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The update check (cup, VersionInfo.check) against the update server stand-in, whose address is
 * the update address setting, and the changelog. The reply's field names are hidden: every field
 * reads the one key "", so a reply {"": n} is build n.n, enabled when n is 1; this build is 1.0.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {
    /**
     * A fresh folder for each test, so a reply file never carries over from one test to the next.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private HomeActivity home;
    private File reply;
    private UpdateServer server;

    @Before
    public void setUp() throws Exception {
        Application appCtx = RuntimeEnvironment.getApplication();
        yo.setWALocaleManager(new LocaleManager(appCtx));
        try {
            ProcessExit.guard(() -> yo.yo(appCtx));
        } catch (RuntimeException stoppedAtAHiddenName) {
            // the bootstrap's own test covers where it stops
        }
        // Both files are cleared so no day stamp or build code from an earlier test makes `cup`
        // skip its check or its changelog.
        appCtx.getSharedPreferences("yo_settings", 0).edit().clear().commit();
        appCtx.getSharedPreferences("yo_private", 0).edit().clear().commit();
        app.checkInternet();
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        reply = new File(tmp.getRoot(), "reply.json");
        server = new UpdateServer(reply);
        // Only this setting sends the checks to the local server; the tests below set it to empty
        // or to a closed address.
        shp.putString(VersionInfo.UPDATE_URL_KEY, server.address());
    }

    @After
    public void tearDown() {
        server.stop();
        // `buildNo2` is static and one test sets it to 1, so it is reset here before the next
        // test.
        utils.buildNo2 = 0;
    }

    /** Waits until the server has had {@code requests} requests, then for {@code dialogs} shown dialogs. */
    private List<Dialog> shownAfter(int requests, int dialogs) throws Exception {
        // Waits up to 60 × 50 ms = 3 s; the exact `assertEquals` that follows also fails on an
        // extra request.
        for (int i = 0; i < 60 && server.requests.get() < requests; i++) {
            Thread.sleep(50);
        }
        assertEquals(requests, server.requests.get());
        // Waits up to 10 × 50 ms, idling the main looper each round so posted dialogs get shown.
        // It may return fewer than `dialogs`; callers assert the count.
        for (int i = 0; i < 10 && ShadowDialog.getShownDialogs().size() < dialogs; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ShadowDialog.getShownDialogs();
    }

    /** Serves {@code json} (none: no reply file), runs VersionInfo.check and gives the dialogs shown. */
    private int check(String json, int requests) throws Exception {
        // With no file the server has nothing to serve and answers 404.
        if (json == null) {
            reply.delete();
        } else {
            Files.write(reply.toPath(), json.getBytes());
        }
        // Forgets earlier dialogs so the count covers only this check.
        ShadowDialog.reset();
        new VersionInfo(home).check();
        // `requests` is the server's running total for the test, so successive calls pass 1, 2, 3
        // and so on.
        return shownAfter(requests, 1).size();
    }

    @Test
    public void cupShowsTheChangelogOnceAndANewerEnabledBuildOnce() throws Exception {
        // `{"": 1}` reads as build 1.1, enabled, which is newer than this build's 1.0.
        Files.write(reply.toPath(), "{\"\": 1}".getBytes());
        yo.cup(home, false);
        // One request and two dialogs: the changelog first, then the update offer.
        List<Dialog> shown = shownAfter(1, 2);
        AlertDialog changelog = (AlertDialog) shown.get(0);
        assertEquals("Changelog", shadowOf(changelog).getTitle().toString());
        assertEquals("What changed in this version of the add-on.", shadowOf(changelog).getMessage().toString());
        AlertDialog update = (AlertDialog) shown.get(1);
        assertTrue(update.isShowing());
        // Title and message each show the value 1 twice, as every field reads the same key.
        assertEquals("1 1", shadowOf(update).getTitle().toString());
        assertEquals("1\n1", shadowOf(update).getMessage().toString());

        // The server's second request, yet no dialog for the build already offered.
        assertEquals("the same build again", 0, check("{\"\": 1}", 2));
        ShadowDialog.reset();
        yo.cup(home, false); // same day, same build code: neither check nor changelog
        // The total staying at 2 shows that no request was made.
        assertTrue(shownAfter(2, 1).isEmpty());
    }

    @Test
    public void noNewerBuildADisabledBuildAnErrorOrABadReplyShowsNothing() throws Exception {
        utils.buildNo2 = 1; // this build is 1.1, the reply's too
        // Equal builds (1.1 and 1.1) count as not newer.
        assertEquals("same", 0, check("{\"\": 1}", 1));
        utils.buildNo2 = 0;
        // Build 0.0 is older than 1.0. Each later case still reaches the server, as the rising
        // totals 3, 4 and 5 show.
        assertEquals("older", 0, check("{\"\": 0}", 2));
        assertEquals("disabled", 0, check("{\"\": 2}", 3)); // enabled reads 2, not 1
        assertEquals("no reply file, 404", 0, check(null, 4));
        assertEquals("bad reply", 0, check("no json", 5));
    }

    @Test
    public void withoutAnAddressNothingIsAskedAndAnUnreachableServerEndsQuietly() throws Exception {
        shp.putString(VersionInfo.UPDATE_URL_KEY, "");
        // An empty address makes no request at all.
        assertEquals(0, check("{\"\": 1}", 0));
        String closed = server.address();
        server.stop();
        // The address of a stopped server: the connection fails, no request is counted, and no
        // dialog or exception follows.
        shp.putString(VersionInfo.UPDATE_URL_KEY, closed);
        assertEquals(0, check("{\"\": 1}", 0));
    }

    @Test
    public void theOldPackHeaderStopsAtItsHiddenLayout() {
        ObservableListView list = new ObservableListView(home);
        // The id lets `ListHeaderTask` find this list as the screen's list.
        list.setId(android.R.id.list);
        home.setContentView(list);
        try {
            new ListHeaderTask(home, 1).run();
            fail("a hidden layout was found");
        } catch (Resources.NotFoundException hiddenLayout) {
            // The layout lookup fails before any header is added.
            assertEquals(0, list.getHeaderViewsCount());
        }
    }
}
