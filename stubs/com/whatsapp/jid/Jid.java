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

    // A jid is equal to another by its raw string.
    @Override
    public boolean equals(Object o) {
        return o instanceof Jid && java.util.Objects.equals(raw, ((Jid) o).raw);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(raw);
    }

    @Override
    public String toString() {
        return raw;
    }
}
