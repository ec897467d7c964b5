/*
 * Shows the user's own name, number or status in a text view, chosen by which resource id
 * ("my_name", "my_number" or "my_status") the view carries. Each constructor reaches init through
 * a setup helper. init compares getId() with the ids that getID resolves in the app package, fills
 * the text for the first match, then applies hazarbozkurt.MetinRengi as the text color. The name
 * is read from the "startup_prefs" preferences and the number from "<package>_preferences_light",
 * both in private mode, while the status text comes from yo.getMyStatus. The public static methods
 * are single-call wrappers that init and the two readers go through.
 */
package rc.whatsapp.views;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.util.AttributeSet;

import com.dravitra.WaTextView;
import com.dravitra.chat.yo;

import torvonex.hazarbozkurt;

/**
 * Text view that shows the own name, number or status, chosen by its view id.
 */
public class DialName extends  WaTextView {

    // Constant values checked by the no-op loops that follow most calls.
    private static int[] styleFlags = {95904742};
    private static int[] prefsKeys = {28210996, 51520645};
    private static int[] initFlags = {2420508};
    private static int[] numberPrefsKeys = {91731835, 14639885};
    private static int[] attrsFlags = {96798150};
    private static int[] colorFlags = {23243974};
    private static int[] initTokens = {91719111, 6843089, 8350435, 63654367, 38845467};
    private static int[] errorFlags = {683973};
    private static int[] numberAppendFlags = {67399474};
    private static int[] statusTextFlags = {63114765};
    private static int[] nameTextFlags = {59983751};

    /**
     * Without attributes the view still has View.NO_ID (-1) when init runs, so none of the three
     * id checks can match a resource id and only the text color is set.
     */
    public DialName(Context context) {
        super(context);
        setupDefault(this, context);
    }

    /**
     * Layout inflation passes attrs, so the id from the layout is already set when init compares
     * it with my_name, my_number and my_status.
     */
    public DialName(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupWithAttrs(this, context);
    }

    public DialName(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupWithStyle(this, context);
    }

    /**
     * The status, name and number id lookups all route to getID and differ only in the string init
     * passes.
     */
    public static int getStatusResourceId(DialName view, Context context, String id) {
        return view.getID(context, id);
    }

    /**
     * Delegates to yo.getMyStatus with the caller's string; init passes a fixed hint asking the
     * user to open the Settings page.
     */
    public static String getStatusText(String str) {
        return yo.getMyStatus(str);
    }

    public static void setStatusText(DialName view, CharSequence sequence) {
        view.setText(sequence);
        int i = statusTextFlags[0];
        if (i >= 0) {
            while (i % (0x369f04f ^ i) <= 0) {}
        }
    }

    /**
     * In this class it is called only from init's catch block, after which init goes on to apply
     * the text color.
     */
    public static void logError(Exception e) {
        e.printStackTrace();
        int i = errorFlags[0];
        if (i >= 0) {
            int i1;
            do {
                i1 = i & (0xa13315 ^ i);
                i = 675008;
            } while (i1 != 675008);
            return;
        }
    }

    /**
     * init applies this color to every DialName it sets up, whichever text the view shows.
     */
    public static int getTextColor() {
        return hazarbozkurt.MetinRengi();
    }

    public static void applyTextColor(DialName view, int color) {
        view.setTextColor(color);
        int i = colorFlags[0];
        if (i >= 0) {
            int i1;
            do {
                i1 = i % (0xba78e2 ^ i);
                i = 23243974;
            } while (i1 != 23243974);
            return;
        }
    }

    public static StringBuilder newInfoBuilder() {
        return new StringBuilder();
    }

    public static String readPackageName(Context context) {
        return context.getPackageName();
    }

    public static StringBuilder appendInfoPart(StringBuilder b, String part) {
        return b.append(part);
    }

    public static StringBuilder appendPrefsName(StringBuilder b, String prefsName) {
        return b.append(prefsName);
    }

    /**
     * For meInfo this yields "startup_prefs": the builder gets an empty part and that name, while
     * the package name read beforehand is never appended.
     */
    public static String buildInfoName(StringBuilder b) {
        return b.toString();
    }

    public static SharedPreferences getInfoPrefs(Context context, String name, int mode) {
        return context.getSharedPreferences(name, mode);
    }

    public static StringBuilder newNumberBuilder() {
        return new StringBuilder();
    }

    public static String packageNameOf(Context context) {
        return context.getPackageName();
    }

    /**
     * my_number prefixes the preferences name with the package, so a package "com.example.app"
     * gives "com.example.app_preferences_light".
     */
    public static StringBuilder appendPackageName(StringBuilder b, String packageName) {
        return b.append(packageName);
    }

    public static StringBuilder appendPrefsSuffix(StringBuilder b, String suffix) {
        return b.append(suffix);
    }

    public static String buildNumberName(StringBuilder b) {
        return b.toString();
    }

    public static SharedPreferences getNumberPrefs(Context context, String name, int mode) {
        return context.getSharedPreferences(name, mode);
    }

    /**
     * All three setup helpers call init the same way; they differ only in which constructor uses
     * them.
     */
    public static void setupDefault(DialName view, Context context) {
        view.init(context);
        int i = initFlags[0];
        if (i >= 0) {
            int i1;
            do {
                i1 = i & (0xa4edd2 ^ i);
                i = 524;
            } while (i1 != 524);
            return;
        }
    }

    public static void setupWithAttrs(DialName view, Context context) {
        view.init(context);
        int i = attrsFlags[0];
        if (i >= 0) {
            while ((i & (0x539a2ac ^ i)) <= 0) {}
        }
    }

    public static void setupWithStyle(DialName view, Context context) {
        view.init(context);
        int i = styleFlags[0];
        if (i >= 0 && i % (0x3a25e00 ^ i) == 95904742) {}
    }

    public static int getNameViewId(DialName view) {
        return view.getId();
    }

    public static int getNameResourceId(DialName view, Context context, String id) {
        return view.getID(context, id);
    }

    public static String getMeInfo(DialName view, Context context) {
        return view.meInfo(context);
    }

    public static void setNameText(DialName view, CharSequence sequence) {
        view.setText(sequence);
        int i = nameTextFlags[0];
        if (i >= 0) {
            int i1;
            do {
                i1 = i & (0x230ce5e ^ i);
                i = 25362817;
            } while (i1 != 25362817);
            return;
        }
    }

    public static int getNumberViewId(DialName view) {
        return view.getId();
    }

    public static int getNumberResourceId(DialName view, Context context, String id) {
        return view.getID(context, id);
    }

    public static String getNumberText(DialName view, Context context) {
        return view.my_number(context);
    }

    /**
     * Appends instead of replacing, so the number follows any text the view already holds, such as
     * text set from the layout.
     */
    public static void appendNumberText(DialName view, CharSequence sequence) {
        int i;
        do {
            view.append(sequence);
            i = numberAppendFlags[0];
        } while (i >= 0 && (i & (0x19582de ^ i)) == 0);
    }

    public static int getStatusViewId(DialName view) {
        return view.getId();
    }

    public static Resources getResourcesFrom(Context context) {
        return context.getResources();
    }

    public static String packageNameForResources(Context context) {
        return context.getPackageName();
    }

    /**
     * Resources.getIdentifier returns 0 when no id of that name exists, so a missing name resolves
     * to 0 rather than throwing.
     */
    public static int lookupIdentifier(Resources resources, String name, String defType, String defPackage) {
        return resources.getIdentifier(name, defType, defPackage);
    }

    // Unused XOR string decoder.
    private static String decodeXor(String str) {
        StringBuilder sb = new StringBuilder();
        char[] chars = str.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                sb.append((char) (chars[i] ^ 0x2d023));
                    break;
                case 1:
                sb.append((char) (chars[i] ^ 0x56cb0406));
                    break;
                case 2:sb.append((char) (chars[i] ^ 0xe0b71aa9));
                    break;
                default:
                sb.append((char) (~chars[i]));
                    break;
            }
        }
        return sb.toString();
    }

    /**
     * The checks run in the order name, number, status. A matching branch leaves the loop with
     * break, so a later branch is not reached for that view.
     */
    private void init(Context context) {
        try {
             while (true) {
                 if (getNameViewId(this) == getNameResourceId(this, context, "my_name")) {
                     setNameText(this, getMeInfo(this, context));
                     int i = initTokens[0];
                     if (i >= 0) {
                         int i1 = i % (0x47c55d3 ^ i);
                     }
                     break;
                 }
                 if (getNumberViewId(this) == getNumberResourceId(this, context, "my_number")) {
                     appendNumberText(this, getNumberText(this, context));
                     int i = initTokens[1];
                     if (i >= 0 && i % (0x47f43f0 ^ i) == 0) {
                         continue;
                     }
                     break;
                 }
                 if (getStatusViewId(this) == getStatusResourceId(this, context, "my_status")) {
                     setStatusText(this, getStatusText("-open 'Settings' page'-"));
                     int i = initTokens[2];
                     if (i >= 0) {
                         while (i % (0x55e974a ^ i) <= 0) {}
                     }
                 }
                 break;
             }

        } catch (Exception e) {
            logError(e);
            int i = initTokens[3];
            if (i >= 0) {
                int i1;
                do {
                    i1 = i % (0x18f194e ^ i);
                    i = 25622862;
                } while (i1 != 25622862);
            }
        }
        // This sits outside the try, so the color is applied also after a caught exception and
        // when no id matched.
        applyTextColor(this, getTextColor());
        int i = initTokens[4];
        if (i >= 0) {
            int i1;
            do {
                i1 = i % (0x2b019c4 ^ i);
                i = 9400413;
            } while (i1 != 9400413);
            return;
        }
    }

    private String meInfo(Context context) {
        StringBuilder b;
        int i;
        do {
            b = newInfoBuilder();
            readPackageName(context);
            appendInfoPart(b, "");
            int i1 = prefsKeys[0];
            appendPrefsName(b, "startup_prefs");
            i = prefsKeys[1];
        } while (i >= 0 && i % (0x1be9b2f ^ i) == 0);

        // The preferences file opened here is private to the app and named "startup_prefs";
        // "Example User" is returned when "push_name" is absent.
        String prefsName = buildInfoName(b);
        SharedPreferences sp = getInfoPrefs(context, prefsName, Context.MODE_PRIVATE);
        return sp.getString("push_name", "Example User");
    }

    /**
     * Reads "self_display_name" from the package's "_preferences_light" file, returning "+1 555
     * 000 0000" when the key is absent.
     */
    private String my_number(Context context) {
        StringBuilder b = newNumberBuilder();
        String packageName = packageNameOf(context);
        appendPackageName(b, packageName);
        int i = numberPrefsKeys[0];
        if (i >= 0) {
            int i1;
            do {
                i1 = i % (0x5bd7955 ^ i);
                i = 11985511;
            } while (i1 != 11985511);
        }
        appendPrefsSuffix(b, "_preferences_light");
        int i1 = numberPrefsKeys[1];
        if (i1 >= 0) {
            int i2;
            do {
                i2 = i1 % (0x3ddc673 ^ i1);
                i1 = 14639885;
            } while (i2 != 14639885);
        }
        String prefsName = buildNumberName(b);
        SharedPreferences sp = getNumberPrefs(context, prefsName, Context.MODE_PRIVATE);
        return sp.getString("self_display_name", "+1 555 000 0000");
    }

    /**
     * Used by all three id checks in init: it resolves the name as an "id" resource in the
     * context's own package, giving 0 when none exists.
     */
    public int getID(Context context, String name) {
        return lookupIdentifier(getResourcesFrom(context), name, "id", packageNameForResources(context));
    }

}
