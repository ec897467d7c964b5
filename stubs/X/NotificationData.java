// Stand-in for the host app's notification data (the host supplies the real class at run time).
package X;

import com.whatsapp.jid.Jid;

public class NotificationData {
    public Jid jid;
}
