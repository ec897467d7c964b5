/*
 * Preference screen for a home-screen widget, with a live preview of its header colours. onCreate
 * loads the layout and preferences, then caches the preview view through initPreview. onStart
 * posts a PreviewRefreshTask with id 7, which reaches its default branch and calls updatePreview
 * 300 ms later. Each preference change repaints the preview at once, and onPause pushes the
 * settings to the real widget through WidgetProvider.
 */
package com.dravitra.youbasha.ui.YoSettings;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dravitra.chat.WidgetProvider;
import com.dravitra.chat.yo;
import com.dravitra.youbasha.others;

public class YoWAWidget extends BasePreferenceActivity implements IPreviewScreen {
	/**
	 * Stays null until initPreview finds it, and updatePreview does nothing while it is null.
	 */
	private View previewView;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(yo.getID(decryptString("").intern(), decryptString("").intern()));
        addPreferencesFromResource(yo.getID(decryptString("").intern(), decryptString("").intern()));
		initPreview();
	}
	@Override public void onStart(){
		super.onStart();
		// mHandler comes from the base class. Id 7 has no case of its own in PreviewRefreshTask,
		// so its default branch runs updatePreview after 300 ms.
		mHandler.postDelayed(new PreviewRefreshTask(this, 7), 300);
	}

	@Override public void onPause() {
		super.onPause();
		// onPause runs whenever the screen leaves the foreground, so the widget gets the latest
		// colours even when the activity is not finishing.
		WidgetProvider.updateYoWAWidget(yo.getCtx());
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		super.onSharedPreferenceChanged(sharedPreferences, key);
		updatePreview();
	}

	@Override
	public void initPreview() {
    	previewView = findViewById(yo.getID(decryptString("").intern(), decryptString("").intern()));
    }
	@Override
	public void updatePreview() {
		if(previewView == null) return;
		
		// The header and its three text views must exist in the preview layout. Otherwise a lookup
		// returns null and the colour calls throw.
		final View header = previewView.findViewById(others.getID(decryptString("").intern(), decryptString("").intern()));
		final TextView title = header.findViewById(others.getID(decryptString("").intern(), decryptString("").intern()));
		final TextView subtitle = header.findViewById(others.getID(decryptString("").intern(), decryptString("").intern()));
		// Cast to Button but held as a TextView, which Button extends, since only its text colour
		// is set.
		final TextView btnDiscard = (Button) header.findViewById(others.getID(decryptString("").intern(), decryptString("").intern()));

        // The parsed colour goes to others.getColor with the header key, as Color.WHITE does for
        // the two text keys. Color.parseColor throws IllegalArgumentException on a string it
        // cannot parse.
        int defaultColor = Color.parseColor(decryptString("").intern());
		header.setBackgroundColor(others.getColor(decryptString("").intern(), defaultColor));
		title.setTextColor(others.getColor(decryptString("").intern(), Color.WHITE));
		int subTextColor = others.getColor(decryptString("").intern(), Color.WHITE);
		subtitle.setTextColor(subTextColor);
		// The discard button reuses the subtitle colour, so the two always match.
		btnDiscard.setTextColor(subTextColor);

		// Requests a redraw of the preview after its colours change.
		previewView.invalidate();
	}

	private static int xorInt(int x) {
		int[] intBytes = new int[4];
		intBytes[0] = (x) & 0xff;
		intBytes[1] = (x >> 8) & 0xff;
		intBytes[2] = (x >> 16) & 0xff;
		intBytes[3] = (x >> 24) & 0xff;
		for (int i = 0; i < intBytes.length; i++) {
			intBytes[i] ^= 0x26248d92;
		}
		return (intBytes[0] & 0xff) | ((intBytes[1] & 0xff) << 8) | ((intBytes[2] & 0xff) << 16) | ((intBytes[3] & 0xff) << 24);
	}

	/**
	 * Per-position transform with this class's constants: positions 0 to 2 are XORed and position
	 * 3 is complemented, cycling every four chars.
	 */
	static private String decryptString(String x) {
		StringBuilder sb = new StringBuilder();
		char[] chars = x.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			switch (i % 4) {
				case 0:
					sb.append((char) (chars[i] ^ 0x00044f66));
					break;
				case 1:
					sb.append((char) (chars[i] ^ 0x587ef7e1));
					break;
				case 2:
					sb.append((char) (chars[i] ^ 0xb8a15d34));
					break;
				case 3:
					sb.append((char) ((~chars[i]) & 0xFFFF));
					break;
			}
		}
		return sb.toString();
	}
}
