package com.dravitra.chat;

import android.app.Application;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import com.dravitra.jobqueue.job.SendReadReceiptJob;

import X.ChatRef;
import X.LocaleManager;
import X.Message;
import X.MessageKeyHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Read receipts and the privacy hooks, called as the host calls them after the bootstrap. Every
 * pref key here is hidden, so each hook reads and writes the one key "" (or a message id).
 */
@RunWith(RobolectricTestRunner.class)
public class ReadReceiptsTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        yo.setWALocaleManager(new LocaleManager(app));
        try {
            ProcessExit.guard(() -> yo.yo(app));
        } catch (RuntimeException stoppedAtAHiddenName) {
            // the bootstrap's own test covers where it stops
        }
        clearAddOnPrefs();
        dep.queued.clear();
    }

    private void clearAddOnPrefs() {
        app.getSharedPreferences("yo_settings", 0).edit().clear().commit();
        app.getSharedPreferences("yo_private", 0).edit().clear().commit();
    }

    private static SendReadReceiptJob job(String jid, String participant, String... ids) {
        return new SendReadReceiptJob(new ChatRef(jid), participant == null ? null : new ChatRef(participant),
                null, null, ids, 0L, 0L, false);
    }

    @Test
    public void aWithheldReceiptIsLoggedButTheLogStopsAtTheUnopenedDatabase() {
        shp.setBooleanPriv("", true); // hide read receipts
        assertTrue(yo.BlueTi(job("111@chat", null, "M1")));
        // the log runs on the main thread: the message database (name hidden) never opened
        try {
            shadowOf(Looper.getMainLooper()).idle();
            fail("the log reached a database");
        } catch (NullPointerException noDatabase) {
            assertNull(MessageDatabase.getDatabase());
        }
        // the later replay finds no database and sends nothing
        new ReadReceiptTask("111@chat").run();
        assertTrue(dep.queued.isEmpty());
    }

    @Test
    public void aReleasedReceiptGoesThroughAndItsIdsAreKeptForTheNextRelease() {
        shp.setBooleanPriv("", true);
        shp.setBooleanPriv("M1", true); // the release flag of message M1
        assertFalse(yo.BlueTi(job("111@chat", null, "M1", "M2")));
        assertFalse(shp.getBooleanPriv("M1"));
        assertEquals("[M1, M2]", shp.getStringPriv(""));
        shadowOf(Looper.getMainLooper()).idle(); // nothing was posted to log it

        // the chat menu's release (kind 4) sends the kept ids again, flagged for BlueTi
        new MenuActionRunnable("111@chat", 4).run();
        assertEquals(1, dep.queued.size());
        assertEquals("111@chat", dep.queued.get(0).jid);
        assertArrayEquals(new String[]{"M1", "M2"}, dep.queued.get(0).messageIds);
        assertTrue(shp.getBooleanPriv("M1"));
        assertFalse(yo.BlueTi(dep.queued.get(0)));
    }

    @Test
    public void aGroupReceiptWithAParticipantIsLoggedWhenNoReleasedRowIsFound() {
        shp.setBooleanPriv("", true);
        shp.setBooleanPriv("M1", true); // a 1:1 release flag does not release a group receipt
        assertTrue(yo.BlueTi(job("123-456@g.example", "15550001111@s.example", "M1")));
        assertTrue(shp.getBooleanPriv("M1"));
        try {
            shadowOf(Looper.getMainLooper()).idle();
            fail("the log reached a database");
        } catch (NullPointerException noDatabase) {
            // the log, as for a 1:1 receipt
        }
    }

    /** The log's database (its table and columns are hidden names) answers each query with its row 7. */
    @Implements(SQLiteDatabase.class)
    public static class ShadowLogDatabase {
        static MatrixCursor row;

        @Implementation
        protected Cursor query(String table, String[] columns, String selection, String[] selectionArgs,
                               String groupBy, String having, String orderBy, String limit) {
            row = new MatrixCursor(new String[]{""});
            row.addRow(new Object[]{7L});
            return row;
        }
    }

    @Test
    @Config(shadows = ShadowLogDatabase.class)
    public void aLoggedGroupReceiptIsFoundAndItsCursorClosed() throws Exception {
        java.lang.reflect.Field database = MessageDatabase.class.getDeclaredField("database");
        database.setAccessible(true);
        database.set(null, SQLiteDatabase.create(null));
        shp.setBooleanPriv("", true);
        // found in the log: not logged again
        assertFalse(yo.BlueTi(job("123-456@g.example", "15550001111@s.example", "M1")));
        assertTrue(ShadowLogDatabase.row.isClosed());
        assertTrue(MessageDatabase.exists("123-456@g.example", "[M1]"));
        assertTrue(ShadowLogDatabase.row.isClosed());
    }

    @Test
    public void withReceiptsNotHiddenNothingIsWithheldOrLogged() {
        assertFalse(yo.BlueTi(job("111@chat", null, "M1")));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(yo.isReadReceiptHidden("111@chat"));
    }

    @Test
    public void theGhostSwitchHidesSeenTypingAndReceiptsAndRaisesTheForwardLimit() {
        Message msg = new Message();
        MessageKeyHolder key = new MessageKeyHolder();
        key.chatJid = new ChatRef("111@chat");
        msg.key = key;
        assertFalse(yo.yoHideSeen());
        assertEquals("read", yo.yoHideReceipt(msg, "read"));
        assertEquals(5, yo.fwd_lim(5));

        yo.setHideSeen(true); // the one hidden key: also the ghost switch and always-online
        assertTrue(yo.yoHideSeen());
        assertTrue(yo.fmGhostMode());
        assertTrue(yo.always_online());
        assertTrue(yo.yoHideComposeG());
        assertEquals("", yo.yoHideReceipt(msg, "read")); // the hidden receipt that replaces it
        assertEquals(250, yo.fwd_lim(5));
        assertTrue(yo.hidePlayedPlayable(msg));
        assertTrue(yo.isReadReceiptHidden("111@chat"));
        // the status view: the per-chat setting "seen" hides nothing
        msg.senderJid = new ChatRef("111@chat");
        assertFalse(yo.yoHideStatusView(msg));

        yo.setHideSeen(false);
        assertFalse(yo.yoHideSeen());
        assertTrue(yo.yoHideStatusView(msg));
    }

    @Test
    public void perChatMediaDownloadKeepsTheHostsChoiceAsItsJsonKeyCollides() {
        Message msg = new Message();
        MessageKeyHolder key = new MessageKeyHolder();
        key.chatJid = new ChatRef("111@chat");
        msg.key = key;
        msg.mediaType = 1;
        shp.setBooleanPriv("", true); // the chat's own settings on
        assertTrue(yo.customMediaDLControl(msg, true));
        assertFalse(yo.customMediaDLControl(msg, false));
        // the JSON map and the switch share the hidden key: as JSON the switch reads off
        shp.setStringPriv("", "{\"\":false}");
        assertTrue(yo.customMediaDLControl(msg, true));
        assertTrue(yo.customMediaDLControl(null, true));
    }

    @Test
    public void valueHooks() {
        assertEquals(1024, yo.getMaxMCastLimit(256));
        assertEquals(250, yo.LStatus());
        assertEquals(100, yo.SMore());
        assertEquals(4, yo.Pop_Heds_O("channel", 4)); // any name holds the hidden part
        assertEquals(4, yo.Pop_Heds_O(null, 4));
        shp.setBooleanPriv("", true);
        assertEquals(3, yo.Pop_Heds_O(null, 4)); // heads-up off: default importance

        clearAddOnPrefs();
        String id = yo.getYoAndroidID("native");
        assertNotEquals("native", id);
        assertTrue(id.matches("[0-9a-f]{1,16}"));
        assertEquals(id, yo.getYoAndroidID("native"));
    }

    @Test
    public void aStatusViewerIsToldWithTheViewersName() {
        yo.check_status_viewers(new ChatRef("15550001111@s.example"));
        // the number is cut out between hidden markers, so it is empty, as are the name and suffix
        assertTrue(ShadowToast.showedToast(""));
    }
}
