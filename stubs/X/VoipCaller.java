// Stand-in for the host app's voice and video call starter (the host supplies the real class at run time).
package X;

import android.content.Context;

import com.whatsapp.jid.Jid;

public class VoipCaller {
    public static Jid lastJid;
    public static Boolean lastVideo;

    public static void call(Context context, Jid jid, boolean video) {
        lastJid = jid;
        lastVideo = video;
    }
}
