package torvonex.icerikler.dekode;

import X._0np;
import X._1mR;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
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

import java.util.Arrays;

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
        conversation.setContentView(layout);
        entry.requestFocus();
    }

    @Test
    public void typingOffersQuickRepliesAndTheTranslateButton() {
        Chat chat = new Chat(conversation);
        assertEquals(View.GONE, translate.getVisibility());

        chat.onTextChanged("c");
        assertEquals(Arrays.asList("Call me later"), chat.idQuickReply.mMatches);
        assertEquals(View.VISIBLE, translate.getVisibility());
        chat.idQuickReply.onItemClick(null, null, 0, 0);
        assertEquals("Call me later", entry.getText().toString());

        chat.onTextChanged("");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(chat.idQuickReply.mMatches.isEmpty());
        assertEquals(View.GONE, translate.getVisibility());

        chat.onTextChanged("o");
        assertEquals(View.VISIBLE, translate.getVisibility());
        chat.onClearEntry();
        assertEquals(View.GONE, translate.getVisibility());
    }
}
