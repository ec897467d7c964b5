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
import android.widget.LinearLayout;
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

import X.LocaleManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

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
