package util;

import android.content.Context;
import android.widget.Toast;

import java.util.HashMap;

/** Small string helpers of the add-on: path joins, short messages and id tables. */
public final class PathBuilder {
    public static final PathBuilder instance = new PathBuilder();

    private PathBuilder() {
    }

    /** Shows {@code msg} as a toast of {@code duration}. */
    public static void show(String msg, Context ctx, int duration) {
        Toast.makeText(ctx, msg, duration).show();
    }

    /** Same as {@link #show(String, Context, int)}. */
    public static void showMessage(String msg, Context ctx, int duration) {
        show(msg, ctx, duration);
    }

    /** Appends {@code a} and {@code b} to {@code sb} and gives the whole text (a folder and a file name). */
    public static String concat(StringBuilder sb, String a, String b) {
        return sb.append(a).append(b).toString();
    }

    /** A builder that starts with {@code text} (a path to extend). */
    public static StringBuilder start(String text) {
        return new StringBuilder(text);
    }

    /** Appends {@code item} and {@code sep} to {@code sb} and gives the whole text (a joined list). */
    public static String appendItem(StringBuilder sb, String item, String sep) {
        return sb.append(item).append(sep).toString();
    }

    /** {@code text} followed by the number {@code n} (a selection by id, a message with a version). */
    public static String concat(String text, int n) {
        return text + n;
    }

    /** Puts four name-to-id pairs into {@code map}. */
    public static void putIds(int id1, HashMap map, String name1, int id2, String name2, int id3, String name3,
                              int id4, String name4) {
        map.put(name1, id1);
        map.put(name2, id2);
        map.put(name3, id3);
        map.put(name4, id4);
    }
}
