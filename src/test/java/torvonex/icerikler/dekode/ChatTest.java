/*
 * Drives the conversation-screen helper Chat the way the entry's text watcher does, through
 * onTextChanged and onClearEntry. It checks which saved quick replies are offered and when the
 * translate button shows. setUp stores three quick replies and builds a Conversation whose content
 * is a RelativeLayout holding a focused EditText and the translate button. The second test adds a
 * reply on QuickReplyActivity, sees it offered while typing, then deletes it through the
 * long-press dialog. A Chat is built after each change to the stored list.
 */
package torvonex.icerikler.dekode;

import X._0np;
import X._1mR;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.dravitra.Conversation;
import com.dravitra.R;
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

import java.util.Arrays;

import torvonex.anaekranlar.QuickReplyActivity;
import torvonex.icerikler.hizliyanit.QuickReply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The chat screen helper, driven as the host's entry text watcher drives it. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    private Conversation conversation;
    private View translate;
    private EditText entry;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        yo.setWALocaleManager(new LocaleManager(app));
        try {
            ProcessExit.guard(() -> yo.yo(app));
        } catch (RuntimeException stoppedAtAHiddenName) {
            // the bootstrap's own test covers where it stops
        }
        shp.prefs.edit().clear().commit();
        // Three replies are stored before any Chat is built, so they are the full list the helper
        // offers.
        QuickReply.save(Arrays.asList("On my way", "Call me later", "ok"));

        conversation = Robolectric.buildActivity(Conversation.class).setup().get();
        conversation.A00 = new _1mR();
        conversation.A00.A2u = new _0np("15550001");
        RelativeLayout layout = new RelativeLayout(conversation);
        layout.setId(R.id.conversation_layout);
        entry = new EditText(conversation);
        layout.addView(entry);
        translate = new ImageButton(conversation);
        translate.setId(R.id.translateme);
        layout.addView(translate);
        // The layout carries the conversation_layout id and the translate button its translateme
        // id.
        conversation.setContentView(layout);
        entry.requestFocus();
    }

    @Test
    public void typingOffersQuickRepliesAndTheTranslateButton() {
        Chat chat = new Chat(conversation);
        // Before anything is typed, the translate button is hidden.
        assertEquals(View.GONE, translate.getVisibility());

        chat.onTextChanged("c");
        // Lowercase c selects only the reply that starts with a capital C, so matching ignores
        // case; the other two replies contain no c.
        assertEquals(Arrays.asList("Call me later"), chat.idQuickReply.mMatches);
        assertEquals(View.VISIBLE, translate.getVisibility());
        // Picking the first offer replaces the entry text with that reply.
        chat.idQuickReply.onItemClick(null, null, 0, 0);
        assertEquals("Call me later", entry.getText().toString());

        chat.onTextChanged("");
        // The main looper is drained so that any work queued by the change has run before the list
        // and button are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(chat.idQuickReply.mMatches.isEmpty());
        assertEquals(View.GONE, translate.getVisibility());

        chat.onTextChanged("o");
        assertEquals(View.VISIBLE, translate.getVisibility());
        // Clearing the entry hides the button at once, with no looper drain.
        chat.onClearEntry();
        assertEquals(View.GONE, translate.getVisibility());
    }

    @Test
    public void aReplyAddedOnTheQuickRepliesScreenIsOfferedWhileTypingUntilDeleted() {
        QuickReplyActivity screen = Robolectric.buildActivity(QuickReplyActivity.class).setup().get();
        // The padded reply is stored trimmed, as the later match shows, and the blank entry is not
        // added, since the list then holds 3 + 1 = 4 items.
        for (String typed : new String[]{"  Thanks, see you ", " "}) {
            ((EditText) screen.findViewById(R.id.quick_reply_text)).setText(typed);
            screen.findViewById(R.id.quick_reply_add).performClick();
        }
        ListView list = screen.findViewById(R.id.quick_reply_list);
        assertEquals(4, list.getAdapter().getCount());
        Chat chat = new Chat(conversation);
        chat.onTextChanged("th");
        // Only the new reply contains th, so it is the single match.
        assertEquals(Arrays.asList("Thanks, see you"), chat.idQuickReply.mMatches);

        // Position 3 is the fourth row, which is the reply added above.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 3, 3);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Delete this quick reply?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming removes only that reply and saves the list, leaving the three from setUp in
        // their original order.
        assertEquals(Arrays.asList("On my way", "Call me later", "ok"), QuickReply.load());
        assertEquals(3, list.getAdapter().getCount());
        // A new Chat is built so that it reads the saved list after the deletion.
        chat = new Chat(conversation);
        chat.onTextChanged("th");
        assertTrue(chat.idQuickReply.mMatches.isEmpty());
    }
}
