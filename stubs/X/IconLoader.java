// Stand-in for the host app's drawable loader (the host supplies the real class at run time).
package X;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class IconLoader {
    public static Drawable getDrawable(Context context, int id) {
        if (id == 0) {
            return null;
        }
        return context.getDrawable(id);
    }
}
