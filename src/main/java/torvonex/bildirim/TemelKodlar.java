package torvonex.bildirim;

import X._0np;

import com.dravitra.chat.dep;

/** Basic host actions of the torvonex screens. */
public abstract class TemelKodlar {

    /** Sends {@code text} as a message to {@code jid} through the host. */
    public static void A0R(_0np jid, String text) {
        dep.sendAMsg(null, jid, text);
    }
}
