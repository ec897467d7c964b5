package com.dravitra.youbasha.ui.YoSettings;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dravitra.chat.shp;
import com.dravitra.chat.yo;
import com.dravitra.youbasha.others;

public class HomeStatus extends BasePreferenceActivity implements IPreviewScreen {

    /**
     * The row that holds the name and status texts; it is set in initPreview, and the later
     * lookups search inside it.
     */
    private View statusView;
    /**
     * Kept for updatePreview, which needs both this view and its parent.
     */
    private TextView statusText;

    @Override
    public void initPreview() {
        // The assignment happens inside the argument, so statusView is stored before
        // others.MainBKC receives the same view.
        others.MainBKC(statusView = findViewById(yo.getID(decodeString4("").intern(), decodeString4("").intern())));
        statusText = statusView.findViewById(yo.getID(decodeString4("").intern(), decodeString4("").intern()));

        TextView nameText = statusView.findViewById(yo.getID(decodeString4("").intern(), decodeString4("").intern()));
		others.hContactName(nameText);
        nameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, shp.getPrefInt(decodeString4("").intern(), 17));

        TextView statusTextS = statusView.findViewById(yo.getID(decodeString4("").intern(), decodeString4("").intern()));
		others.setMainTVColor(statusTextS);
        // The status size follows the same preference minus 2: a stored 20 gives 18 sp, and the 17
        // default gives 15 sp.
        statusTextS.setTextSize(TypedValue.COMPLEX_UNIT_SP, shp.getPrefInt(decodeString4("").intern(), 17) - 2);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(yo.getID(decodeString4("").intern(), decodeString4("").intern()));
        addPreferencesFromResource(yo.getID(decodeString4("").intern(), decodeString4("").intern()));
        // This must come after setContentView, because initPreview looks up views in that layout
        // and sets statusText, which updatePreview relies on.
        initPreview();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        super.onSharedPreferenceChanged(sharedPreferences, key);
        // initPreview is not rerun here, so the text sizes set in onCreate stay until the activity
        // is created again.
        updatePreview();
    }

    @Override
    public void onStart() {
        super.onStart();
        mHandler.postDelayed(new PreviewRefreshTask(this, 6), 300);
    }

    @Override
    public void updatePreview() {
        // The cast requires the status text's direct parent to be a FrameLayout; any other parent
        // throws ClassCastException.
        others.statusViewSeparator((FrameLayout) statusText.getParent(), statusText);
    }

	// Decodes an obfuscated int constant.
	private static int decodeInt4(int p) {
		int[] condArr = new int[]{255, 255, 255, 255};
		int result = 0;

		condArr[3] = (p >> 24) & 255;
		condArr[2] = (p >> 16) & 255;
		condArr[1] = (p >> 8) & 255;
		condArr[0] = p & 255;

		for (int i = 0; i < condArr.length; ++i) {
			condArr[i] = condArr[i] ^ 0x783e2e6b;
		}

		result |= condArr[0] & 255;
		result |= (condArr[1] & 255) << 8;
		result |= (condArr[2] & 255) << 16;
		result |= (condArr[3] & 255) << 24;
		return result;
	}

	// Decodes an obfuscated string.
	private static String decodeString4(String p) {
		StringBuilder result = new StringBuilder();
		char[] chars = p.toCharArray();
		int branchIndex;
		for (int i = 0; i < chars.length; ++i) {
			branchIndex = i % 4;
			switch (branchIndex) {
				case 0:
					result.append((char) (chars[i] ^ 0x2cb82));
					break;
				case 1:
					result.append((char) (chars[i] ^ 0x56ca885e));
					break;
				case 2:
					result.append((char) (chars[i] ^ 0xe08bf72b));
					break;
				default:
					result.append((char) (~chars[i]));
			}
		}
		return result.toString();
	}


}
