/*
 * Downloads the three files of a named theme into the theme folder, then applies the theme and
 * restarts the app. If the first two theme files already exist, doInBackground downloads nothing.
 * Otherwise it creates the folder and fetches three URLs, one after another, into files named from
 * the theme name plus fixed suffixes. onPostExecute copies downloaded files over a file from
 * utils.getShpXML, a data file and the home background. It then starts HomeActivity in a cleared
 * task and ends the process.
 */
package com.dravitra.youbasha.task;

import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.dravitra.HomeActivity;
import com.dravitra.chat.yo;
import com.dravitra.youbasha.app.AddHeaderInterceptor;
import com.dravitra.youbasha.others;
import com.dravitra.youbasha.ui.YoSettings.Themes;

import java.io.File;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import okio.BufferedSink;
import okio.Okio;

public class ThemeDownloadAsync extends AsyncTask<Void, Void, Void> {

    /**
     * One client serves all three downloads, and every request passes through
     * AddHeaderInterceptor.
     */
    private final OkHttpClient client;
    private final String newFromFirstUrl;
    private final String newFromSecondUrl;
    private final String newFromThirdUrl;
    private final String newFromNameTheme;

    public ThemeDownloadAsync(String newFromNameTheme, String newFromFirstUrl, String newFromSecondUrl, String newFromThirdUrl) {
        this.newFromNameTheme = newFromNameTheme;
        this.newFromFirstUrl = newFromFirstUrl;
        this.newFromSecondUrl = newFromSecondUrl;
        this.newFromThirdUrl = newFromThirdUrl;
        client = new OkHttpClient.Builder()
                .addInterceptor(new AddHeaderInterceptor())
                .build();
    }

    private static int xorBytes(int value) {
        int[] bytes = new int[4];
        bytes[3] = value >> 24 & 0xff;
        bytes[2] = value >> 16 & 0xff;
        bytes[1] = value >> 8 & 0xff;
        bytes[0] = value & 0xff;
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] ^= 0x7ffd12c0;
        }
        return bytes[0] & 0xff | (bytes[1] & 0xff) << 8 | (bytes[2] & 0xff) << 16 | (bytes[3] & 0xff) << 24;
    }

    private static String decode(String s) {
        StringBuilder builder = new StringBuilder();
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    builder.append((char) (chars[i] ^ 0x285b4));
                    break;
                case 1:
                    builder.append((char) (chars[i] ^ 0x56af48c3));
                    break;
                case 2:
                    builder.append((char) (chars[i] ^ 0x7a39745c));
                    break;
                default:
                    builder.append((char) ~chars[i]);
                    break;
            }
        }
        return builder.toString();
    }

    @Override
    protected Void doInBackground(Void... params) {

        String firstSuffix = decode("").intern();
        String secondSuffix = decode("").intern();
        // The downloads are skipped only when both of the first two files exist. If either is
        // missing, all three are fetched again.
        if (!(new File(Themes.newFMThemes_folder, newFromNameTheme + firstSuffix).exists()
                && new File(Themes.newFMThemes_folder, newFromNameTheme + secondSuffix).exists())) {

            File folder = new File(Themes.newFMThemes_folder);

            if (!folder.exists()) {
                // The result of mkdirs is not checked. Writing into a folder that is still missing
                // fails inside downloadFile, which swallows the error.
                folder.mkdirs();
            }

            File firstFile = new File(folder, newFromNameTheme + firstSuffix);

            // The calls run in sequence on the background thread, and a failure in one does not
            // stop the next.
            downloadFile(newFromFirstUrl, firstFile);

            File secondFile = new File(folder, newFromNameTheme + secondSuffix);

            downloadFile(newFromSecondUrl, secondFile);

            File thirdFile = new File(folder, newFromNameTheme + decode("").intern());

            downloadFile(newFromThirdUrl, thirdFile);
        }
        return null;
    }

    /**
     * Runs the request synchronously, so it must be called off the main thread, as doInBackground
     * does. It reports nothing back: an HTTP error or bad URL leaves any existing file untouched,
     * and a failed write deletes the target.
     */
    public void downloadFile(String url, File toFile) {
        try {
            Request fileDownloadRequest = new Request.Builder()
                    .url(url)
                    .build();
            try (Response response = client.newCall(fileDownloadRequest)
                    .execute()) {
                // an error page is no theme file
                if (!response.isSuccessful())
                    return;
                // Try-with-resources closes the sink before the response.
                try (BufferedSink sink = Okio.buffer(Okio.sink(toFile))) {
                    sink.writeAll(response.body().source());
                } catch (Exception e) {
                    // nor is a partial file
                    toFile.delete();
                }
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        // Runs on the main thread after the downloads. Any exception from here on skips the
        // remaining steps, including the restart, and shows its message in a short toast.
        try {
            File folder = new File(Themes.newFMThemes_folder);
            File target = utils.getShpXML();
            utils.copyFile(folder + File.separator + newFromNameTheme + decode("").intern(), target.getPath());
            File targetFile = new File(yo.datafolder + decode("").intern());
            File homeBackground = new File(others.homeBK_path);
            File source = new File(Themes.newFMThemes_folder + newFromNameTheme + decode("").intern());
            // The data file and the home background are replaced only when both the downloaded
            // source and the existing target are present, and the old target is deleted before the
            // copy.
            if (source.exists() && targetFile.exists()) {
                targetFile.delete();
                utils.copyFile(source.getPath(), targetFile.getPath());
                utils.processCopiedFile(targetFile);
            }
            File homeBackgroundSource = new File(Themes.newFMThemes_folder + newFromNameTheme + decode("").intern());
            if (homeBackgroundSource.exists() && homeBackground.exists()) {
                homeBackground.delete();
                utils.copyFile(homeBackgroundSource.getPath(), homeBackground.getPath());
            }
            Intent mStartActivity = new Intent(yo.getCtx(), HomeActivity.class);
            // CLEAR_TASK with NEW_TASK starts HomeActivity as the only activity of a fresh task.
            mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            yo.getCtx().startActivity(mStartActivity);
            // Ends the process right after the start request, so the app comes back up in a new
            // process.
            System.exit(0);
        } catch (Exception e) {
            Toast.makeText(yo.getCtx(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
