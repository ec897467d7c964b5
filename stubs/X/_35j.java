// Stand-in for the host app's status info (X._35j, also imported by yo as X.StatusInfo; one class).
package X;

import com.whatsapp.jid.Jid;

public class _35j {
    public Jid A0B;
    public int A01;
    public int A00;
}
