/*
 * Exercises the add-on's activity screens under Robolectric after running its start-up, checking
 * what each screen writes to the private preferences and how it reacts to taps, dialogs, media
 * playback and touch gestures. setUp runs the start-up first and clears both preference files
 * afterwards, so each test begins with empty stores but keeps whatever static state the start-up
 * set. Tests build listeners and controllers directly to copy how the host wires a screen, then
 * read results back through static accessors such as CallsPrivacy.getActiveList and
 * yo.wantsSpecific. Timed behaviour is driven by idle, which advances the paused main looper's
 * clock.
 */
package com.dravitra.youbasha.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.SwitchCompat;

import com.dravitra.chat.Conversation;
import com.dravitra.chat.PrivacyToggleListener;
import com.dravitra.chat.ProcessExit;
import com.dravitra.chat.dep;
import com.dravitra.chat.yo;
import com.dravitra.yo.autoschedreply.CheckedChangeListener;
import com.dravitra.youbasha.task.utils;
import com.whatsapp.jid.Jid;

import X.LocaleManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The screens of ui.activity, opened and used as the host and the user do, after the add-on's start. */
@RunWith(RobolectricTestRunner.class)
public class ActivityScreensTest {
    /**
     * Used as the one contact in the privacy tests and as the open chat's id in the chat-info and
     * swipe tests.
     */
    private static final String JID = "15550001111@s.example";

    private Application app;
    // the add-on's private file (shp.*Priv), where these screens keep their values
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        yo.setWALocaleManager(new LocaleManager(app));
        start();
        // The files are cleared only after start, so nothing the start-up writes leaks into a
        // test; a test that needs the start-up to see stored values writes them first and then
        // calls start again.
        prefs = app.getSharedPreferences("yo_private", 0);
        prefs.edit().clear().commit();
        app.getSharedPreferences("yo_settings", 0).edit().clear().commit();
    }

    private void start() {
        try {
            // ProcessExit.guard wraps the start-up so an exit it asks for does not end the test
            // run.
            ProcessExit.guard(() -> yo.yo(app));
        } catch (RuntimeException stoppedAtAHiddenName) {
            // the bootstrap's own test covers where it stops
        }
    }

    private static void idle(long millis) {
        // idleFor moves the paused main looper's clock on by the given span and runs every task
        // due by then; idle(0) runs only work already queued, such as what a dialog button posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void callsPrivacyTapFlipsOneOptionAndLeavesTheBlockedCallers() {
        // The per-contact listener with mode 1 puts JID into the custom blocked-calls set before
        // the screen opens, so the checks below can show that the screen's options leave that set
        // alone.
        new PrivacyToggleListener(JID, 1).onCheckedChanged(new SwitchCompat(app), true);
        CallsPrivacy screen = Robolectric.buildActivity(CallsPrivacy.class).setup().get();
        // Tapping row 3 checks that row alone among the nine: the loop requires each row to be
        // checked exactly when its index is 3.
        screen.rows[3].performClick();
        for (int row = 0; row < 9; row++) {
            assertEquals("row " + row, row == 3, screen.rows[row].isChecked());
        }
        assertEquals(java.util.Set.of(JID), CallsPrivacy.getActiveList());
        // A second tap clears the row, and the blocked set is still just JID after both taps.
        screen.rows[3].performClick();
        assertFalse(screen.rows[3].isChecked());
        assertEquals(java.util.Set.of(JID), CallsPrivacy.getActiveList());
    }

    @Test
    public void contactsBlockedOnTheChatInfoScreenAreHandedToTheHostAtTheNextStart() {
        SwitchCompat blockCalls = new SwitchCompat(app);
        new PrivacyToggleListener(JID, 1).onCheckedChanged(blockCalls, true);
        // The same listener given false for a second contact leaves that contact out, which both
        // the stored list and the start-up's copy confirm.
        new PrivacyToggleListener("15550002222@s.example", 1).onCheckedChanged(blockCalls, false);
        assertTrue(CallsPrivacy.isContactCustomBlocked(JID));

        // Running the start-up again makes it read the stored list and hand it to dep.callsList,
        // with only JID in it.
        start();
        assertTrue(dep.callsList.contains(JID));
        assertFalse(dep.callsList.contains("15550002222@s.example"));
    }

    /** The chat-info screen with its privacy switch, wired as Conversation.bindPrivacySwitches wires it. */
    private SwitchCompat chatInfoSwitch() {
        // setChatInfo takes the contact id from this activity's intent extra; the next assertion
        // confirms it reached yo.getCurr_sJid.
        Activity chatInfo = Robolectric.buildActivity(Activity.class, new Intent().putExtra("", JID)).setup().get();
        Conversation.setChatInfo(chatInfo);
        assertEquals(JID, yo.getCurr_sJid());
        specPrivacy privacy = new specPrivacy(chatInfo, yo.getCurr_sJid());
        SwitchCompat sw = new SwitchCompat(chatInfo);
        privacy.setSW(sw);
        // The initial state is set before the listener is attached, so restoring the stored value
        // opens no dialog.
        sw.setChecked(yo.wantsSpecific());
        // Mode 3 routes the switch's changes to the specPrivacy instance bound above through
        // setSW.
        sw.setOnCheckedChangeListener(new PrivacyToggleListener(privacy, 3));
        return sw;
    }

    @Test
    public void chatPrivacyDialogStoresTheChoicesAndTurningItOffRemovesThem() {
        SwitchCompat sw = chatInfoSwitch();
        // Turning the switch on opens the per-chat dialog rather than storing anything at once.
        sw.setChecked(true);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Privacy for this chat", shadowOf(dialog).getTitle().toString());
        assertEquals("Hide read receipts (blue ticks)", dialog.getListView().getItemAtPosition(0));
        // Item 1 is ticked and OK pressed; idle(0) then runs the work the dialog posts.
        shadowOf(dialog).clickOnItem(1);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);

        // the choices' key prefixes are hidden: each choice and the on/off flag are the key jid
        assertTrue(yo.wantsSpecific());
        assertTrue(yo.wantsSpecific(JID));
        assertTrue(sw.isChecked());

        // Turning the switch off removes the contact's entry from the private file, and the global
        // flag drops back to false.
        sw.setChecked(false);
        assertFalse(prefs.contains(JID));
        assertFalse(yo.wantsSpecific());
    }

    @Test
    public void chatPrivacyCancelPutsTheSwitchBack() {
        SwitchCompat sw = chatInfoSwitch();
        sw.setChecked(true);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Ticking an item and then pressing Cancel stores nothing, closes the dialog and sets the
        // switch back to off.
        shadowOf(dialog).clickOnItem(0);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(0);

        assertFalse(sw.isChecked());
        assertFalse(prefs.contains(JID));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void voiceNoteEffectChosenIsStored() {
        try {
            // setup runs onCreate, which cannot find its layout and throws NotFoundException, so
            // the screen is built below without setup and wired by hand.
            Robolectric.buildActivity(VoiceNoteSounds.class).setup();
            fail("the layout's name is hidden");
        } catch (Resources.NotFoundException expected) {
        }
        // the screen's radio group, as onCreate would wire it past its hidden layout
        VoiceNoteSounds screen = Robolectric.buildActivity(VoiceNoteSounds.class).get();
        RadioGroup effects = new RadioGroup(app);
        RadioButton preset = new RadioButton(app);
        preset.setId(View.generateViewId());
        preset.setTag(""); // the presets' tags are hidden too
        effects.addView(preset);
        // Mode 2 is the screen's handler for the effects group; the check below fires it once for
        // the single preset.
        effects.setOnCheckedChangeListener(new CheckedChangeListener(screen, 2));
        effects.check(preset.getId());

        // off flag, tag, speed, pitch and volume share the hidden key: the last written, the volume, stays
        assertEquals(1.0f, (Float) prefs.getAll().get(""), 0f);

        // (so yo.processVNSound, which reads the off flag there, finds no boolean: its default, off, holds)
    }

    /**
     * The date extra picks the stored media entry, MEDIA_KEY followed by that date, which the
     * screen looks up.
     */
    private static Intent newsIntent(long date) {
        // as the announcement header (chat/StatusClickListener) opens it
        return new Intent().setClassName(RuntimeEnvironment.getApplication(),
                "com.dravitra.youbasha.ui.activity.FMNewsActivity").putExtra(FMNewsActivity.DATE_EXTRA, date);
    }

    @Test
    public void newsWithoutPlayableMediaFillsTheBarAndCloses() {
        // With no media entry the bar runs as a timer: near 2500 after 2500 ms (within 20), not
        // yet finished, then full and finishing by 5100 ms in total.
        FMNewsActivity news = Robolectric.buildActivity(FMNewsActivity.class, newsIntent(1700000000000L)).setup().get();
        idle(2500);
        assertEquals(2500, news.progressBar.getProgress(), 20);
        assertFalse(news.isFinishing());
        idle(2600);
        assertEquals(news.progressBar.getMax(), news.progressBar.getProgress());
        assertTrue(news.isFinishing());

        // media that cannot be opened is shown the same way
        prefs.edit().putString(FMNewsActivity.MEDIA_KEY + 1700000000001L, "/sdcard/gone.mp3").commit();
        ShadowMediaPlayer.addException(DataSource.toDataSource("/sdcard/gone.mp3"), new IOException("gone"));
        FMNewsActivity unplayable = Robolectric.buildActivity(FMNewsActivity.class, newsIntent(1700000000001L)).setup().get();
        // The same 5100 ms as the first case, which shows a media failure falls back to the timed
        // bar.
        idle(5100);
        assertEquals(unplayable.progressBar.getMax(), unplayable.progressBar.getProgress());
        assertTrue(unplayable.isFinishing());
    }

    @Test
    public void newsWithMediaFollowsThePlaybackAndGoesBackAtItsEnd() {
        long date = 1700000000000L;
        String media = "/sdcard/news.mp3";
        prefs.edit().putString(FMNewsActivity.MEDIA_KEY + date, media).commit();
        // MediaInfo(3000, 0) describes a 3000 ms track with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(media), new ShadowMediaPlayer.MediaInfo(3000, 0));

        FMNewsActivity news = Robolectric.buildActivity(FMNewsActivity.class, newsIntent(date)).setup().get();
        idle(1000);
        // The bar's maximum becomes the track length and its progress follows the playback
        // position, about 1000 after 1000 ms, while status reads 1.
        assertEquals(3000, news.progressBar.getMax());
        assertEquals(1000, news.progressBar.getProgress(), 20);
        assertEquals(1, FMNewsActivity.status);
        assertFalse(news.isFinishing());
        // At 3100 ms in total the 3000 ms track has ended and the screen closes.
        idle(2100);
        assertTrue(news.isFinishing());
    }

    private static void touch(SwipeBackController swipe, int action, float x) {
        long now = SystemClock.uptimeMillis();
        // Each event is a single pointer at height 300, sent straight to the controller rather
        // than through the view tree.
        swipe.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, 300f, 0));
    }

    @Test
    public void swipeFromTheLeftEdgeClosesTheChatOrSlidesBack() {
        com.dravitra.Conversation chat = Robolectric.buildActivity(com.dravitra.Conversation.class).setup().get();
        chat.jid = new Jid(JID);
        try {
            // after_onStart throws NumberFormatException before it creates a swipe controller,
            // which is why getswp stays null.
            Conversation.after_onStart(chat);
            fail("the chat screen's views and its entry style are hidden");
        } catch (NumberFormatException stopped) {
            // the entry style read under its hidden key is "", before the swipe-back set-up
        }
        assertNull(Conversation.getswp());

        // as Conversation.after_onStart goes on when swipe-back is on
        SwipeBackController swipe = new SwipeBackController(chat);
        // Built by hand here, in the same order after_onStart uses when swipe-back is on.
        utils.modifyActivityForSwipeBack(chat);
        View content = ((ViewGroup) chat.getWindow().getDecorView()).getChildAt(0);
        float width = content.getWidth();

        // A drag that starts at x 200, away from the left edge, leaves the content in place.
        touch(swipe, MotionEvent.ACTION_DOWN, 200f);
        touch(swipe, MotionEvent.ACTION_MOVE, 200f + width / 2);
        assertEquals(0f, content.getTranslationX(), 0f);
        touch(swipe, MotionEvent.ACTION_UP, 200f + width / 2);

        // From x 5, a drag of a fifth of the width moves the content by that much; on release it
        // slides back to 0 within 300 ms and the chat stays open.
        touch(swipe, MotionEvent.ACTION_DOWN, 5f);
        touch(swipe, MotionEvent.ACTION_MOVE, 5f + width / 5);
        assertEquals(width / 5, content.getTranslationX(), 0.5f);
        touch(swipe, MotionEvent.ACTION_UP, 5f + width / 5);
        idle(300);
        assertEquals(0f, content.getTranslationX(), 0f);
        assertFalse(chat.isFinishing());

        // A drag of half the width is past the closing point, which lies between a fifth and a
        // half; on release the content slides out to the full width and the activity finishes.
        touch(swipe, MotionEvent.ACTION_DOWN, 5f);
        touch(swipe, MotionEvent.ACTION_MOVE, 5f + width / 2);
        touch(swipe, MotionEvent.ACTION_UP, 5f + width / 2);
        idle(300);
        assertEquals(width, content.getTranslationX(), 0f);
        assertTrue(chat.isFinishing());
    }
}
