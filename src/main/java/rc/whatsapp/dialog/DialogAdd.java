package rc.whatsapp.dialog;

import android.app.Activity;
import android.app.Dialog;

/** "Add my status": opens the camera for a new status. */
public class DialogAdd extends Dialog {
    public DialogAdd(Activity activity) {
        super(activity);
    }
}
