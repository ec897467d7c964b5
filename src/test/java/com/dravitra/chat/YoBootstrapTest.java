package com.dravitra.chat;

import android.app.Application;
import android.content.SharedPreferences;

import com.dravitra.R;
import com.dravitra.youbasha.task.utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The add-on bootstrap yo.yo(Context), called as the host calls it at app start. */
@RunWith(RobolectricTestRunner.class)
public class YoBootstrapTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        newProcess();
    }

    // A start is a new process: the database singletons an earlier test opened are gone.
    static void newProcess() {
        try {
            for (Class<?> c : new Class<?>[]{MessageDatabase.class, CacheDbHelper.class}) {
                java.lang.reflect.Field instance = c.getDeclaredField("instance");
                instance.setAccessible(true);
                instance.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private SharedPreferences privPrefs() {
        return app.getSharedPreferences("yo_private", 0);
    }

    private SharedPreferences hostSettings() {
        return app.getSharedPreferences(app.getPackageName() + "_preferences", 0);
    }

    @Test
    public void onItsHostBuildTheSetUpRunsUntilTheHiddenDatabaseName() {
        try {
            ProcessExit.guard(() -> yo.yo(app));
            fail("a database named by a hidden name cannot open");
        } catch (StringIndexOutOfBoundsException e) {
            assertTrue(Arrays.toString(e.getStackTrace()), Arrays.toString(e.getStackTrace()).contains("getDatabasePath"));
        }
        // the app set-up gave the resource lookups the app's package
        assertEquals(app.getPackageName(), yo.mpack);
        assertEquals(R.string.share_to_wa, yo.getID("share_to_wa", "string"));
        // the host settings written before the databases: the 3600 key, as its switch defaults to on
        assertEquals(3600, hostSettings().getInt("", 0));
    }

    @Test
    public void theSetUpLoadsTheChatsStoredAsHidden() {
        privPrefs().edit().putString("", "[111@chat, 222@group]").commit();
        try {
            ProcessExit.guard(() -> yo.yo(app));
        } catch (StringIndexOutOfBoundsException stoppedAtTheHiddenDatabaseName) {
            // as in the test above
        }
        assertTrue(yo.H3T("111@chat"));
        assertTrue(yo.H3T("222@group"));
        assertFalse(yo.H3T("333@chat"));
        assertEquals("222@group", yo.H4N().get(1).getRawString());
    }

    @Test
    public void onAnotherHostBuildTheSetUpIsSkippedAndTheNextStartNeedsNoRestart() {
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 2;

        // the first start creates the private prefs file and restarts, unless the weekly stamp's write made it first
        try {
            ProcessExit.guard(() -> yo.yo(app));
        } catch (ProcessExit restart) {
            assertTrue(utils.getShpPrivXML().exists());
        }
        ProcessExit.guard(() -> yo.yo(app)); // the next start: the file is there, no restart

        assertTrue(utils.getShpPrivXML().exists());
        assertEquals(0, hostSettings().getInt("", 0)); // no host settings written
        // the weekly log clean-up stamp (day of the year, under the hidden key and the year), once 7 days are past
        Calendar now = Calendar.getInstance();
        int day = now.get(Calendar.DAY_OF_YEAR);
        assertEquals(day > 7 ? day : 0, privPrefs().getInt("" + now.get(Calendar.YEAR), 0));
    }
}
