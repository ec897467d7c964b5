package torvonex.icerikler.crescento;

import android.content.Context;
import android.widget.ImageView;

import com.dravitra.chat.dep;

/** The user's own profile. */
public abstract class ProfileUtils {

    /** Shows the photo of the user's own number (from the phone's contacts) in {@code view}. */
    public static void setProfileImage(Context context, ImageView view) {
        dep.loadCImage(dep.myNum, view);
    }
}
