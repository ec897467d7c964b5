/*
 * An image view that tints its picture with the universal color using SRC_ATOP, which recolors the
 * drawn pixels while keeping the image's transparency.
 */
package torvonex.icerikler.gorseller1;

import android.content.Context;
import android.graphics.PorterDuff;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.dravitra.chat.yo;

public class Toolbar extends ImageView {

    public Toolbar(Context context) {
        super(context);
        init();
    }

    public Toolbar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public Toolbar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setColorFilter(yo.getUniversalColor(), PorterDuff.Mode.SRC_ATOP);
    }
}
