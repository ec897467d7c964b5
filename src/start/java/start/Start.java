package start;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.view.Menu;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.dravitra.HomeActivity;
import com.dravitra.chat.Conversation;
import com.dravitra.chat.PrivacyToggleListener;
import com.dravitra.chat.ProcessExit;
import com.dravitra.chat.yo;
import com.dravitra.youbasha.task.utils;
import com.dravitra.youbasha.ui.activity.CallsPrivacy;
import com.dravitra.youbasha.ui.activity.FMNewsActivity;
import com.dravitra.youbasha.ui.activity.SwipeBackController;
import com.dravitra.youbasha.ui.activity.VoiceNoteSounds;
import com.dravitra.youbasha.ui.activity.specPrivacy;
import com.whatsapp.jid.Jid;
import com.dravitra.R;
import com.dravitra.chat.dep;
import com.dravitra.yo.contacts.LogViewerActivity;
import com.dravitra.yo.massmsger.MassSender;
import com.dravitra.yo.massmsger.SavedCollections;
import com.dravitra.chat.LockScreens;
import com.dravitra.conversationslist.ConversationsFragment;
import com.dravitra.conversationslist.HiddenConversationsActivity;
import com.dravitra.youbasha.ui.lockV2.LockOptions;
import com.dravitra.youbasha.ui.lockV2.LockUtils;
import com.dravitra.youbasha.ui.lockV2.locktypes.Pin;

import X.ChatRef;

import X.LocaleManager;
import X.NotifyData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start example: plays the host app's part. It starts the add-on as the app does at its
 * start (the first start and the next one), then opens the home screen and calls the home hooks
 * on it, printing what each step did: the preferences it wrote, the views it changed, and where
 * it stopped when a hidden name ended it.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    private Application app;

    @Test
    public void run() {
        app = RuntimeEnvironment.getApplication();
        yo.setWALocaleManager(new LocaleManager(app));

        step("first start: yo.yo(application context)", () -> yo.yo(app));
        step("next start: yo.yo(application context)", () -> yo.yo(app));

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        LinearLayout toolbar = new LinearLayout(home);
        TextView title = new TextView(home);
        title.setText("Chats");
        toolbar.addView(title);
        home.setContentView(toolbar);
        int statusBar = home.getWindow().getStatusBarColor();
        int navBar = home.getWindow().getNavigationBarColor();

        step("home: yo.homeAfter_setContentView(home)", () -> yo.homeAfter_setContentView(home));
        System.out.println("  home set: " + (yo.Homeac == home) + "; status bar " + hex(statusBar) + " -> "
                + hex(home.getWindow().getStatusBarColor()) + "; navigation bar " + hex(navBar) + " -> "
                + hex(home.getWindow().getNavigationBarColor()) + "; title '" + home.getTitle() + "'");
        step("home: yo.homeAfter_onResume(home)", () -> yo.homeAfter_onResume(home));
        step("home: yo.H1(toolbar, home), then the posted title set-up", () -> {
            yo.H1(toolbar, home);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        });
        System.out.println("  title captured: " + (yo.homeActionbarTitle == title)
                + "; a click on it opens the hidden chats: " + title.hasOnClickListeners());

        activityScreens();
        step("user: open the presence log viewer", () -> Robolectric.buildActivity(LogViewerActivity.class).setup());
        step("user: open the saved recipient collections", () -> Robolectric.buildActivity(SavedCollections.class).setup());
        step("user: a new bulk message to two picked contacts, then saved as a collection", this::massSend);
        // hidden chats: the chats list's hide item, through the lock; then unhide from the hidden chats screen
        ConversationsFragment list = new ConversationsFragment();
        list.selectedItems.add(new ChatRef("111@chat"));
        list.selectedItems.add(new ChatRef("222@chat"));
        Menu menu = new PopupMenu(home, title).getMenu();
        step("chats list: yo.addHiOpt(menu, fragment) with 111@chat and 222@chat selected", () -> yo.addHiOpt(menu, list));
        step("user: taps the hide item (no lock yet), picks the PIN in the chooser, types 1357 twice", () -> {
            menu.performIdentifierAction(menu.getItem(0).getItemId(), 0);
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
            Pin pin = LockScreens.openPin(shadowOf(home).getNextStartedActivity());
            LockScreens.typePin(pin, "1357");
            LockScreens.typePin(pin, "1357");
        });
        System.out.println("  lock of the hidden chats: " + LockUtils.getLockTypeByJID(yo.hideJidCode));
        step("user: taps the hide item, types 1357; the host hands the result to yo.Home_onActivityResult",
                () -> unlockFor(home, menu));
        System.out.println("  hidden: 111@chat " + yo.H3T("111@chat") + ", 222@chat " + yo.H3T("222@chat")
                + ", 333@chat " + yo.H3T("333@chat"));
        NotifyData hiddenNotif = new NotifyData();
        hiddenNotif.jid = new ChatRef("111@chat");
        NotifyData otherNotif = new NotifyData();
        otherNotif.jid = new ChatRef("333@chat");
        step("host: yo.HNoNotif(notification of 111@chat), then of 333@chat", () -> System.out.println(
                "  suppressed: " + yo.HNoNotif(hiddenNotif) + ", " + yo.HNoNotif(otherNotif)
                        + "; service started: " + shadowOf(app).getNextStartedService()));
        HiddenConversationsActivity hiddenScreen = Robolectric.buildActivity(HiddenConversationsActivity.class).setup().get();
        ConversationsFragment hiddenList = new ConversationsFragment();
        hiddenList.selectedItems.add(new ChatRef("111@chat"));
        Menu hiddenMenu = new PopupMenu(hiddenScreen, title).getMenu();
        step("hidden chats screen: yo.HiActv(screen)", () -> yo.HiActv(hiddenScreen));
        step("hidden chats screen: yo.setHOp(true), yo.addHiOpt(menu, fragment) with 111@chat", () -> {
            yo.setHOp(true);
            yo.addHiOpt(hiddenMenu, hiddenList);
        });
        step("user: taps the unhide item, types 1357; the result goes to yo.Home_onActivityResult",
                () -> unlockFor(hiddenScreen, hiddenMenu));
        System.out.println("  hidden: 111@chat " + yo.H3T("111@chat") + ", 222@chat " + yo.H3T("222@chat"));

        // the app lock: the launcher and notifications go through the lock once it is set and switched on
        step("user: sets the app's PIN 2468 (lock options without a chat)", () -> {
            Pin pin = LockScreens.openPin(new Intent(app, Pin.class)
                    .putExtra("", new LockOptions().setChangePass(true).setJustCloseAfterSuccess(true).getBundle()));
            LockScreens.typePin(pin, "2468");
            LockScreens.typePin(pin, "2468");
        });
        System.out.println("  yo.isAppLocked() " + yo.isAppLocked() + "; yo.getLaunchClassName() " + yo.getLaunchClassName()
                + "; yo.notifIn(chat intent) opens " + yo.notifIn(new Intent(app, com.dravitra.Conversation.class)).getComponent().getShortClassName());
        chatHooks();
        autoschedreply();
        step("home: the user opens quick chat, types a number and a message, taps 'chat'", () -> {
            torvonex.icerikler.hizlisohbet.HizliSohbet quick = new torvonex.icerikler.hizlisohbet.HizliSohbet(home);
            quick.show();
            android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            ((android.widget.EditText) dialog.findViewById(com.dravitra.R.id.mInputNumber)).setText("+1 555 0001");
            ((android.widget.EditText) dialog.findViewById(com.dravitra.R.id.mInputPesan)).setText("hello");
            dialog.findViewById(com.dravitra.R.id.mButtonChat).performClick();
            android.content.Intent chat = shadowOf(app).getNextStartedActivity();
            System.out.println("  started " + chat.getComponent().getShortClassName() + " with jid '"
                    + chat.getStringExtra("jid") + "', message '" + chat.getStringExtra("quick_msg")
                    + "'; dialog still open: " + dialog.isShowing());
        });
        step("home: a layout builds the floating bubble button", () -> {
            torvonex.icerikler.sohbet.KayanBaloncukButonu fab = new torvonex.icerikler.sohbet.KayanBaloncukButonu(home);
            System.out.println("  " + fab.getChildCount() + " icon view; background " + fab.getBackground()
                    .getClass().getSimpleName() + "; elevation " + fab.getElevation() + " px");
        });
        settings();
        youbashaRest(home);
        statusStrip(home);
    }

    /** The colour picker, the theme store and a media folder hidden from the gallery, as the user starts them. */
    private void youbashaRest(HomeActivity home) {
        step("settings: the user taps a colour pref", () -> new com.dravitra.chat.ColorPref(home, null).onClick());
        step("user: opens the theme store", () -> {
            Activity store = Robolectric.buildActivity(com.dravitra.youbasha.ui.themeserver.OnThemesActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            System.out.println("  themes listed: " + ((android.widget.ListView) ((ViewGroup) store.findViewById(android.R.id.content)).getChildAt(0)).getCount());
        });
        step("user: hides a media folder from the gallery, then shows it again", () -> {
            File folder = new File(app.getExternalFilesDir(null), "Pictures");
            folder.mkdirs();
            File marker = new File(folder, ".nomedia");
            try {
                new File(folder, "a.jpg").createNewFile();
                new com.dravitra.youbasha.task.UpdateMediaStore(home, 222, folder.getPath(), marker, true, false).execute().get();
                shadowOf(Looper.getMainLooper()).idle();
                System.out.println("  marker after hiding: " + marker.exists());
                new com.dravitra.youbasha.task.UpdateMediaStore(home, 222, folder.getPath(), marker, false, false).execute().get();
                shadowOf(Looper.getMainLooper()).idle();
                System.out.println("  marker after showing: " + marker.exists() + "; scanned "
                        + org.robolectric.shadows.ShadowMediaScannerConnection.getSavedPaths());
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
    }

    /** The host's status strip on the home screen: found, then fed the unseen and the seen statuses. */
    private void statusStrip(HomeActivity home) {
        step("host: sets up the home status strip and feeds it one unseen and two seen contacts", () -> {
            com.dravitra.youbasha.ui.views.IGStatusesView strip = new com.dravitra.youbasha.ui.views.IGStatusesView(home, null);
            strip.setId(yo.getID("", ""));
            home.setContentView(strip);
            // the user has switched the strip on in the settings (its pref key is hidden: "")
            com.dravitra.chat.shp.prefs.edit().putBoolean("", true).commit();
            yo.setIGStatusView();
            System.out.println("  strip found: " + (yo.mIGStatusesView == strip) + "; adapter " + strip.getAdapter());
            yo.setUSList(Arrays.asList(statusRow("111@chat", 3, 2)));
            yo.setSSList(Arrays.asList(statusRow("222@chat", 1, 0), statusRow("333@chat", 2, 0)));
            System.out.println("  rows: " + strip.getAdapter().getItemCount() + " (one's own first)");
            strip.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
            strip.layout(0, 0, 400, 100);
        });
    }

    private static X._57B statusRow(String jid, int count, int unseen) {
        X._57B row = new X._57B();
        row.A01 = new X._35j();
        row.A01.A0B = new com.whatsapp.jid.UserJid(jid);
        row.A01.A01 = count;
        row.A01.A00 = unseen;
        return row;
    }

    /** The screens of youbasha.ui.activity, as the user opens and uses them. */
    private void activityScreens() {
        step("calls privacy: the screen opened, its first option tapped", () -> {
            Activity calls = Robolectric.buildActivity(CallsPrivacy.class).setup().get();
            ViewGroup scroll = (ViewGroup) ((ViewGroup) calls.findViewById(android.R.id.content)).getChildAt(0);
            ViewGroup rows = (ViewGroup) scroll.getChildAt(0);
            rows.getChildAt(0).performClick();
            System.out.println("  " + rows.getChildCount() + " options; host's list of blocked callers: "
                    + CallsPrivacy.getActiveList());
        });
        step("chat info: the chat's own privacy switched on, a choice ticked, OK", () -> {
            Activity chatInfo = Robolectric.buildActivity(Activity.class, new Intent().putExtra("", "15550001111@s.example")).setup().get();
            Conversation.setChatInfo(chatInfo);
            // the switch as Conversation.bindPrivacySwitches wires it (its view's name is hidden)
            specPrivacy privacy = new specPrivacy(chatInfo, yo.getCurr_sJid());
            SwitchCompat sw = new SwitchCompat(chatInfo);
            privacy.setSW(sw);
            sw.setOnCheckedChangeListener(new PrivacyToggleListener(privacy, 3));
            sw.setChecked(true);
            AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
            shadowOf(dialog).clickOnItem(0);
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("  chat's own privacy on (yo.wantsSpecific): " + yo.wantsSpecific());
        });
        step("voice-note effects: the screen opened", () -> Robolectric.buildActivity(VoiceNoteSounds.class).setup());
        step("announcement: the viewer opened from the header, without media, 5 s", () -> {
            FMNewsActivity news = Robolectric.buildActivity(FMNewsActivity.class, new Intent().putExtra("", 0L)).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5100));
            ProgressBar bar = (ProgressBar) ((ViewGroup) ((ViewGroup) news.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
            System.out.println("  bar " + bar.getProgress() + "/" + bar.getMax() + "; closed: " + news.isFinishing());
        });
        com.dravitra.Conversation chat = Robolectric.buildActivity(com.dravitra.Conversation.class).setup().get();
        chat.jid = new Jid("15550001111@s.example");
        step("chat: Conversation.after_onStart(chat)", () -> Conversation.after_onStart(chat));
        System.out.println("  swipe-back set up: " + (Conversation.getswp() != null));
        step("chat: swipe-back as after_onStart sets it up when on; a swipe from the left edge", () -> {
            SwipeBackController swipe = new SwipeBackController(chat);
            utils.modifyActivityForSwipeBack(chat);
            View content = ((ViewGroup) chat.getWindow().getDecorView()).getChildAt(0);
            long now = SystemClock.uptimeMillis();
            swipe.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5f, 300f, 0));
            swipe.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 5f + content.getWidth() / 2f, 300f, 0));
            swipe.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5f + content.getWidth() / 2f, 300f, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            System.out.println("  content moved " + content.getTranslationX() + " of " + content.getWidth()
                    + "; chat closed: " + chat.isFinishing());
        });
    }

    /** The chat screen's hooks (chat/Conversation), as the host's chat screen, rows and notifications call them. */
    private void chatHooks() {
        com.dravitra.Conversation chat = Robolectric.buildActivity(com.dravitra.Conversation.class,
                new Intent().putExtra("", "15550001111@s.example")).setup().get();
        chat.jid = new Jid("15550001111@s.example");
        step("chat: Conversation.after_onStart(chat); the lock it asks for gets the PIN 1357; after_onActivityResult", () -> {
            try {
                Conversation.after_onStart(chat);
            } finally {
                ShadowActivity.IntentForResult asked = shadowOf(chat).getNextStartedActivityForResult();
                System.out.println("  chat's key '" + yo.getCurr_sJid() + "' locked: " + LockUtils.isJIDLocked(yo.getCurr_sJid())
                        + "; lock started: " + (asked == null ? "none" : asked.intent.getComponent().getShortClassName() + ", request " + asked.requestCode));
                if (asked != null) {
                    Pin pin = LockScreens.openPin(asked.intent);
                    LockScreens.typePin(pin, "1357");
                    Conversation.after_onActivityResult(asked.requestCode, shadowOf(pin).getResultCode(), null);
                    System.out.println("  lock result " + shadowOf(pin).getResultCode() + "; chat closed: " + chat.isFinishing());
                }
            }
        });
        step("chat: Conversation.after_onResume(chat)", () -> Conversation.after_onResume(chat));
        step("notifications: Conversation.pNotifi for 222@chat (hidden) and 333@chat", () -> {
            for (String jid : new String[]{"222@chat", "333@chat"}) {
                X.FMessage m = new X.FMessage();
                m.key = new X.MessageKey();
                m.key.remoteJid = new Jid(jid);
                System.out.println("  " + jid + ": '" + Conversation.pNotifi(m, "new message") + "'");
            }
        });
        step("chat: Conversation.after_onCreateOptionsMenu(menu); addConvoActionMenu with one media message; its item tapped", () -> {
            Menu options = new PopupMenu(chat, new View(chat)).getMenu();
            Conversation.after_onCreateOptionsMenu(options);
            shadowOf(Looper.getMainLooper()).idle();
            Menu actions = new PopupMenu(chat, new View(chat)).getMenu();
            X.MessageWrapper media = new X.MessageWrapper();
            media.mediaData = new com.whatsapp.MediaData();
            media.mediaData.file = new File(app.getFilesDir(), "a.jpg");
            Conversation.addConvoActionMenu(actions, new java.util.HashMap<>(), new ArrayList<>(Arrays.asList(media, new X.FMessage())));
            actions.performIdentifierAction(actions.getItem(0).getItemId(), 0);
            Intent chooser = shadowOf(chat).getNextStartedActivity();
            System.out.println("  options items: " + options.size() + "; action items: " + actions.size() + "; started "
                    + chooser.getAction() + " sharing " + ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableArrayListExtra(""));
        });
        step("chat: Conversation.showCopyDialog(), copy tapped", () -> {
            Conversation.showCopyDialog();
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            android.content.ClipboardManager clip = (android.content.ClipboardManager) app.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
            System.out.println("  copied '" + clip.getPrimaryClip().getItemAt(0).getText() + "'");
        });
        step("row: Conversation.AddDoubleTapToLike(row), a double tap", () -> {
            X.ListItem row = new X.ListItem(chat);
            row.fMessage = new X.FMessage();
            Conversation.AddDoubleTapToLike(row);
            long t = SystemClock.uptimeMillis();
            for (long at : new long[]{t, t + 100}) {
                row.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, 10f, 10f, 0));
                row.dispatchTouchEvent(MotionEvent.obtain(at, at + 10, MotionEvent.ACTION_UP, 10f, 10f, 0));
            }
            System.out.println("  double tap attached: " + (shadowOf(row).getOnTouchListener() != null) + "; reacted to the row's message: "
                    + (chat.reactedMessage == row.fMessage) + " with '" + chat.reaction + "'");
        });
        step("chat: Conversation.after_onDestroy(chat)", () -> Conversation.after_onDestroy(chat));
    }

    /** The bulk sender opened as the list's "new" button opens it: pick, write, send, save. */
    private void massSend() {
        MassSender sender = Robolectric.buildActivity(MassSender.class,
                new Intent(app, MassSender.class).putExtra("", true)).setup().get();
        sender.findViewById(R.id.mass_recipients).performClick();
        Intent pick = shadowOf(sender).getNextStartedActivityForResult().intent;
        shadowOf(sender).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("",
                new ArrayList<>(Arrays.asList("111@s.net", "222@s.net"))));
        ((TextView) sender.findViewById(R.id.mass_message)).setText("Meeting at 8");
        sender.findViewById(R.id.mass_send).performClick();
        for (int i = 0; i < 200 && dep.sent.size() < 2; i++) {
            SystemClock.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        for (Object[] sent : dep.sent) {
            System.out.println("  asked the host to send '" + sent[2] + "' to " + sent[1]);
        }
        System.out.println("  toast after sending: '" + ShadowToast.getTextOfLatestToast() + "'");
        ((TextView) sender.findViewById(R.id.mass_title)).setText("Team");
        sender.findViewById(R.id.mass_save).performClick();
    }

    /** Taps the menu's item, types the PIN on the lock it opens for a result, and hands the result to yo as the host does. */
    private static void unlockFor(Activity from, Menu menu) {
        menu.performIdentifierAction(menu.getItem(0).getItemId(), 0);
        ShadowActivity.IntentForResult asked = shadowOf(from).getNextStartedActivityForResult();
        Pin pin = LockScreens.openPin(asked.intent);
        LockScreens.typePin(pin, "1357");
        System.out.println("  request " + asked.requestCode + ", lock result " + shadowOf(pin).getResultCode());
        yo.Home_onActivityResult(asked.requestCode, shadowOf(pin).getResultCode(), null);
    }

    /** Auto-reply rules and scheduled messages: the screens as a user opens them, the alarm's broadcast. */
    private void autoschedreply() {
        for (Class<? extends android.app.Activity> screen : java.util.Arrays.asList(
                com.dravitra.yo.autoschedreply.Auto_message.class, com.dravitra.yo.autoschedreply.AutoMsg.class,
                com.dravitra.yo.autoschedreply.ListMessages.class, com.dravitra.yo.autoschedreply.AddMessage.class)) {
            step("open " + screen.getSimpleName() + " from an intent",
                    () -> Robolectric.buildActivity(screen, new android.content.Intent(app, screen)).setup());
        }
        step("the scheduled-message alarm: Receiver.onReceive",
                () -> new com.dravitra.yo.autoschedreply.Receiver().onReceive(app,
                        new android.content.Intent(app, com.dravitra.yo.autoschedreply.Receiver.class)));
        System.out.println("  messages handed to the host's send: " + com.dravitra.chat.dep.sent.size());
    }

    /** The settings screens as a user opens them: the hubs, a preview screen, clear cache, a style pick. */
    private void settings() {
        step("open the settings hub (Universal) and tap each row", () -> {
            com.dravitra.youbasha.ui.YoSettings.Universal hub = Robolectric.buildActivity(
                    com.dravitra.youbasha.ui.YoSettings.Universal.class).setup().get();
            ViewGroup rows = hub.findViewById(R.id.universal_rows);
            for (int i = 0; i < rows.getChildCount(); i++) {
                rows.getChildAt(i).performClick();
                System.out.println("  row " + i + " opened " + shadowOf(hub).getNextStartedActivity().getComponent().getShortClassName());
            }
        });
        for (Class<? extends Activity> screen : Arrays.asList(com.dravitra.youbasha.ui.YoSettings.Home.class,
                com.dravitra.youbasha.ui.YoSettings.HomeFAB.class, com.dravitra.youbasha.ui.YoSettings.UniversalStyle.class,
                com.dravitra.youbasha.ui.YoSettings.Updates.class)) {
            step("open " + screen.getSimpleName() + " from an intent", () -> Robolectric.buildActivity(screen).setup());
        }
        step("open ConvoEntry, wait for its preview, change the main background", () -> {
            com.dravitra.youbasha.ui.YoSettings.ConvoEntry screen = Robolectric.buildActivity(
                    com.dravitra.youbasha.ui.YoSettings.ConvoEntry.class).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            app.getSharedPreferences("", 0).edit().putInt("", 0xFF336699).commit();
            System.out.println("  preview background " + hex(((android.graphics.drawable.ColorDrawable)
                    screen.getListView().getBackground()).getColor()));
        });
        step("style screen: pick the pack 'pack2'", () -> {
            android.widget.RadioButton pack = new android.widget.RadioButton(app);
            pack.setOnCheckedChangeListener(new com.dravitra.youbasha.ui.YoSettings.CheckHandler("pack2", 1));
            pack.setChecked(true);
        });
    }

    /** Runs one step as the host would, and prints what it did. */
    private void step(String name, Runnable hook) {
        System.out.println("== " + name);
        Map<String, String> before = prefs();
        try {
            ProcessExit.guard(hook);
            System.out.println("  returned");
        } catch (ProcessExit exit) {
            System.out.println("  yo.rebootYo() ended the process, as a restart of the app does");
        } catch (RuntimeException e) {
            StackTraceElement at = e.getStackTrace()[0];
            for (StackTraceElement el : e.getStackTrace()) {
                if (el.getClassName().startsWith("com.dravitra")) {
                    at = el;
                    break;
                }
            }
            System.out.println("  stopped: " + e + "\n    at " + at);
        }
        Map<String, String> after = prefs();
        for (Map.Entry<String, String> e : after.entrySet()) {
            if (!e.getValue().equals(before.get(e.getKey()))) {
                System.out.println("  pref " + e.getKey() + " = " + e.getValue());
            }
        }
    }

    /** Every preference in the app's shared_prefs folder, as 'file'/'key' -> value (hidden names are ''). */
    private Map<String, String> prefs() {
        Map<String, String> all = new TreeMap<>();
        File[] files = new File(app.getApplicationInfo().dataDir, "shared_prefs").listFiles();
        if (files == null) {
            return all;
        }
        for (File f : files) {
            String name = f.getName().replaceFirst("\\.xml$", "");
            SharedPreferences sp = app.getSharedPreferences(name, 0);
            for (Map.Entry<String, ?> e : sp.getAll().entrySet()) {
                all.put("'" + name + "'/'" + e.getKey() + "'", String.valueOf(e.getValue()));
            }
        }
        return all;
    }

    private static String hex(int color) {
        return String.format("#%08X", color);
    }
}
