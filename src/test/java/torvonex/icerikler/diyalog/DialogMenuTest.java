/*
 * Shows DialogMenu's confirm dialogs on real screens and answers them through their buttons, then
 * checks what each answer stored, started, deleted or finished. The show helper opens a dialog by
 * its id string and returns the newest dialog. The press helper clicks a button and drains the
 * main looper so posted handlers run. The bulk-sending screen is also driven end to end: accepting
 * its warning leads to the CSV dialog. A picked file's numbers are then shown and sent with the
 * typed message, and the sends are recorded in dep.sent.
 */
package torvonex.icerikler.diyalog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.dravitra.R;
import com.dravitra.chat.ProcessExit;
import com.dravitra.chat.dep;
import com.dravitra.chat.shp;
import com.dravitra.chat.yo;
import com.whatsapp.jid.Jid;

import X.LocaleManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import torvonex.anaekranlar.TopluMesajGondermeEkrani;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The confirm dialogs, shown from their screens and answered as the user answers them. */
@RunWith(RobolectricTestRunner.class)
public class DialogMenuTest {
    private Application app;
    private Activity screen;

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
        screen = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private AlertDialog show(Activity on, String id, Object obj) {
        new DialogMenu(on, id, obj).showDialog();
        // showDialog returns nothing, so the dialog it showed is taken from Robolectric's record
        // of the latest one.
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    private static void press(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        // Button handlers may post work to the main thread, so the looper is drained before the
        // caller checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void hiddenAccessDialogStoresTheChoice() {
        AlertDialog dialog = show(screen, "idHiddenAccess", null);
        assertEquals("Hidden chats access", shadowOf(dialog).getTitle().toString());
        assertEquals("Disable", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        // The default false makes this prove that true was actually written.
        assertTrue(shp.prefs.getBoolean("disable_hiddenchat_access", false));

        press(show(screen, "idHiddenAccess", null), DialogInterface.BUTTON_NEGATIVE);
        // Here the default is true, so the check fails unless false was stored and not simply left
        // absent.
        assertFalse(shp.prefs.getBoolean("disable_hiddenchat_access", true));
    }

    @Test
    public void resetWipesSettingsAndFilesThenRestarts() throws Exception {
        shp.prefs.edit().putInt("KayanBaloncukArkaplan", 1).commit();
        File theme = new File(yo.datafolder, "theme.xml");
        // A stored setting and a file in the data folder give the reset something to remove.
        assertTrue(theme.createNewFile());
        AlertDialog dialog = show(screen, "idReset", null);
        assertEquals("Reset all settings and themes? The app restarts.", shadowOf(dialog).getMessage().toString());
        try {
            // The restart ends the process, which ProcessExit.guard turns into a thrown
            // ProcessExit; if nothing is thrown, the test fails.
            ProcessExit.guard(() -> press(dialog, DialogInterface.BUTTON_POSITIVE));
            fail("the app restarts");
        } catch (ProcessExit restarted) {
            // the restart ends the process
        }
        assertTrue(shp.prefs.getAll().isEmpty());
        assertFalse(theme.exists());
        // After the restart the settings are empty, the theme file is gone and the screen is
        // finishing.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void bulkAlertCannotBeDismissedAndRefusingLeavesTheScreen() {
        AlertDialog dialog = show(screen, "idBulkAlert", null);
        assertEquals("Warning", shadowOf(dialog).getTitle().toString());
        // The warning cannot be cancelled, so the user must choose one of its buttons; refusing
        // closes the screen.
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals("Continue", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        press(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void csvDialogPicksTheFileOrOpensTheHelpPage() {
        TopluMesajGondermeEkrani bulk = Robolectric.buildActivity(TopluMesajGondermeEkrani.class).setup().get();
        AlertDialog dialog = show(bulk, "idPickCSV", null);
        assertEquals("Pick a CSV file", shadowOf(dialog).getTitle().toString());
        assertFalse(shadowOf(dialog).isCancelable());
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        // Accepting starts a content picker for text files and waits for its result.
        Intent picker = shadowOf(bulk).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        assertEquals("text/*", picker.getType());

        press(show(bulk, "idPickCSV", null), DialogInterface.BUTTON_NEGATIVE);
        // Declining opens the help page in a viewer instead.
        Intent help = shadowOf(bulk).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, help.getAction());
        assertEquals("https://links.example/direct.php?link=G32nf", help.getDataString());
    }

    @Test
    public void bulkScreenSendsTheTypedMessageToEachNumberOfThePickedCsv() throws Exception {
        // dep.sent is static and collects every message sent, so it is emptied before counting.
        dep.sent.clear();
        // an empty file: no number, nothing sent (no progress shown)
        TopluMesajGondermeEkrani bulk = Robolectric.buildActivity(TopluMesajGondermeEkrani.class).setup().get();
        pickAndSend(bulk, "");
        assertEquals("", ((TextView) bulk.findViewById(R.id.bulk_numbers)).getText().toString());
        // With no numbers in the file, the progress dialog is never shown.
        assertFalse(ShadowDialog.getLatestDialog() instanceof ProgressDialog);

        bulk = Robolectric.buildActivity(TopluMesajGondermeEkrani.class).setup().get();
        // The header row yields no number, both comma and semicolon separate fields, and only
        // digits are kept, so +1 555 0001 becomes 15550001.
        pickAndSend(bulk, "name,number\nAnn,+1 555 0001\nBob;1-555-0002\n");
        assertEquals("15550001, 15550002", ((TextView) bulk.findViewById(R.id.bulk_numbers)).getText().toString());
        // Sending runs off the test thread, so the test polls up to 200 times at 10 ms, about two
        // seconds, for both sends.
        for (int i = 0; i < 200 && dep.sent.size() < 2; i++) {
            Thread.sleep(10);
        }
        assertEquals(2, dep.sent.size());
        // Each record holds the recipient Jid at index 1 and the message text at index 2.
        assertEquals("15550001", ((Jid) dep.sent.get(0)[1]).getRawString());
        assertEquals("15550002", ((Jid) dep.sent.get(1)[1]).getRawString());
        assertEquals("Meeting at 8", dep.sent.get(1)[2]);
    }

    /** Accepts the screen's warning, then picks {@code file} in the CSV dialog under it, types a message and sends it. */
    private void pickAndSend(TopluMesajGondermeEkrani bulk, String file) throws Exception {
        // The bulk screen opens its warning as soon as it starts, so that dialog is the newest
        // one.
        AlertDialog alert = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Warning", shadowOf(alert).getTitle().toString());
        press(alert, DialogInterface.BUTTON_POSITIVE);
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Accepting the warning leaves another dialog shown after the CSV one, so the CSV dialog
        // is taken second from the end.
        AlertDialog csv = (AlertDialog) shown.get(shown.size() - 2);
        assertTrue(csv.isShowing());
        assertEquals("Pick a CSV file", shadowOf(csv).getTitle().toString());
        press(csv, DialogInterface.BUTTON_POSITIVE);
        Intent picker = shadowOf(bulk).getNextStartedActivityForResult().intent;
        File picked = File.createTempFile("numbers", ".csv");
        Files.write(picked.toPath(), file.getBytes(StandardCharsets.UTF_8));
        // The temp file's URI is delivered as the picker's result, as if the user had chosen it.
        shadowOf(bulk).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        ((TextView) bulk.findViewById(R.id.bulk_message)).setText("Meeting at 8");
        bulk.findViewById(R.id.bulk_send).performClick();
    }
}
