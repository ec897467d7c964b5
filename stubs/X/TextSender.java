// Stand-in for the host app's text-message sender (the host supplies the real class at run time).
package X;

import com.whatsapp.jid.Jid;

public class TextSender {
    public static Jid lastJid;
    public static String lastText;

    public static void send(Jid jid, String text) {
        lastJid = jid;
        lastText = text;
    }
}
