// Stand-in for the host app's chat presenter of the chat screen (the host supplies the real class at run time).
package X;

public class _1mR {
    public _0np A2u;
}
