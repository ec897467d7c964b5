// Stand-in for the host app's locale manager (the host supplies the real class at run time).
package X;

import android.content.Context;

public class LocaleManager {
    private final Context context;

    public LocaleManager(Context context) {
        this.context = context;
    }

    public String getString(int resId) {
        return context.getString(resId);
    }
}
