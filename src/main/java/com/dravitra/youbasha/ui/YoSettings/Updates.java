/*
 * Screen with two public click handlers that take a View: one opens the changelog, and the other
 * starts an update check only when an internet check passes, otherwise showing a short toast.
 */
package com.dravitra.youbasha.ui.YoSettings;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.dravitra.chat.yo;
import com.dravitra.youbasha.app;
import com.dravitra.youbasha.task.changelog;

public class Updates extends BaseSettingsActivity {
	public void openChangelog(View view) {
		// Constructing changelog with this activity is the whole action; the object is not kept.
		new changelog(this);
	}
	public void checkForUpdates(View view) {
		// checkInternetNow is consulted first, so yo.cup runs, with true as its flag, only when it
		// reports a connection.
		if(app.checkInternetNow())
			yo.cup(this,true);
		else
			Toast.makeText(this, yo.getString(decryptString("").intern()), Toast.LENGTH_SHORT).show();
	}

    /**
     * Unlike the preference screens, this one calls super.onCreate normally and loads only a
     * layout.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(yo.getID(decryptString("").intern(), decryptString("").intern()));
    }

	private static int xorInt(int x) {
		int[] intBytes = new int[4];
		intBytes[0] = (x) & 0xff;
		intBytes[1] = (x >> 8) & 0xff;
		intBytes[2] = (x >> 16) & 0xff;
		intBytes[3] = (x >> 24) & 0xff;
		for (int i = 0; i < intBytes.length; i++) {
			intBytes[i] ^= 0x299201fd;
		}
		return (intBytes[0] & 0xff) | ((intBytes[1] & 0xff) << 8) | ((intBytes[2] & 0xff) << 16) | ((intBytes[3] & 0xff) << 24);
	}

	/**
	 * Per-position transform with this class's constants: index mod 4 selects an XOR for positions
	 * 0 to 2, and position 3 is complemented.
	 */
	static private String decryptString(String x) {
		StringBuilder sb = new StringBuilder();
		char[] chars = x.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			switch (i % 4) {
				case 0:
					sb.append((char) (chars[i] ^ 0x0002632f));
					break;
				case 1:
					sb.append((char) (chars[i] ^ 0x56a1aa1f));
					break;
				case 2:
					sb.append((char) (chars[i] ^ 0x4714db60));
					break;
				case 3:
					sb.append((char) ((~chars[i]) & 0xFFFF));
					break;
			}
		}
		return sb.toString();
	}							  
}
