// Stand-in for the host app's dialog (the host supplies the real class at run time).
package X;

import android.app.Dialog;
import android.content.Context;

public class AlertDialogHost extends Dialog {
    public AlertDialogHost(Context context, int themeResId) {
        super(context, themeResId);
    }
}
