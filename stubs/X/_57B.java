// Stand-in for the host app's status list row (X._57B), holding its status info.
package X;

public class _57B extends _35j {
    public _35j A01;
}
