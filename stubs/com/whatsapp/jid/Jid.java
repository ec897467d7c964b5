// Stand-in for the host app's jid (the host supplies the real class at run time).
package com.whatsapp.jid;

public class Jid {
    private final String raw;

    public Jid(String raw) {
        this.raw = raw;
    }

    public String getRawString() {
        return raw;
    }

    @Override
    public String toString() {
        return raw;
    }
}
