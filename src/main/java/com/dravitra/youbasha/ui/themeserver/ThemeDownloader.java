/*
 * Asks the user to confirm a theme download and then starts that download in the background.
 * showConfirmDialog stores the item in selected and shows a yes/no dialog. Its yes button's
 * ConfirmListener later calls downloadTheme with this instance. That method makes sure the themes
 * folder exists, builds an archive URL and two image URLs from the OnThemesActivity servers and
 * the theme name, and launches ThemeDownloadAsync. The selected field is the only link between the
 * two steps, so showConfirmDialog must run first.
 */
package com.dravitra.youbasha.ui.themeserver;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.dravitra.chat.CustomAlertDialogBuilder;
import com.dravitra.chat.dobhac;
import com.dravitra.chat.yo;
import com.dravitra.youbasha.task.ThemeDownloadAsync;
import com.dravitra.youbasha.ui.YoSettings.Themes;

import java.io.File;

final class ThemeDownloader {

    private Context context;
    private ThemeItem selected;
    /**
     * Read from Themes.newFMThemes_folder when the instance is created, so later changes to that
     * static value do not reach an existing downloader.
     */
    private String themesFolder = Themes.newFMThemes_folder;

    ThemeDownloader(Context context) {
        this.context = context;
    }

    public static void downloadTheme(ThemeDownloader instance) {
        // selected is null unless showConfirmDialog ran first; the name feeds all three URLs and
        // the success toast.
        String name = instance.selected.getName();
        File folder = new File(instance.themesFolder);
        // mkdir creates only the last path segment and its boolean result is ignored; only a
        // SecurityException shows a toast, and either way the method goes on to start the
        // download.
        if (!folder.exists()) {
            try {
                folder.mkdir();
            } catch (SecurityException e) {
                String message = yo.getString(dobhac.getString(9056000927001103977L));
                Toast.makeText(instance.context, message, Toast.LENGTH_SHORT).show();
            }
        }
        try {
            String ta_url = OnThemesActivity.downloadServer + name + dobhac.getString(9056000750907444841L);
            String images_fold = OnThemesActivity.imagesServer;
            String images_url = images_fold + name + dobhac.getString(9056000729432608361L);
            String images_url2 = images_fold + name + dobhac.getString(9056000699367837289L);

            ThemeDownloadAsync downloader = new ThemeDownloadAsync(name, ta_url, images_url, images_url2);
            // THREAD_POOL_EXECUTOR lets this task run in parallel with other AsyncTasks rather
            // than wait on the default serial executor.
            downloader.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            // The toast confirms only that the task was started; the download itself finishes
            // later on another thread.
            String ok = yo.getString(dobhac.getString(9056000634943327849L)) + name;
            Toast.makeText(instance.context, ok, Toast.LENGTH_LONG).show();
        } catch (SecurityException e) {
            String message = yo.getString(dobhac.getString(9056000531864112745L));
            Toast.makeText(instance.context, message, Toast.LENGTH_LONG).show();
        } catch (Exception e) {
        }
    }

    // Unused integer decoder.
    private static int decode(int value) {
        // Each byte is XORed with the constant and masked back to 8 bits before the four are
        // recombined.
        int[] bytes = new int[4];
        bytes[3] = value >> 24 & 0xff;
        bytes[2] = value >> 16 & 0xff;
        bytes[1] = value >> 8 & 0xff;
        bytes[0] = value & 0xff;
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] ^= 0x476caa3d;
        }
        return bytes[0] & 0xff | (bytes[1] & 0xff) << 8 | (bytes[2] & 0xff) << 16 | (bytes[3] & 0xff) << 24;
    }

    // Unused string decoder.
    private static String decode(String s) {
        StringBuilder builder = new StringBuilder();
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    builder.append((char) (chars[i] ^ 0x2de77));
                    break;
                case 1:
                    builder.append((char) (chars[i] ^ 0x56ccc9e0));
                    break;
                case 2:
                    builder.append((char) (chars[i] ^ 0xe286582d));
                    break;
                default:
                    builder.append((char) ~chars[i]);
                    break;
            }
        }
        return builder.toString();
    }

    final void showConfirmDialog(ThemeItem item) {
        // This stored item is what ConfirmListener's later downloadTheme call reads; opening a
        // second dialog before the first is answered replaces it.
        selected = item;
        String title = selected.getName();
        String rusure = yo.getString(dobhac.getString(9056001060145090153L));
        CustomAlertDialogBuilder builder = new CustomAlertDialogBuilder(context);
        builder.setTitle(title).setMessage(rusure).setNegativeButton(android.R.string.no, new DismissListener()).setPositiveButton(android.R.string.yes, new ConfirmListener(this)).create().show();
    }
}
