// Stand-in for the host app's thumbnail loader singleton (X._1nJ).
package X;

public class _1nJ {
    private static final _1nJ INSTANCE = new _1nJ();

    public static _1nJ A21() {
        return INSTANCE;
    }
}
