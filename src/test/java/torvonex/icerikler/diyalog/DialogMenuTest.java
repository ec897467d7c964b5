package torvonex.icerikler.diyalog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dravitra.chat.ProcessExit;
import com.dravitra.chat.shp;
import com.dravitra.chat.yo;

import X.LocaleManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.Arrays;

import torvonex.anaekranlar.QuickReplyActivity;
import torvonex.anaekranlar.TopluMesajGondermeEkrani;
import torvonex.icerikler.hizliyanit.QuickReply;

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
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    private static void press(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void hiddenAccessDialogStoresTheChoice() {
        AlertDialog dialog = show(screen, "idHiddenAccess", null);
        assertEquals("Hidden chats access", shadowOf(dialog).getTitle().toString());
        assertEquals("Disable", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        assertTrue(shp.prefs.getBoolean("disable_hiddenchat_access", false));

        press(show(screen, "idHiddenAccess", null), DialogInterface.BUTTON_NEGATIVE);
        assertFalse(shp.prefs.getBoolean("disable_hiddenchat_access", true));
    }

    @Test
    public void resetWipesSettingsAndFilesThenRestarts() throws Exception {
        shp.prefs.edit().putInt("KayanBaloncukArkaplan", 1).commit();
        File theme = new File(yo.datafolder, "theme.xml");
        assertTrue(theme.createNewFile());
        AlertDialog dialog = show(screen, "idReset", null);
        assertEquals("Reset all settings and themes? The app restarts.", shadowOf(dialog).getMessage().toString());
        try {
            ProcessExit.guard(() -> press(dialog, DialogInterface.BUTTON_POSITIVE));
            fail("the app restarts");
        } catch (ProcessExit restarted) {
            // the restart ends the process
        }
        assertTrue(shp.prefs.getAll().isEmpty());
        assertFalse(theme.exists());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void deleteFromTheQuickRepliesRemovesThatReply() {
        QuickReply.save(Arrays.asList("hello", "on my way", "call me"));
        QuickReplyActivity replies = Robolectric.buildActivity(QuickReplyActivity.class).setup().get();
        ListView shown = (ListView) ((ViewGroup) replies.findViewById(android.R.id.content)).getChildAt(0);
        shown.getOnItemLongClickListener().onItemLongClick(shown, null, 1, 1);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Delete", shadowOf(dialog).getTitle().toString());
        assertEquals("Delete this quick reply?", shadowOf(dialog).getMessage().toString());
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals(Arrays.asList("hello", "call me"), QuickReply.load());
        assertEquals(2, shown.getAdapter().getCount());
    }

    @Test
    public void bulkAlertCannotBeDismissedAndRefusingLeavesTheScreen() {
        AlertDialog dialog = show(screen, "idBulkAlert", null);
        assertEquals("Warning", shadowOf(dialog).getTitle().toString());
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
        Intent picker = shadowOf(bulk).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        assertEquals("text/*", picker.getType());

        press(show(bulk, "idPickCSV", null), DialogInterface.BUTTON_NEGATIVE);
        Intent help = shadowOf(bulk).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, help.getAction());
        assertEquals("https://links.example/direct.php?link=G32nf", help.getDataString());
    }
}
