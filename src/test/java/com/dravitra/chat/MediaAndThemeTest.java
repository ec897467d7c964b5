package com.dravitra.chat;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.PopupMenu;

import com.dravitra.HomeActivity;
import com.whatsapp.MediaData;

import X.LocaleManager;
import X.MessageWrapper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Media helpers, language and theme hooks, called as the host calls them after the bootstrap. */
@RunWith(RobolectricTestRunner.class)
public class MediaAndThemeTest {
    private Application app;
    private HomeActivity home;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        yo.setWALocaleManager(new LocaleManager(app));
        try {
            ProcessExit.guard(() -> yo.yo(app));
        } catch (RuntimeException stoppedAtAHiddenName) {
            // the bootstrap's own test covers where it stops
        }
        shp.prefs.edit().clear().commit();
        app.getSharedPreferences("yo_private", 0).edit().clear().commit();
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        yo.Homeac = home;
    }

    private File file(File dir, String name, String text) throws Exception {
        File f = new File(dir, name);
        Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return f;
    }

    private static MessageWrapper message(File media) {
        MessageWrapper m = new MessageWrapper();
        m.mediaData = new MediaData();
        m.mediaData.file = media;
        return m;
    }

    @Test
    public void theVideoButtonSavesTheMediaOnceAndHasItScanned() throws Exception {
        File media = file(app.getFilesDir(), "clip.mp4", "video bytes");
        ImageView button = new ImageView(home);
        yo.setVidMsgBtn(message(media), button);
        button.performClick();
        // into the host's media folder (its subfolders' names are hidden, "")
        File saved = new File(Environment.getExternalStorageDirectory(), "Chat/clip.mp4");
        assertEquals("video bytes", new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved.getAbsolutePath()));

        Files.write(media.toPath(), "changed".getBytes(StandardCharsets.UTF_8));
        button.performClick(); // already saved: told so, not copied again
        assertEquals("video bytes", new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));
        assertTrue(ShadowToast.showedToast(""));
    }

    @Test
    public void theViewersSaveItemIsOffAtTheFilesOwnPathAndItsSaveToastHasWords() throws Exception {
        Menu menu = new PopupMenu(home, new ImageView(home)).getMenu();
        yo.MV_addSaveToMenu(menu, message(file(app.getFilesDir(), "clip.mp4", "v")), null);
        MenuItem item = menu.findItem(273);
        assertFalse(item.isEnabled());
        yo.MV_addSaveToMenu(menu, message(null), null); // no file: off as well
        assertFalse(menu.getItem(1).isEnabled());

        // a video not on this device yet: the item is on, and its save tells that it failed
        Menu other = new PopupMenu(home, new ImageView(home)).getMenu();
        yo.MV_addSaveToMenu(other, message(new File(app.getFilesDir(), "gone.mp4")), null);
        assertTrue(other.performIdentifierAction(273, 0));
        assertEquals("The video could not be saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPickedVideoIsHandedOnAndAnythingElseIsRefused() throws Exception {
        File video = file(app.getCacheDir(), "pick.mp4", "picked");
        yo.Home_onActivityResult(1285, -1, new Intent().setData(Uri.fromFile(video)));
        Intent sent = null;
        for (int i = 0; i < 100 && sent == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            sent = shadowOf(home).getNextStartedActivity();
        }
        assertEquals(Intent.ACTION_SEND_MULTIPLE, sent.getAction());
        assertEquals(app.getPackageName(), sent.getPackage());
        ArrayList<Uri> parts = sent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(1, parts.size());
        assertEquals("picked", new String(Files.readAllBytes(new File(parts.get(0).getPath()).toPath()), StandardCharsets.UTF_8));
        assertNotEquals(video.getPath(), parts.get(0).getPath());

        ShadowToast.reset();
        yo.MyStatusesActivity_onActivityResult(1285, -1,
                new Intent().setData(Uri.fromFile(file(app.getCacheDir(), "note.txt", "text"))), home);
        assertTrue(ShadowToast.showedToast(""));
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void aVoiceNoteGetsTheEffectOnlyWhenTheNoEffectSwitchIsOff() throws Exception {
        Conversation.conversation = Robolectric.buildActivity(com.dravitra.Conversation.class).setup().get();
        // a recording kept in the cache folder, where the processed copy is written
        File note = file(Conversation.conversation.getCacheDir(), "note.opus", "voice");
        note.setLastModified(1000L);
        yo.processVNSound(note); // the switch unset: no effect
        assertEquals(1000L, note.lastModified());

        shp.setBooleanPriv("", false);
        yo.processVNSound(note);
        shadowOf(Looper.getMainLooper()).idle();
        // the processed copy (audio unchanged here) took the recording's place
        assertNotEquals(1000L, note.lastModified());
        assertEquals("voice", new String(Files.readAllBytes(note.toPath()), StandardCharsets.UTF_8));
        assertEquals(1, Conversation.conversation.getCacheDir().list().length);
    }

    @Test
    public void aStoredLanguageIsSavedAsTheDefaultAndTheSwitchStopsAtTheNightModeKey() {
        shp.languagePrefs.edit().putString("", "3").commit();
        android.content.Context before = yo.getCtx();
        yo.setLanguage();
        // every language name is hidden, so the choice is the default one: its language is kept
        assertEquals(java.util.Locale.getDefault().getLanguage(), shp.startupPrefs.getString("", null));
        assertSame(before, yo.getCtx()); // the night-mode read found that text under its key

        shp.startupPrefs.edit().clear().commit();
        shp.languagePrefs.edit().putString("", "none").commit();
        yo.setLanguage();
        assertNull(shp.startupPrefs.getString("", null)); // not a number: nothing done
    }

    @Test
    public void nightModeFlipsTheStartupModeAndStopsAtTheHiddenThemeFiles() {
        shp.startupPrefs.edit().putInt("", 2).commit(); // night mode on
        ShadowToast.reset();
        ProcessExit.guard(yo::setNightMode);
        assertEquals(1, shp.startupPrefs.getInt("", 0)); // day from now on
        // the themes' file names are hidden: both are the data folder itself, so the other
        // theme "exists" and its restore fails on a folder, told in a toast; no restart
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void themeAndIconLookupsWithHiddenNames() {
        try {
            yo.cen(5);
            fail("read a style number");
        } catch (NumberFormatException noNumberStored) {
            // nothing stored under the hidden key
        }
        shp.prefs.edit().putString("", "2").commit();
        int hiddenId = yo.getID("", ""); // the one id the hidden id table keeps under ""
        assertEquals(hiddenId, yo.cen(5)); // the style's hidden name: that id, not the host's style

        shp.setIntPriv("", 3);
        assertEquals(app.getPackageName() + "3", yo.bIc()); // launcher alias: package + hidden part + number

        shp.prefs.edit().putString("", "gone").commit();
        assertEquals(hiddenId, yo.getNIcon(7)); // the stored icon is missing: reset, and the fallback
        assertEquals("", shp.getStringPriv(""));
    }
}
