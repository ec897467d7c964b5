package com.dravitra.yo.contacts;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.MenuItem;

import com.dravitra.Conversation;
import com.dravitra.R;
import com.dravitra.chat.ProcessExit;
import com.dravitra.chat.yo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The contact-presence log viewer: its start, the background load its options rerun, a tap and a long tap on a line. */
@RunWith(RobolectricTestRunner.class)
public class LogViewerTest {
    private Application app;

    /** The device's contacts: one data row, whose first column is "42", for any query. */
    public static class Contacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"c"});
            cursor.addRow(new Object[]{"42"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        try {
            ProcessExit.guard(() -> yo.yo(app));
        } catch (RuntimeException stoppedAtAHiddenName) {
            // the set-up ends at its hidden database name; the lookups have their package by then
        }
    }

    // The viewer opened as the host opens it: its layout and list are set up, then onCreate stops at
    // the hidden size units (LogViewerActivity.java:115; the hidden file name leaves the files folder).
    // The test then points it at a log file, so that the options' loads have lines to read.
    // The units are read only for a size of 1 KiB or more: the folder gets entries enough for that on any file system.
    private LogViewerActivity openedViewer() throws Exception {
        for (int i = 0; i < 64; i++)
            new File(app.getFilesDir(), "entry_" + i + "_of_the_files_folder").createNewFile();
        ActivityController<LogViewerActivity> controller = Robolectric.buildActivity(LogViewerActivity.class);
        RuntimeException stop = assertThrows(StringIndexOutOfBoundsException.class, controller::create);
        assertTrue(Arrays.toString(stop.getStackTrace()).contains("LogViewerActivity.onCreate"));
        LogViewerActivity viewer = controller.get();
        assertEquals(app.getFilesDir(), viewer.logFile);
        viewer.logFile = new File(app.getFilesDir(), "presence.log");
        Files.write(viewer.logFile.toPath(), Arrays.asList(
                "2026-12-16 08:00:00 presence 4915112345678@s.net available",
                "2026-12-16 08:01:00 presence 4915112345678@s.net unavailable last 1765872000000"));
        return viewer;
    }

    @Test
    public void openingTheViewerSetsUpItsListThenStopsAtTheHiddenSizeUnits() throws Exception {
        LogViewerActivity viewer = openedViewer();
        assertSame(viewer.findViewById(R.id.loglist), viewer.listView);
    }

    @Test
    public void anOptionSetsItsFlagAndReloadsTheLogInTheBackground() throws Exception {
        LogViewerActivity viewer = openedViewer();
        RoboMenu menu = new RoboMenu(viewer);
        assertTrue(viewer.onCreateOptionsMenu(menu));
        MenuItem hideOnline = menu.findItem(R.id.logshowmissed);
        assertTrue(viewer.onOptionsItemSelected(hideOnline));
        assertTrue(viewer.hideOnlineEvents);
        assertTrue(viewer.progressDialog.isShowing());
        viewer.loadTask.get(); // the log is read off the main thread
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(viewer.progressDialog.isShowing());
        // every hidden event marker is "", and each line must lack one of them: no line is kept
        assertEquals(0, viewer.rawLines.size());
        assertNotNull(viewer.listView.getAdapter());
        assertEquals(0, viewer.listView.getAdapter().getCount());
        assertNotNull(viewer.listView.getOnItemClickListener());

        assertTrue(viewer.onOptionsItemSelected(hideOnline)); // the item is checked now: a second tap clears it
        assertFalse(viewer.hideOnlineEvents);
        viewer.loadTask.get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aTapOpensTheChatOfTheLineAndALongTapShowsTheLine() throws Exception {
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        LogViewerActivity viewer = openedViewer();
        RoboMenu menu = new RoboMenu(viewer);
        viewer.onCreateOptionsMenu(menu);
        assertTrue(viewer.onOptionsItemSelected(menu.findItem(R.id.options_refresh)));
        viewer.loadTask.get();
        shadowOf(Looper.getMainLooper()).idle();
        String line = "2026-12-16 08:00:00 presence 4915112345678@s.net available";
        viewer.rawLines.add(line); // a line the load kept

        assertTrue(viewer.listView.performItemClick(null, 0, 0));
        Intent chat = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Conversation.class.getName(), chat.getComponent().getClassName());
        // the number is cut out of the line by hidden separators (""): its first character
        assertEquals("2", chat.getStringExtra(""));
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, chat.getFlags());

        assertTrue(viewer.listView.getOnItemLongClickListener().onItemLongClick(viewer.listView, null, 0, 0));
        assertEquals(line, ShadowToast.getTextOfLatestToast());
    }
}
