package rc.whatsapp.conversation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;

import com.dravitra.youbasha.task.YTranslate;

/** Translate button of the chat entry bar. */
public class translateImageButton extends ImageButton {
    public translateImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The language {@code langs[which]} was picked in the language list. */
    public static void onOptionChosen(translateImageButton button, String[] langs, View target, int which) {
        YTranslate.setTargetLang(langs[which]);
    }
}
