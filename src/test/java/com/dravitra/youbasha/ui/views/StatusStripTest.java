/*
 * Drives the home screen's status strip through the static yo helper: the bootstrap runs, the
 * strip is placed in HomeActivity's content, and yo.setIGStatusView finds it and gives it a
 * StatusAdapter. The unseen and seen lists then fill yo.mStatusesInfoList, which the adapter
 * counts. A second test builds a StatusViewHolder by hand and binds it to a contact muted in an
 * in-memory settings database. It checks that the row's alpha follows that contact's mute_end on
 * each bind. All of this state lives in static fields of yo, which tearDown resets.
 */
package com.dravitra.youbasha.ui.views;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.view.View;
import android.widget.FrameLayout;

import com.dravitra.HomeActivity;
import com.dravitra.TextEmojiLabel;
import com.dravitra.status.ContactStatusThumbnail;
import com.dravitra.chat.ProcessExit;
import com.dravitra.chat.shp;
import com.dravitra.chat.yo;
import com.whatsapp.jid.UserJid;

import X.LocaleManager;
import X._35j;
import X._57B;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

/** The status strip on the home screen, fed as the host feeds it. */
@RunWith(RobolectricTestRunner.class)
public class StatusStripTest {

    /**
     * The home activity, strip and row list are static fields of yo, so they are cleared to keep
     * one test's screen from reaching the next.
     */
    @After
    public void tearDown() {
        yo.Homeac = null;
        yo.mIGStatusesView = null;
        yo.mStatusesInfoList.clear();
    }

    /**
     * Wraps a _35j holding the contact's jid, its count (A01) and its unseen count (A00) in a
     * _57B, which is the row shape setUSList and setSSList take.
     */
    private static _57B row(String jid, int count, int unseen) {
        _35j info = new _35j();
        info.A0B = new UserJid(jid);
        info.A01 = count;
        info.A00 = unseen;
        _57B row = new _57B();
        row.A01 = info;
        return row;
    }

    @Test
    public void hostFeedsTheStripOneRowPerContactUpToTheRowsHiddenDivider() {
        Application app = RuntimeEnvironment.getApplication();
        yo.setWALocaleManager(new LocaleManager(app));
        try {
            // The bootstrap may throw partway through; the test carries on with whatever state it
            // had set up by then.
            ProcessExit.guard(() -> yo.yo(app));
        } catch (RuntimeException stoppedAtAHiddenName) {
            // the bootstrap's own test covers where it stops
        }
        // the user has switched the strip on
        shp.prefs.edit().clear().putBoolean("ig_stories", true).commit();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        IGStatusesView strip = new IGStatusesView(home, null);
        // the strip's id name is hidden: the strip has the id that name gives
        strip.setId(yo.getID("", ""));
        FrameLayout root = new FrameLayout(home);
        root.addView(strip);
        home.setContentView(root);
        // setIGStatusView looks the strip up through yo.Homeac, so the activity must already show
        // the strip and be stored there before the call.
        yo.Homeac = home;
        yo.mStatusesInfoList.clear();

        yo.setIGStatusView();
        assertSame(strip, yo.mIGStatusesView);
        assertTrue(strip.getAdapter() instanceof StatusAdapter);

        _57B unseen = row("111@chat", 3, 2), seenA = row("222@chat", 1, 0), seenB = row("333@chat", 2, 0);
        // The unseen list is set before the seen list, and the assertion below shows the two are
        // combined in that order after a leading null entry.
        yo.setUSList(Collections.singletonList(unseen));
        yo.setSSList(Arrays.asList(seenA, seenB));
        // one's own placeholder first, then unseen, then seen
        assertArrayEquals(new Object[]{null, unseen, seenA, seenB}, yo.mStatusesInfoList.toArray());
        // Four items: one null placeholder, one unseen row and two seen rows.
        assertEquals(4, strip.getAdapter().getItemCount());

        // a row inflates its layout, then stops at the divider's hidden lookup (StatusViewHolder.java:50-51)
        NullPointerException stop = assertThrows(NullPointerException.class, () -> {
            strip.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
            strip.layout(0, 0, 400, 100);
        });
        // The first stack frame must be the StatusViewHolder constructor, so the failure comes
        // from building a row and not from the adapter or the layout pass.
        assertEquals("<init>", stop.getStackTrace()[0].getMethodName());
        assertEquals(StatusViewHolder.class.getName(), stop.getStackTrace()[0].getClassName());
    }

    @Test
    public void aRowReboundAfterItsContactIsUnmutedIsNoLongerFaded() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try {
            ProcessExit.guard(() -> yo.yo(app));
        } catch (RuntimeException stoppedAtAHiddenName) {
            // the bootstrap's own test covers where it stops
        }
        // the host's chat settings: 111@chat muted for a minute
        SQLiteOpenHelper settings = new SQLiteOpenHelper(app, null, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE settings (jid TEXT, mute_end INTEGER)");
                db.execSQL("INSERT INTO settings VALUES ('111@chat', ?)", new Object[]{System.currentTimeMillis() + 60_000});
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        yo.SetwaSettingsDB(settings);
        // the holder's views have hidden ids (StatusViewHolder.java:50-63): it gets them by hand, past its constructor
        Field unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        unsafe.setAccessible(true);
        // allocateInstance creates the holder without running any constructor, so every view field
        // stays null until it is set below.
        StatusViewHolder holder = (StatusViewHolder) unsafe.getType().getMethod("allocateInstance", Class.class)
                .invoke(unsafe.get(null), StatusViewHolder.class);
        holder.root = new FrameLayout(app);
        holder.nameLabel = new TextEmojiLabel(app, null);
        holder.thumbnail = new ContactStatusThumbnail(app, null);
        holder.divider = new View(app);
        _35j info = row("111@chat", 1, 0).A01;
        try {
            holder.bind(info);
            // While mute_end is still in the future, bind fades the row to a quarter opacity.
            assertEquals(0.25f, holder.root.getAlpha(), 0f);
            // A mute_end of 0 lies in the past, so the contact now counts as unmuted.
            settings.getWritableDatabase().execSQL("UPDATE settings SET mute_end = 0");
            holder.bind(info);
            // Rebinding the same info gives full opacity again, so the mute state is read anew on
            // each bind.
            assertEquals(1f, holder.root.getAlpha(), 0f);
        } finally {
            // The settings database is static in yo, so it is cleared even when an assertion
            // fails.
            yo.SetwaSettingsDB(null);
        }
    }
}
