/*
 * An ImageView with no behaviour of its own; each of its three constructors passes its arguments
 * unchanged to the matching ImageView constructor.
 */
package torvonex.icerikler.sohbet;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** Icon of the floating bubble button. */
public class KayanBaloncukResmi extends ImageView {
    public KayanBaloncukResmi(Context context) {
        super(context);
    }

    /**
     * Layout inflation calls this one, with attrs holding the XML attributes.
     */
    public KayanBaloncukResmi(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KayanBaloncukResmi(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
