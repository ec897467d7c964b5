// Stand-in for the host app's user jid as the quick-chat code names it (the host supplies the real class at run time).
package X;

import com.whatsapp.jid.UserJid;

public class _0np extends UserJid {
    public _0np(String raw) {
        super(raw);
    }
}
