// Stand-in for the host app's file-to-content-uri helper (the host supplies the real class at run time).
package X;

import android.content.Context;
import android.net.Uri;

import java.io.File;

public class FileUriHelper {
    public static Uri getContentUri(Context context, File file) {
        return Uri.fromFile(file);
    }
}
