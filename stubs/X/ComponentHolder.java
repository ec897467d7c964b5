// Stand-in for the host app's access to its dependency graph (the host supplies the real class at run time).
package X;

import android.content.Context;

public class ComponentHolder {
    public static Object component;

    public static Object get(Context context) {
        return component;
    }
}
