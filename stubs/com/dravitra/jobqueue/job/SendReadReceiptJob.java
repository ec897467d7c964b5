// Stand-in for the host app's read-receipt job (the host supplies the real class at run time).
package com.dravitra.jobqueue.job;

import com.whatsapp.jid.Jid;

public class SendReadReceiptJob {
    public final String jid;
    public final Jid participant;
    public final String[] messageIds;

    public SendReadReceiptJob(Jid jid, Jid participant, Object first, Object second, String[] messageIds, long timestamp, long delay, boolean flag) {
        this.jid = jid.getRawString();
        this.participant = participant;
        this.messageIds = messageIds;
    }
}
