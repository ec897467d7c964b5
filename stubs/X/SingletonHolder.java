// Stand-in for the host app's dependency-graph component (the host supplies the real class at run time).
package X;

public class SingletonHolder {
    public ValueHolder defaultProvider;
    public ValueHolder firstProvider;
    public ValueHolder secondProvider;
}
