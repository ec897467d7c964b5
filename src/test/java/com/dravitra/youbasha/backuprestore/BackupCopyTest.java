package com.dravitra.youbasha.backuprestore;

import android.app.Activity;
import android.os.Environment;
import android.os.Looper;

import com.dravitra.youbasha.filechooser.internals.DirAdapter;
import com.dravitra.youbasha.filechooser.internals.ExtFileFilter;
import com.dravitra.youbasha.filechooser.internals.RegexFileFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

/** The backup copy from the dialog, and the file chooser's filters and rows on the copied folder. */
@RunWith(RobolectricTestRunner.class)
public class BackupCopyTest {
    @Test
    public void theSecondBackupIsCopiedToTheCommonFolderAndListedByTheChooser() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File from = new File(Constants.secondaryPath);
        new File(from, "media").mkdirs();
        try (FileWriter w = new FileWriter(new File(from, "settings.xml"))) {
            w.write("<map />");
        }
        new File(from, "media/photo.JPG").createNewFile();
        new File(from, "README").createNewFile();

        // the dialog's second choice
        new BackupCopyClickListener(activity, 1).onClick(null, 0);
        File to = new File(Constants.commonPath);
        for (int i = 0; i < 200 && !new File(to, "media/photo.JPG").exists(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("<map />", new String(Files.readAllBytes(new File(to, "settings.xml").toPath())));
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "").getPath(), to.getPath());

        assertEquals(names("media", "photo.JPG"), names(to.listFiles(new ExtFileFilter("jpg")), new File(to, "media").listFiles(new ExtFileFilter("jpg"))));
        assertEquals(names("media", "settings.xml"), names(to.listFiles(new RegexFileFilter(false, false, ".*\\.xml"))));
        assertEquals(names("media"), names(to.listFiles(new RegexFileFilter(true, false, ".*"))));

        // a row's name field has a hidden name: its id is not in the row, which the list adapter reports by the id's name
        List<File> files = Arrays.asList(to.listFiles());
        DirAdapter adapter = new DirAdapter(activity, files, android.R.layout.simple_list_item_2);
        assertThrows(android.content.res.Resources.NotFoundException.class, () -> adapter.getView(0, null, new android.widget.FrameLayout(activity)));
    }

    private static TreeSet<String> names(String... names) {
        return new TreeSet<>(Arrays.asList(names));
    }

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
