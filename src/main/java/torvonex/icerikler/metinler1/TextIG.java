/*
 * A condensed text view that sets one fixed text color from a shared helper as soon as it is
 * built, whichever of the three standard view constructors is used.
 */
package torvonex.icerikler.metinler1;

import android.content.Context;
import androidx.annotation.Nullable;
import android.util.AttributeSet;

import com.dravitra.text.CondensedTextView;
import com.dravitra.chat.yo;

public class TextIG extends CondensedTextView {

    public TextIG(Context ctx)
    {
        super(ctx);
        init();
    }

    public TextIG(Context ctx, @Nullable AttributeSet attrs)
    {
        super(ctx, attrs);
        init();
    }

    public TextIG(Context ctx, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(ctx, attrs, defStyleAttr);
        init();
    }

    /**
     * Called after super in every constructor, so each instance gets the color once; a later
     * setTextColor call replaces it.
     */
    private void init()
    {
        setTextColor(yo.iOSSohbetlerRengi());
    }
}
