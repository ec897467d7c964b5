package com.dravitra.chat;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.content.res.Resources;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.os.Looper;
import android.widget.TextView;

import com.dravitra.HomeActivity;
import com.dravitra.R;
import com.dravitra.conversationslist.ConversationsFragment;
import com.dravitra.conversationslist.HiddenConversationsActivity;
import com.dravitra.service.YoHiddenService;
import com.dravitra.youbasha.ui.lockV2.locktypes.Pattern;
import com.dravitra.youbasha.ui.lockV2.locktypes.Pin;
import com.whatsapp.jid.Jid;

import X.ChatRef;
import X.LocaleManager;
import X.Message;
import X.MessageKeyHolder;
import X.NotifyData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Hidden chats: the hooks the host calls, with the lock screens a user passes through. */
@RunWith(RobolectricTestRunner.class)
public class HiddenChatsTest {
    private Application app;
    private HomeActivity home;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        yo.setWALocaleManager(new LocaleManager(app));
        yo.setHOp(false);
    }

    /** The host's start, with these chats stored as hidden before it (null: none). */
    private void start(String storedHidden) {
        if (storedHidden != null)
            hiddenPrefs().edit().putString("", storedHidden).commit();
        YoBootstrapTest.newProcess();
        try {
            ProcessExit.guard(() -> yo.yo(app));
        } catch (RuntimeException stoppedAtTheHiddenDatabaseName) {
            // the bootstrap's own test covers where it stops; the hidden chats are loaded before that
        }
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        yo.homeAfter_setContentView(home);
        // its update check stores the build code under the one hidden key of the private prefs, which every
        // hidden-chat setting reads too: the user here has ticked none of those settings
        hiddenPrefs().edit().remove("").commit();
    }

    private SharedPreferences hiddenPrefs() {
        return app.getSharedPreferences("yo_private", 0); // the private prefs; every hidden-chat key is hidden: ""
    }

    private static ConversationsFragment selecting(String... jids) {
        ConversationsFragment fragment = new ConversationsFragment();
        for (String jid : jids)
            fragment.selectedItems.add(new ChatRef(jid));
        return fragment;
    }

    /** The host's chats-list menu with the item addHiOpt adds; a click on it as the menu delivers it. */
    private void clickHideItem(ConversationsFragment fragment) {
        Menu menu = new PopupMenu(home, new View(home)).getMenu();
        try {
            yo.addHiOpt(menu, fragment);
        } catch (Resources.NotFoundException iconOfAHiddenName) {
            // the item is in, with its listener; colouring its icon, looked up by a hidden name, fails
        }
        assertTrue(menu.performIdentifierAction(menu.getItem(0).getItemId(), 0));
    }

    @Test
    public void hideTwoChatsThenUnhideOneThroughTheLock() {
        start(null);
        ShortcutManager shortcuts = app.getSystemService(ShortcutManager.class);
        shortcuts.addDynamicShortcuts(Arrays.asList(
                new ShortcutInfo.Builder(app, "111@chat").setShortLabel("a").setIntent(new Intent(Intent.ACTION_VIEW)).build(),
                new ShortcutInfo.Builder(app, "333@chat").setShortLabel("c").setIntent(new Intent(Intent.ACTION_VIEW)).build()));
        ConversationsFragment list = selecting("111@chat", "222@chat");

        // no lock for the hidden chats yet: the item offers the lock types, and the PIN is set up
        clickHideItem(list);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Pin setUp = LockScreens.openPin(shadowOf(home).getNextStartedActivity());
        LockScreens.typePin(setUp, "1357");
        LockScreens.typePin(setUp, "1357");
        assertTrue(setUp.isFinishing());

        // now the item asks that PIN, and the result the host hands back hides the chats
        hideThroughThePin(list);

        assertTrue(yo.H3T("111@chat"));
        assertTrue(yo.H3T("222@chat"));
        assertEquals("[111@chat, 222@chat]", hiddenPrefs().getString("", null));
        assertEquals(Collections.singletonList("333@chat"), ids(shortcuts.getDynamicShortcuts()));
        assertTrue(home.isFinishing()); // home restarts without the hidden chats
        // a chat hidden again is listed once
        hideThroughThePin(selecting("111@chat"));
        assertEquals(Arrays.asList("111@chat", "222@chat"), raw(yo.H4N()));
        assertEquals("[111@chat, 222@chat]", hiddenPrefs().getString("", null));

        // unhide from the hidden chats screen
        yo.setHOp(true);
        HiddenConversationsActivity hidden = Robolectric.buildActivity(HiddenConversationsActivity.class).setup().get();
        yo.HiActv(hidden);
        clickHideItem(selecting("111@chat"));
        ShadowActivity.IntentForResult asked = shadowOf(hidden).getNextStartedActivityForResult();
        assertEquals(1281, asked.requestCode);
        Pin lock = LockScreens.openPin(asked.intent);
        LockScreens.typePin(lock, "1357");
        yo.Home_onActivityResult(asked.requestCode, shadowOf(lock).getResultCode(), null);

        assertFalse(yo.H3T("111@chat"));
        assertTrue(yo.H3T("222@chat"));
        assertEquals("[222@chat]", hiddenPrefs().getString("", null));
        assertEquals(Collections.singletonList("222@chat"), raw(yo.H4N())); // the chat handed in is another object
        assertTrue(hidden.isFinishing());
    }

    /** Taps the hide item, types the PIN on the lock it opens, and hands the result to yo as the host does. */
    private void hideThroughThePin(ConversationsFragment list) {
        clickHideItem(list);
        ShadowActivity.IntentForResult asked;
        do {
            asked = shadowOf(home).getNextStartedActivityForResult();
        } while (asked.requestCode != 1280); // past the home screen's restart
        Pin lock = LockScreens.openPin(asked.intent);
        LockScreens.typePin(lock, "1357");
        yo.Home_onActivityResult(asked.requestCode, shadowOf(lock).getResultCode(), null);
    }

    private static List<String> raw(List<ChatRef> chats) {
        List<String> raw = new ArrayList<>();
        for (ChatRef chat : chats)
            raw.add(chat.getRawString());
        return raw;
    }

    private static List<String> ids(List<ShortcutInfo> infos) {
        List<String> ids = new ArrayList<>();
        for (ShortcutInfo info : infos)
            ids.add(info.getId());
        return ids;
    }

    @Test
    public void aResultOtherThanUnlockedHidesNothing() {
        start(null);
        clickHideItem(selecting("111@chat")); // no lock: the chooser, nothing started for a result
        assertNull(shadowOf(home).getNextStartedActivityForResult());
        yo.Home_onActivityResult(1280, 0, null);
        assertFalse(yo.H3T("111@chat"));
        assertNull(hiddenPrefs().getString("", null));
    }

    @Test
    public void theHostsFiltersLeaveTheHiddenChatsOut() {
        start("[111@chat, 222@chat]");
        ChatRef hidden = new ChatRef("111@chat");
        ChatRef shown = new ChatRef("333@chat");
        Message message = new Message();
        MessageKeyHolder key = new MessageKeyHolder();
        key.chatJid = hidden;
        message.key = key;
        NotifyData notif = new NotifyData();
        notif.jid = new Jid("222@chat");

        assertTrue(yo.H3T(hidden));
        assertTrue(yo.H3T(hidden, app));
        assertTrue(yo.H3T((Jid) hidden));
        assertTrue(yo.H3T(message));
        assertTrue(yo.H3T(notif));
        assertFalse(yo.H3T(shown));
        assertFalse(yo.H3T((String) null));
        // the tabs: a hidden chat is in neither; with the hidden group markers ("") every jid reads as a group
        assertFalse(yo.H3G(hidden));
        assertTrue(yo.H3G(shown));
        assertFalse(yo.H3P(hidden));
        assertFalse(yo.H3P(shown));

        assertEquals(Arrays.asList("111@chat", "222@chat"), raw(yo.H4N()));
        Set<ChatRef> set = new HashSet<>();
        yo.HCoN(set);
        assertEquals(2, set.size());
        List<Number> tabs = new ArrayList<>(Arrays.asList(1, 2));
        yo.HFRe(tabs);
        assertEquals(Arrays.asList(200, 500, 300, 400, 600), tabs);

        // the call log: the key's end is cut at a hidden separator, "" here, which runs past the end
        LinkedHashMap<String, Object> calls = new LinkedHashMap<>();
        yo.H5CallsN(calls);
        calls.put("111@chat", 1);
        assertThrows(StringIndexOutOfBoundsException.class, () -> yo.H5CallsN(calls));

        // the forward list reads the hidden key of the private prefs, which holds the list, and the title click
        // the hidden key of the settings, which holds nothing: both off
        assertFalse(yo.showHiddenInForward());
        assertFalse(yo.disableClickToOpenHiddenChats());
    }

    @Test
    public void aHiddenChatsNotificationIsSuppressedAndAnotherShown() {
        start("[111@chat]");
        NotifyData hidden = new NotifyData();
        hidden.jid = new Jid("111@chat");
        NotifyData other = new NotifyData();
        other.jid = new Jid("333@chat");

        assertTrue(yo.HNoNotif(hidden));
        // the "new hidden message" flag, under the one hidden key that every effect pref reads too: so the
        // service starts; the vibrator, looked up by a hidden service name, is null, and the chat stays hidden
        assertTrue(hiddenPrefs().getBoolean("", false));
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(YoHiddenService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(YoHiddenService.class, service).create().startCommand(0, 1);
        Notification posted = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals("New message", posted.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(R.drawable.ic_app, posted.getSmallIcon().getResId());
        assertEquals(yo.pname, yo.HNotifTitle(hidden, "Alice"));

        assertFalse(yo.HNoNotif(other));
        assertNull(shadowOf(app).getNextStartedService());
        assertEquals("Bob", yo.HNotifTitle(other, "Bob"));
    }

    @Test
    public void theHomeTitleOpensTheHiddenChatsBehindTheirLock() {
        start("[111@chat]");
        ViewGroup toolbar = home.findViewById(R.id.toolbar);
        TextView title = (TextView) toolbar.getChildAt(0);
        yo.H1(toolbar, home);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));

        // no lock yet: the lock types are offered, and a pattern is set up
        title.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Pattern setUp = LockScreens.openPattern(shadowOf(home).getNextStartedActivity());
        LockScreens.drawPattern(setUp, 0, 1, 2, 5);
        LockScreens.drawPattern(setUp, 0, 1, 2, 5);
        assertTrue(setUp.isFinishing());

        title.performClick();
        Pattern lock = LockScreens.openPattern(shadowOf(home).getNextStartedActivity());
        LockScreens.drawPattern(lock, 0, 3, 6, 7);
        assertFalse(lock.isFinishing());
        assertNull(shadowOf(lock).getNextStartedActivity());
        LockScreens.drawPattern(lock, 0, 1, 2, 5);
        assertTrue(lock.isFinishing());
        Intent opened = shadowOf(lock).getNextStartedActivity();
        assertEquals(HiddenConversationsActivity.class.getName(), opened.getComponent().getClassName());

        HiddenConversationsActivity screen = Robolectric.buildActivity(HiddenConversationsActivity.class, opened).setup().get();
        yo.HiActv(screen);
        assertEquals(WaCore.formatTitle(yo.pname).toString(), screen.getTitle().toString());
    }

    @Test
    public void eachHiddenChatSettingIsSavedWhenTicked() {
        start(null);
        yo.showHChatsSettings(home);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(5, dialog.getListView().getCount());
        shadowOf(dialog).clickOnItem(2);
        assertTrue(hiddenPrefs().getBoolean("", false)); // all five keys are the one hidden key
        shadowOf(dialog).clickOnItem(2);
        assertFalse(hiddenPrefs().getBoolean("", true));
    }
}
