// Stand-in for the host app's chat jid (the host supplies the real class at run time).
package X;

import com.whatsapp.jid.Jid;

public class ChatRef extends Jid {
    public ChatRef(String raw) {
        super(raw);
    }
}
