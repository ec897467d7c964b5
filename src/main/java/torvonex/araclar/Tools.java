package torvonex.araclar;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.TypedValue;
import android.view.View;
import android.widget.Toast;

import com.dravitra.chat.yo;

import java.io.File;

/** Helpers of the torvonex screens: resources by name, sizes, derived pref keys, animations. */
public abstract class Tools {

    public static int intId(String name) {
        return yo.getID(name, "id");
    }

    public static int intLayout(String name) {
        return yo.getID(name, "layout");
    }

    public static int intDrawable(String name) {
        return yo.getID(name, "drawable");
    }

    public static int intString(String name) {
        return yo.getID(name, "string");
    }

    /** The text of the string resource {@code name}. */
    public static String getString(String name) {
        return yo.getCtx().getString(intString(name));
    }

    public static int dpToPx(float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                yo.getCtx().getResources().getDisplayMetrics()));
    }

    // Keys a colour setting keeps beside its own: gradient on/off, gradient orientation (index in
    // GradientDrawable.Orientation), gradient end colour, and the switch that enables the setting.
    public static String ISGRADIENT(String key) {
        return key + "_isgradient";
    }

    public static String ORIENTATION(String key) {
        return key + "_orientation";
    }

    public static String ENDCOLOR(String key) {
        return key + "_endcolor";
    }

    public static String CHECK(String key) {
        return key + "_check";
    }

    /** Shows {@code view} by growing it from nothing. */
    public static void setScaleShow(View view) {
        view.setScaleX(0f);
        view.setScaleY(0f);
        view.setVisibility(View.VISIBLE);
        view.animate().scaleX(1f).scaleY(1f).setDuration(150).start();
    }

    /** Shrinks {@code view} to nothing, then removes it from the layout. */
    public static void setScaleHide(final View view) {
        view.animate().scaleX(0f).scaleY(0f).setDuration(150).withEndAction(new Runnable() {
            @Override
            public void run() {
                view.setVisibility(View.GONE);
            }
        }).start();
    }

    public static void showToast(String text) {
        Toast.makeText(yo.getCtx(), text, Toast.LENGTH_SHORT).show();
    }

    public static void startBrowserIntent(String url, Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /** Deletes the add-on's data and theme files (the files in its data folder, not the folders). */
    public static void deleteFiles() {
        File[] files = new File(yo.datafolder).listFiles();
        if (files == null)
            return;
        for (File f : files) {
            if (f.isFile())
                f.delete();
        }
    }
}
