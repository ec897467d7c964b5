package com.dravitra.youbasha.task;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.biometrics.BiometricManager;
import android.hardware.fingerprint.FingerprintManager;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.Html;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.dravitra.chat.shp;
import com.dravitra.chat.yo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Locale;

/** General helpers of the add-on: files, prefs files, themes, sizes, toasts. */
public abstract class utils {
    // Version of the add-on (major, minor): compared with the stored and the published versions.
    public static int buildNo1 = 1;
    public static int buildNo2 = 0;

    // The settings prefs file and the private prefs file.
    private static final String PREFS_NAME = "yo_settings";
    private static final String PRIV_PREFS_NAME = "yo_private";
    // The host's media folder, on the storage root.
    private static final String HOST_MEDIA_FOLDER = "Chat";

    /** Parses the {@code AbstractCollection.toString()} form "[a, b]" back into a set, in the same order. */
    public static HashSet<String> StringToHashSet(String str) {
        if (str == null)
            return null;
        HashSet<String> set = new LinkedHashSet<>();
        for (String item : StringToStringArray(str)) {
            set.add(item);
        }
        return set;
    }

    /** Inverse of {@code Arrays.toString(String[])}: "[a, b]" gives {"a", "b"}, "[]" an empty array. */
    public static String[] StringToStringArray(String str) {
        if (str == null || str.equals("null"))
            return null;
        String body = str.trim();
        if (body.startsWith("["))
            body = body.substring(1);
        if (body.endsWith("]"))
            body = body.substring(0, body.length() - 1);
        if (body.isEmpty())
            return new String[0];
        return body.split(", ", -1);
    }

    /** True if the picked content is a video, by its MIME type. */
    public static boolean isVideoFile(Uri uri) {
        String type = yo.getCtx().getContentResolver().getType(uri);
        if (type == null) {
            String ext = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase(Locale.ROOT));
        }
        return type != null && type.startsWith("video/");
    }

    /** The add-on's settings prefs file. */
    public static File getShpXML() {
        return new File(prefsDir(yo.getCtx()), PREFS_NAME + ".xml");
    }

    /** The add-on's private prefs file. */
    public static File getShpPrivXML() {
        return new File(prefsDir(yo.getCtx()), PRIV_PREFS_NAME + ".xml");
    }

    private static File prefsDir(Context ctx) {
        return new File(ctx.getApplicationInfo().dataDir, "shared_prefs");
    }

    /** Saves the current theme (the settings prefs file) as {@code path}. */
    public static void saveTheme(String path) {
        try {
            File target = new File(path);
            File parent = target.getParentFile();
            if (parent != null && !parent.isDirectory())
                parent.mkdirs();
            copyFile(getShpXML().getPath(), path);
        } catch (IOException ignored) {
        }
    }

    /** Puts the theme saved at {@code path} in place of the settings prefs file, then restarts. */
    public static void restoreTheme(Activity activity, String path) {
        try {
            copyFile(path, getShpXML().getPath());
            yo.rebootYo();
        } catch (IOException e) {
            Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /** Clears every setting of the add-on. */
    public static void resetMod() {
        shp.prefs.edit().clear().commit();
    }

    public static boolean isStorageGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
            return Environment.isExternalStorageManager();
        return yo.getCtx().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    /** True if the device can check a fingerprint the user has registered. */
    public static boolean hasFingerprintRegistered() {
        Context ctx = yo.getCtx();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            BiometricManager bm = ctx.getSystemService(BiometricManager.class);
            return bm != null && bm.canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS;
        }
        FingerprintManager fm = ctx.getSystemService(FingerprintManager.class);
        return fm != null && fm.isHardwareDetected() && fm.hasEnrolledFingerprints();
    }

    /** Version code of the installed app. */
    public static int vs() {
        try {
            Context ctx = yo.getCtx();
            return ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }

    public static boolean isArabic() {
        return "ar".equals(yo.getCtx().getResources().getConfiguration().locale.getLanguage());
    }

    public static int dimenInDP(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                yo.getCtx().getResources().getDisplayMetrics());
    }

    public static float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, yo.getCtx().getResources().getDisplayMetrics());
    }

    /** Makes a file copied into the app's data folder (an applied wallpaper) readable by the host's views. */
    public static void processCopiedFile(File file) {
        file.setReadable(true, false);
    }

    public static void updateDrawableColor(Drawable drawable, int color) {
        drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Lets the windows below show through while the chat is swiped away: the window becomes
     * transparent and its background moves onto the content.
     */
    public static void modifyActivityForSwipeBack(Activity activity) {
        Window window = activity.getWindow();
        ViewGroup decor = (ViewGroup) window.getDecorView();
        Drawable background = decor.getBackground();
        View content = decor.getChildAt(0);
        if (content != null && content.getBackground() == null)
            content.setBackground(background);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
            activity.setTranslucent(true);
    }

    /**
     * Shows {@code text} as a toast at {@code gravity}; duration 1 is long.
     * With {@code html} the text is read as HTML; a given {@code view} replaces the standard one.
     */
    public static void createToast(Context context, int gravity, int duration, String text, boolean html, View view) {
        Toast toast = Toast.makeText(context, html ? Html.fromHtml(text) : text,
                duration == 1 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        if (view != null)
            toast.setView(view);
        toast.setGravity(gravity, 0, 0);
        toast.show();
    }

    /** The host's media folder on the shared storage. */
    public static String getWAFolderPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + HOST_MEDIA_FOLDER;
    }

    public static void copyFile(String from, String to) throws IOException {
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }

    /** Makes the media store index the file now. */
    public static void forceScanMediaFile(File file) {
        MediaScannerConnection.scanFile(yo.getCtx(), new String[]{file.getAbsolutePath()}, null, null);
    }

    public static String getDateTimeFromMillis_hms(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(millis));
    }

    /** Hidden path string (variant {@code n}); hidden strings stay hidden. */
    public static String dbsf(String hidden, int n) {
        return "";
    }
}
