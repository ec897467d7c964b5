// Stand-in for the host app's message (the host supplies the real class at run time).
package X;

import com.whatsapp.jid.Jid;

public class FMessage {
    public MessageKey key;
    public int mediaType;
    public long rowId;
    public String text;
    public Jid senderJid;

    public Jid getSenderJid() {
        return senderJid;
    }
}
