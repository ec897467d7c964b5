// Stand-in for the host app's message row view (the host supplies the real class at run time).
package X;

import android.content.Context;
import android.widget.FrameLayout;

public class ListItem extends FrameLayout {
    public FMessage fMessage;

    public ListItem(Context context) {
        super(context);
    }

    public FMessage getFMessage() {
        return fMessage;
    }
}
