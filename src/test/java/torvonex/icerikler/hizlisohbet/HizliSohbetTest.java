/*
 * Drives the quick chat dialog under Robolectric. Each test opens it on a bare activity, types a
 * number and a message, clicks one of its card buttons and checks where the input went: an Intent
 * for the chat screen, the static fields that VoipCaller.call fills, or the list dep.sent. setUp
 * clears the preferences, that list and those fields before every test, so no choice or recorded
 * call carries over from one test to the next.
 */
package torvonex.icerikler.hizlisohbet;

import X.VoipCaller;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.dravitra.Conversation;
import com.dravitra.chat.ProcessExit;
import com.dravitra.chat.shp;
import com.dravitra.chat.yo;

import X.LocaleManager;

import org.junit.Before;
import com.dravitra.chat.dep;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The quick chat dialog, opened from a screen as the user opens it. */
@RunWith(RobolectricTestRunner.class)
public class HizliSohbetTest {
    private Application app;
    private Activity screen;
    /**
     * Replaced on each open; the tests read its view fields directly.
     */
    private HizliSohbet quick;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        yo.setWALocaleManager(new LocaleManager(app));
        // Any RuntimeException from the guarded bootstrap call is caught and ignored, so the
        // clearing and activity setup below still run.
        try {
            ProcessExit.guard(() -> yo.yo(app));
        } catch (RuntimeException stoppedAtAHiddenName) {
            // the bootstrap's own test covers where it stops
        }
        // commit writes the clear at once, so a keep-open choice stored by one test cannot reach
        // the next dialog.
        shp.prefs.edit().clear().commit();
        dep.sent.clear();
        VoipCaller.lastJid = null;
        VoipCaller.lastVideo = null;
        screen = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Builds and shows a fresh dialog, then fills both fields; the returned dialog lets callers
     * check isShowing after a click.
     */
    private AlertDialog open(String number, String message) {
        quick = new HizliSohbet(screen);
        quick.show();
        quick.mInputNumber.setText(number);
        quick.mInputPesan.setText(message);
        return quick.mDialog;
    }

    @Test
    public void quickChatOpensTheChatWithTheTypedMessage() {
        AlertDialog dialog = open("+1 555 0001", "hello");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Number with country code", quick.mInputNumber.getHint().toString());
        assertEquals("Message", quick.mInputPesan.getHint().toString());
        String[] words = {"Voice call", "Video call", "Chat", "Send", "Cancel"};
        CardView[] cards = {quick.mButtonCall, quick.mButtonVideo, quick.mButtonChat, quick.mButtonSend, quick.mButtonCancel};
        for (int i = 0; i < cards.length; i++) {
            // words and cards are parallel arrays, and each card's first child is its label.
            assertEquals(words[i], ((TextView) cards[i].getChildAt(0)).getText().toString());
            assertTrue(words[i], cards[i].getHeight() > 0);
        }
        quick.mButtonChat.performClick();
        Intent chat = shadowOf(app).getNextStartedActivity();
        assertEquals(Conversation.class.getName(), chat.getComponent().getClassName());
        // "+1 555 0001" arrives as "15550001": the plus sign and spaces are gone from the jid
        // extra.
        assertEquals("15550001", chat.getStringExtra("jid"));
        assertTrue(chat.getBooleanExtra("quickchat", false));
        assertEquals("hello", chat.getStringExtra("quick_msg"));
        // The chat button closes the dialog, because setUp cleared the keep-open choice.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void callVideoAndSendGoToTheTypedNumber() {
        open("15550001", "hi");
        quick.mButtonCall.performClick();
        assertEquals("15550001", VoipCaller.lastJid.getRawString());
        assertFalse(VoipCaller.lastVideo);
        quick.mButtonVideo.performClick();
        assertTrue(VoipCaller.lastVideo);
        quick.mButtonSend.performClick();
        // Each sent entry is an array with the jid at index 1 and the text at index 2.
        assertEquals("15550001", ((com.whatsapp.jid.Jid) dep.sent.get(0)[1]).getRawString());
        assertEquals("hi", dep.sent.get(0)[2]);
    }

    @Test
    public void shortNumbersLeadingZerosAndEmptyMessagesAreRefused() {
        // A four-digit number is refused by both call and send without any toast.
        AlertDialog dialog = open("5550", "hi");
        quick.mButtonCall.performClick();
        quick.mButtonSend.performClick();
        assertNull(VoipCaller.lastJid);
        assertTrue(dep.sent.isEmpty());
        assertEquals(0, ShadowToast.shownToastCount());

        // Eight digits, but a leading zero: the call is refused and one toast is shown.
        quick.mInputNumber.setText("05550001");
        quick.mButtonCall.performClick();
        assertNull(VoipCaller.lastJid);
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("", ShadowToast.getTextOfLatestToast());

        // A valid number with an empty message: send is refused with a second toast, and the
        // dialog stays open.
        quick.mInputNumber.setText("15550001");
        quick.mInputPesan.setText("");
        quick.mButtonSend.performClick();
        assertTrue(dep.sent.isEmpty());
        assertEquals(2, ShadowToast.shownToastCount());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void keepOpenChoiceIsStoredAndKeepsTheDialogOpen() {
        AlertDialog dialog = open("15550001", "hi");
        // Ticking the box stores the choice at once, before any button is clicked.
        quick.mCheckView.setChecked(true);
        assertTrue(shp.prefs.getBoolean("herzaman_goster_hizlisohbet", false));
        quick.mButtonSend.performClick();
        assertTrue(dialog.isShowing());

        dialog.dismiss();
        AlertDialog next = open("15550001", "hi");
        // A new dialog reads the stored choice back into its checkbox.
        assertTrue(quick.mCheckView.isChecked());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(shadowOf(next).isCancelable());
    }
}
