package torvonex.bildirim;

import X.VoipCaller;
import X._0np;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/** Contact helpers: the activity behind a context, user jids from numbers, calls. */
public abstract class KisiYardimcisi {
    // Hidden server part of a user jid, as yo's jid helpers keep it.
    private static final String USER_SERVER = "";

    /** The activity {@code context} is or wraps; null if there is none. */
    public static Activity getActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity)
                return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** The user jid of a phone number: its digits followed by the user server. */
    public static _0np getJabIdFromNumber(String number) {
        return new _0np(number.replaceAll("[^0-9]", "") + USER_SERVER);
    }

    /** Starts a voice call, or a video call, to {@code jid} through the host. */
    public static void setCallVoip(Context context, _0np jid, boolean video) {
        VoipCaller.call(context, jid, video);
    }
}
