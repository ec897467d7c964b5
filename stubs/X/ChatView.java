// Stand-in for the host app's chat background view (the host supplies the real class at run time).
package X;

import android.content.Context;

public class ChatView extends DrawableTarget {
    public ChatView(Context context) {
        super(context);
    }
}
