// Stand-in for the host app's user jid (the host supplies the real class at run time).
package com.whatsapp.jid;

public class UserJid extends Jid {
    public UserJid(String raw) {
        super(raw);
    }

    public static UserJid getNullable(String raw) {
        return raw == null ? null : new UserJid(raw);
    }
}
