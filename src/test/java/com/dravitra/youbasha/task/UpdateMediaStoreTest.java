package com.dravitra.youbasha.task;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Looper;

import com.dravitra.chat.ProcessExit;
import com.dravitra.chat.yo;

import X.LocaleManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.File;
import java.util.Set;
import java.util.TreeSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A media folder hidden from the gallery and shown again. */
@RunWith(RobolectricTestRunner.class)
public class UpdateMediaStoreTest {
    private static void runToEnd(UpdateMediaStore task) throws InterruptedException {
        task.execute();
        for (int i = 0; i < 200 && task.getStatus() != android.os.AsyncTask.Status.FINISHED; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aFolderIsHiddenWithItsMarkerAndShownAgainByAScan() throws Exception {
        try {
            ProcessExit.guard(() -> yo.yo(RuntimeEnvironment.getApplication()));
        } catch (RuntimeException stoppedAtAHiddenName) {
            // the bootstrap's own test covers where it stops
        }
        yo.setWALocaleManager(new LocaleManager(RuntimeEnvironment.getApplication()));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File folder = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "Pictures");
        folder.mkdirs();
        File a = new File(folder, "a.jpg");
        File b = new File(folder, "b.jpg");
        a.createNewFile();
        b.createNewFile();
        File marker = new File(folder, ".nomedia");

        UpdateMediaStore hide = new UpdateMediaStore(activity, 222, folder.getPath(), marker, true, false);
        runToEnd(hide);
        ProgressDialog shown = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals(2, shown.getMax());
        assertFalse(shown.isShowing());
        assertTrue(marker.exists());
        // the hiding suffix is hidden (""): the files keep their names
        assertTrue(a.exists() && b.exists());

        runToEnd(new UpdateMediaStore(activity, 222, folder.getPath(), marker, false, false));
        assertFalse(marker.exists());
        Set<String> scanned = new TreeSet<>(ShadowMediaScannerConnection.getSavedPaths());
        assertEquals(new TreeSet<>(Set.of(a.getPath(), b.getPath())), scanned);
    }
}
