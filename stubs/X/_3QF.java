// Stand-in for the host app's status media source singleton (X._3QF).
package X;

public class _3QF {
    private static final _3QF INSTANCE = new _3QF();

    public static _3QF A21() {
        return INSTANCE;
    }
}
