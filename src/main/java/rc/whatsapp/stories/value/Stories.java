package rc.whatsapp.stories.value;

import com.dravitra.R;
import com.dravitra.chat.shp;
import com.dravitra.youbasha.others;

/**
 * Style of the home status strip, from the add-on's prefs; StatusAdapter and StatusViewHolder
 * read it.
 */
public final class Stories {
    // Pref keys: the row style, the thumbnail card's elevation and rounding, and the strip's colours.
    private static final String STYLE_KEY = "stories_style";
    private static final String ELEVATION_KEY = "stories_card_elevation";
    private static final String ROUNDED_KEY = "stories_card_rounded";
    private static final String SEEN_COLOR_KEY = "stories_seen_color";
    private static final String UNSEEN_COLOR_KEY = "stories_unseen_color";
    private static final String NAME_COLOR_KEY = "stories_name_color";
    private static final String COUNTER_TEXT_COLOR_KEY = "stories_counter_text_color";
    private static final String COUNTER_COLOR_KEY = "stories_counter_color";

    private Stories() {
    }

    /** Layout of a row of the strip. */
    public static int storyLayout() {
        return R.layout.stories_row;
    }

    public static int storyStyle() {
        return shp.getIntPriv(STYLE_KEY, 0);
    }

    public static float cardElevation() {
        return shp.getIntPriv(ELEVATION_KEY, 0);
    }

    public static int cardRounded() {
        return shp.getIntPriv(ROUNDED_KEY, 0);
    }

    public static int seenColor() {
        return others.getColor(SEEN_COLOR_KEY, 0xff9e9e9e);
    }

    public static int unseenColor() {
        return others.getColor(UNSEEN_COLOR_KEY, 0xff25d366);
    }

    public static int nameColor() {
        return others.getColor(NAME_COLOR_KEY, 0xff000000);
    }

    public static int counterTextColor() {
        return others.getColor(COUNTER_TEXT_COLOR_KEY, 0xffffffff);
    }

    public static int counterColor() {
        return others.getColor(COUNTER_COLOR_KEY, 0xff25d366);
    }
}
