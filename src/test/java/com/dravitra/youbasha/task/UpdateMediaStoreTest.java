/*
 * Tests the media screen's per-folder switches. Tapping a row starts a task that hides a folder
 * from the gallery, or shows it again, behind a progress dialog. progressUntilClosed drives the
 * main looper one task at a time while the task posts from its own thread, and it records each new
 * positive progress value, so the tests can see how the bar counted. Hiding leaves a .nomedia
 * marker in the folder. Showing removes the marker and passes each file to the media scanner.
 */
package com.dravitra.youbasha.task;

import android.app.ProgressDialog;
import android.os.Environment;
import android.os.Looper;
import android.preference.SwitchPreference;
import android.widget.ListView;

import com.dravitra.chat.ProcessExit;
import com.dravitra.chat.yo;
import com.dravitra.youbasha.ui.YoSettings.HideMedia;

import X.LocaleManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A media folder hidden from the gallery from its switch on the media screen, and shown again. */
@RunWith(RobolectricTestRunner.class)
public class UpdateMediaStoreTest {
    /** Runs the main looper one task at a time until the task's dialog closes; gives each new progress the bar showed. */
    private static List<Integer> progressUntilClosed(ProgressDialog dialog) throws InterruptedException {
        // Runs one task per pass, so each progress update is read before the next can replace it.
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        List<Integer> shown = new ArrayList<>();
        for (int i = 0; i < 1000 && dialog.isShowing(); i++) {
            // While nothing is queued, the loop sleeps 5 ms so the worker thread can post more.
            if (main.isIdle()) {
                Thread.sleep(5);
                continue;
            }
            main.runOneTask();
            int progress = dialog.getProgress();
            // Only changes are kept, and zero is never kept. For example, updates of 0, 10, 10
            // yield [10].
            if (progress > 0 && (shown.isEmpty() || shown.get(shown.size() - 1) != progress))
                shown.add(progress);
        }
        // The cap of 1000 passes ends the loop even if the dialog never closes; the callers'
        // asserts then fail.
        return shown;
    }

    @Test
    public void aFolderIsHiddenAndShownFromItsSwitchCountingEachFileOnce() throws Exception {
        try {
            ProcessExit.guard(() -> yo.yo(RuntimeEnvironment.getApplication()));
        } catch (RuntimeException stoppedAtAHiddenName) {
            // the bootstrap's own test covers where it stops
        }
        yo.setWALocaleManager(new LocaleManager(RuntimeEnvironment.getApplication()));
        // the host's images and video folders, made as the host makes them
        File folder = new File(Environment.getExternalStorageDirectory(), "Chat/Media/Images");
        File videos = new File(Environment.getExternalStorageDirectory(), "Chat/Media/Video");
        folder.mkdirs();
        // Both folders exist, so the check on the video folder shows that only the tapped row's
        // folder gets a marker.
        videos.mkdirs();
        Set<String> files = new TreeSet<>();
        // Ten files, whose paths are the set the rescan must report.
        for (int i = 0; i < 10; i++) {
            File f = new File(folder, i + ".jpg");
            f.createNewFile();
            files.add(f.getPath());
        }
        File marker = new File(folder, ".nomedia");

        HideMedia screen = Robolectric.buildActivity(HideMedia.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView rows = screen.getListView();
        // Row 0 is the images switch, and it starts unchecked.
        SwitchPreference images = (SwitchPreference) rows.getAdapter().getItem(0);
        assertFalse(images.isChecked());

        rows.performItemClick(null, 0, 0);
        ProgressDialog hiding = (ProgressDialog) ShadowDialog.getLatestDialog();
        // Hiding reports a single jump to 10, the file count, which is also the bar's maximum.
        assertEquals(List.of(10), progressUntilClosed(hiding));
        assertEquals(10, hiding.getMax());
        assertTrue(images.isChecked() && marker.exists());
        assertFalse(new File(videos, ".nomedia").exists());
        // the hiding suffix is hidden (""): the files keep their names
        assertTrue(new File(folder, "0.jpg").exists());

        rows.performItemClick(null, 0, 0);
        ProgressDialog showing = (ProgressDialog) ShadowDialog.getLatestDialog();
        // Showing steps once per file, from 1 to 10, so each file is counted once.
        assertEquals(List.of(1, 2, 3, 4, 5, 6, 7, 8, 9, 10), progressUntilClosed(showing));
        assertFalse(images.isChecked() || marker.exists());
        // Every created file's path reached the media scanner, and nothing else did.
        assertEquals(files, new TreeSet<>(ShadowMediaScannerConnection.getSavedPaths()));
    }

    @Test
    public void aFolderTheHostHasNotMadeYetIsSwitchedWithoutACrash() throws Exception {
        try {
            ProcessExit.guard(() -> yo.yo(RuntimeEnvironment.getApplication()));
        } catch (RuntimeException stoppedAtAHiddenName) {
            // the bootstrap's own test covers where it stops
        }
        yo.setWALocaleManager(new LocaleManager(RuntimeEnvironment.getApplication()));
        HideMedia screen = Robolectric.buildActivity(HideMedia.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // no Media/Video folder: the switch's task has no file to count
        screen.getListView().performItemClick(null, 1, 0);
        ProgressDialog hiding = (ProgressDialog) ShadowDialog.getLatestDialog();
        // The loop's cap bounds the wait. The assert below is what fails if the dialog stays open.
        progressUntilClosed(hiding);
        assertFalse(hiding.isShowing());
    }
}
