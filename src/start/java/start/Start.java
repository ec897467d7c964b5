package start;

import android.app.Application;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravitra.HomeActivity;
import com.dravitra.chat.ProcessExit;
import com.dravitra.chat.yo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Map;
import java.util.TreeMap;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start example: plays the host app's part. It starts the add-on as the app does at its
 * start (twice: the first start and the next one), then opens the home screen and calls the
 * home hooks on it, printing what each step did.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void run() {
        Application app = RuntimeEnvironment.getApplication();
        ProcessExit.trap();

        System.out.println("== first start: yo.yo(application context)");
        Map<String, String> before = prefs(app);
        startAddOn(app);
        printChanges(before, prefs(app));

        System.out.println("== next start: yo.yo(application context)");
        before = prefs(app);
        startAddOn(app);
        printChanges(before, prefs(app));

        System.out.println("== home screen");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        LinearLayout toolbar = new LinearLayout(home);
        TextView title = new TextView(home);
        title.setText("Chats");
        toolbar.addView(title);
        home.setContentView(toolbar);
        int statusBar = home.getWindow().getStatusBarColor();

        before = prefs(app);
        yo.homeAfter_setContentView(home);
        System.out.println("homeAfter_setContentView: Homeac=" + (yo.Homeac == home)
                + ", status bar " + hex(statusBar) + " -> " + hex(home.getWindow().getStatusBarColor()));
        printChanges(before, prefs(app));

        before = prefs(app);
        yo.homeAfter_onResume(home);
        System.out.println("homeAfter_onResume: done");
        printChanges(before, prefs(app));

        yo.H1(toolbar, home);
        shadowOf(home.getMainLooper()).idle();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        System.out.println("H1: home title captured=" + (yo.homeActionbarTitle == title)
                + ", title opens hidden chats on click=" + title.hasOnClickListeners());
    }

    private static void startAddOn(Application app) {
        try {
            yo.yo(app);
            System.out.println("yo.yo returned (no restart needed)");
        } catch (SecurityException exit) {
            System.out.println("yo.rebootYo() ended the process, as a restart of the app does (" + exit.getMessage() + ")");
        }
    }

    /** Every preference in the app's shared_prefs folder, as file/key -> value. */
    private static Map<String, String> prefs(Application app) {
        Map<String, String> all = new TreeMap<>();
        File dir = new File(app.getApplicationInfo().dataDir, "shared_prefs");
        File[] files = dir.listFiles();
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

    private static void printChanges(Map<String, String> before, Map<String, String> after) {
        for (Map.Entry<String, String> e : after.entrySet()) {
            if (!e.getValue().equals(before.get(e.getKey()))) {
                System.out.println("  pref " + e.getKey() + " = " + e.getValue());
            }
        }
    }

    private static String hex(int color) {
        return String.format("#%08X", color);
    }
}
