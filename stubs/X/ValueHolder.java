// Stand-in for the host app's value provider (the host supplies the real class at run time).
package X;

public interface ValueHolder {
    Object get();
}
