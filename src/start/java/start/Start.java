package start;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravitra.HomeActivity;
import com.dravitra.chat.ProcessExit;
import com.dravitra.chat.yo;

import X.LocaleManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;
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
