// Stand-in for the host app's message key as seen with its chat jid (the host supplies the real class at run time).
package X;

public class MessageKeyHolder extends MessageKey {
    public ChatRef chatJid;
}
