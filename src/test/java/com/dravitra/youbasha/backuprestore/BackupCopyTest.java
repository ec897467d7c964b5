/*
 * Runs the backup flow end to end under Robolectric. After the add-on start it makes a daily
 * backup into the primary backup folder and adds a media subfolder and files to it. It then copies
 * that folder to the common folder from the backup screen's dialog. The copy runs off the main
 * thread behind a dialog, so the test polls the looper until the dialog closes. Last, it checks
 * the file chooser's extension and regex filters on the copy and checks that DirAdapter fails to
 * build a row.
 */
package com.dravitra.youbasha.backuprestore;

import android.app.Application;
import android.content.DialogInterface;
import android.os.Environment;
import android.os.Looper;

import com.dravitra.chat.ProcessExit;
import com.dravitra.chat.yo;
import com.dravitra.youbasha.task.utils;
import com.dravitra.youbasha.ui.YoSettings.BackupRestore;

import com.dravitra.youbasha.filechooser.internals.DirAdapter;
import com.dravitra.youbasha.filechooser.internals.ExtFileFilter;
import com.dravitra.youbasha.filechooser.internals.RegexFileFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

/** The backup copy from the backup screen's dialog, and the file chooser's filters and rows on the copied folder. */
@RunWith(RobolectricTestRunner.class)
public class BackupCopyTest {
    @Test
    public void theBackupIsCopiedFromTheBackupScreenToTheCommonFolderAndListedByTheChooser() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try {
            ProcessExit.guard(() -> yo.yo(app));
        } catch (RuntimeException stoppedAtAHiddenName) {
            // the bootstrap's own test covers where it stops
        }
        // Writing a value puts the settings file on disk, so its bytes can be compared with the
        // copy later.
        app.getSharedPreferences("yo_settings", 0).edit().putString("theme", "dark").commit();
        // the daily backup writes into the backup folder
        Controller.makeBackup(app, true);
        // primaryPath is the folder the backup call wrote into. The assert pins it to yo_backup on
        // external storage.
        File from = new File(Constants.primaryPath);
        assertEquals(new File(Environment.getExternalStorageDirectory(), "yo_backup").getPath(), from.getPath());
        // photo.JPG has an upper-case extension, and the assert below shows that
        // ExtFileFilter("jpg") still accepts it. README has no extension and passes none of the
        // filters.
        new File(from, "media").mkdirs();
        new File(from, "media/photo.JPG").createNewFile();
        new File(from, "README").createNewFile();

        // the backup screen's entry opens the backup dialog; its first choice copies the backup folder
        BackupRestore screen = Robolectric.buildActivity(BackupRestore.class).setup().get();
        // Runs work that the screen posted during setup before the first row is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        screen.getListView().performItemClick(null, 0, 0);
        // Row 0 opens the backup dialog, and its positive button starts the copy.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        File to = new File(Constants.commonPath);
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "yo_backup_common").getPath(), to.getPath());
        // The latest dialog is the copy's progress dialog. Polling up to 200 times at 20 ms gives
        // the copy about 4 s to finish.
        android.app.Dialog copying = ShadowDialog.getLatestDialog();
        for (int i = 0; i < 200 && copying.isShowing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The copied yo_settings.xml must match, byte for byte, the live settings file that
        // utils.getShpXML points at.
        assertArrayEquals(Files.readAllBytes(utils.getShpXML().toPath()), Files.readAllBytes(new File(to, "yo_settings.xml").toPath()));

        // Folders pass the extension filter too. So the top level yields media, and the media
        // folder yields photo.JPG.
        assertEquals(names("media", "photo.JPG"), names(to.listFiles(new ExtFileFilter("jpg")), new File(to, "media").listFiles(new ExtFileFilter("jpg"))));
        // With both flags false, folders pass along with the matching files. With the first flag
        // true, only the folder passes, even though ".*" matches every name.
        assertEquals(names("media", "yo_private.xml", "yo_settings.xml"), names(to.listFiles(new RegexFileFilter(false, false, ".*\\.xml"))));
        assertEquals(names("media"), names(to.listFiles(new RegexFileFilter(true, false, ".*"))));

        // a row's name field has a hidden name: its id is not in the row, which the list adapter reports by the id's name
        List<File> files = Arrays.asList(to.listFiles());
        DirAdapter adapter = new DirAdapter(screen, files, android.R.layout.simple_list_item_2);
        assertThrows(android.content.res.Resources.NotFoundException.class, () -> adapter.getView(0, null, new android.widget.FrameLayout(screen)));
    }

    /**
     * Builds the expected names. TreeSet makes the comparison ignore order and duplicates.
     */
    private static TreeSet<String> names(String... names) {
        return new TreeSet<>(Arrays.asList(names));
    }

    /**
     * Builds the actual names from any number of listings, flattened into one sorted set.
     */
    private static TreeSet<String> names(File[]... lists) {
        TreeSet<String> names = new TreeSet<>();
        for (File[] list : lists) {
            for (File f : list) {
                names.add(f.getName());
            }
        }
        return names;
    }
}
