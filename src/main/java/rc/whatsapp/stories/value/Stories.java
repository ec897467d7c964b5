package rc.whatsapp.stories.value;

import com.dravitra.chat.shp;
import com.dravitra.chat.yo;
import com.dravitra.youbasha.others;

/**
 * Style of the home status strip, from the add-on's prefs. The first commit calls these getters
 * (StatusAdapter, StatusViewHolder) and names no layout or key: KEY is a blank this class makes up,
 * not a hidden name. With a real row layout, a row would stop at StatusViewHolder's hidden view
 * lookups (StatusViewHolder.java:50-51).
 */
public final class Stories {
    private static final String KEY = "";

    private Stories() {
    }

    /** Row layout of the chosen story style. */
    public static int storyLayout() {
        return yo.getID(KEY, KEY);
    }

    public static int storyStyle() {
        return shp.getIntPriv(KEY, 0);
    }

    public static float cardElevation() {
        return shp.getIntPriv(KEY, 0);
    }

    public static int cardRounded() {
        return shp.getIntPriv(KEY, 0);
    }

    public static int seenColor() {
        return others.getColor(KEY, 0xff9e9e9e);
    }

    public static int unseenColor() {
        return others.getColor(KEY, 0xff25d366);
    }

    public static int nameColor() {
        return others.getColor(KEY, 0xff000000);
    }

    public static int counterTextColor() {
        return others.getColor(KEY, 0xffffffff);
    }

    public static int counterColor() {
        return others.getColor(KEY, 0xff25d366);
    }
}
