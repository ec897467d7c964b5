// Stand-in for the host app's view that shows a drawable (the host supplies the real class at run time).
package X;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

public class DrawableTarget extends View {
    public Drawable drawable;

    public DrawableTarget(Context context) {
        super(context);
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
        invalidate();
    }
}
