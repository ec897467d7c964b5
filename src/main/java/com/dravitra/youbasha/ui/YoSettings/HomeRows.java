/*
 * A preference screen that loads its layout and preference entries, then keeps a preview container
 * on that layout empty. The container is found in onCreate and cleared there. It is cleared again
 * on every preference change, after which updatePreview runs. On each start, a PreviewRefreshTask
 * built with this screen and the value 5 is posted to the handler shared through IPreviewScreen,
 * to run 300 ms later.
 */
package com.dravitra.youbasha.ui.YoSettings;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.ViewGroup;

import com.dravitra.chat.yo;

public class HomeRows extends BasePreferenceActivity implements
		IPreviewScreen {
	/**
	 * Assigned in onCreate from the content layout; initPreview dereferences it, so initPreview
	 * must not run before that assignment.
	 */
	private ViewGroup previewRoot;

	@Override
	public void initPreview() {
		previewRoot.removeAllViews();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(yo.getID(decodeString3("").intern(), decodeString3("").intern()));
		addPreferencesFromResource(yo.getID(decodeString3("").intern(), decodeString3("").intern()));

		// This lookup must come after setContentView, because before it the activity has no layout
		// to search and initPreview would then fail on a null container.
		previewRoot = findViewById(yo.getID(decodeString3("").intern(), decodeString3("").intern()));
		initPreview();
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {
		super.onSharedPreferenceChanged(sharedPreferences, key);
		// The container is cleared before updatePreview runs, so each change starts from an empty
		// preview.
		initPreview();
		updatePreview();
	}

	@Override
	public void onStart() {
		super.onStart();
		// The delay is in milliseconds, so the task runs about 300 ms after each start.
		mHandler.postDelayed(new PreviewRefreshTask(this, 5), 300);
	}

	@Override
	public void updatePreview() {
	}

	// Decodes an obfuscated int constant.
	private static int decodeInt3(int p) {
		int[] condArr = new int[]{255, 255, 255, 255};
		int result = 0;

		condArr[3] = (p >> 24) & 255;
		condArr[2] = (p >> 16) & 255;
		condArr[1] = (p >> 8) & 255;
		condArr[0] = p & 255;

		for (int i = 0; i < condArr.length; ++i) {
			condArr[i] = condArr[i] ^ 0x5ec7b3ad;
		}

		result |= condArr[0] & 255;
		result |= (condArr[1] & 255) << 8;
		result |= (condArr[2] & 255) << 16;
		result |= (condArr[3] & 255) << 24;
		return result;
	}

	// Decodes an obfuscated string.
	private static String decodeString3(String p) {
		// Maps each char by its position modulo 4: positions 0 to 2 are XORed with their own
		// constant, and position 3 is bitwise complemented. The cast to char keeps only the low 16
		// bits, so only those bits of each constant matter.
		StringBuilder result = new StringBuilder();
		char[] chars = p.toCharArray();
		int branchIndex;
		for (int i = 0; i < chars.length; ++i) {
			branchIndex = i % 4;
			switch (branchIndex) {
				case 0:
					result.append((char) (chars[i] ^ 0x3b089));
					break;
				case 1:
					result.append((char) (chars[i] ^ 0x584633aa));
					break;
				case 2:
					result.append((char) (chars[i] ^ 0xe8e283fc));
					break;
				default:
					result.append((char) (~chars[i]));
			}
		}
		return result.toString();
	}

}
