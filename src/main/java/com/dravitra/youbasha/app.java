package com.dravitra.youbasha;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dravitra.chat.yo;

import java.io.File;
import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/** App-wide state of the add-on: its folders and whether the device is online. */
public abstract class app {
    // The emoji packs folder, in the data folder.
    private static final String EMOJI_FOLDER = "emoji";

    private static boolean internetActive;

    /** Sets the package name and the data folders of the add-on from {@code context}. */
    public static void initApp(Context context) {
        yo.mpack = context.getPackageName();
        yo.APP_DATA = context.getApplicationInfo().dataDir;
        yo.datafolder = yo.APP_DATA + File.separator;
        yo.emojifolder = yo.datafolder + EMOJI_FOLDER;
        checkInternet();
    }

    /** Refreshes the online state that {@link #isInternetActive()} gives. */
    public static void checkInternet() {
        internetActive = checkInternetNow();
    }

    /** The online state found by the last {@link #checkInternet()}. */
    public static boolean isInternetActive() {
        return internetActive;
    }

    /** True if the device has a connected network now. */
    public static boolean checkInternetNow() {
        ConnectivityManager cm = (ConnectivityManager) yo.getCtx().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Adds the add-on's fixed headers to a download request: no cached copy is wanted. */
    public static class AddHeaderInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            return chain.proceed(chain.request().newBuilder()
                    .header("Cache-Control", "no-cache")
                    .build());
        }
    }
}
