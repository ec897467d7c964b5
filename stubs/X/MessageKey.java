// Stand-in for the host app's message key (the host supplies the real class at run time).
package X;

import com.whatsapp.jid.Jid;

public class MessageKey {
    public boolean fromMe;
    public Jid remoteJid;
}
