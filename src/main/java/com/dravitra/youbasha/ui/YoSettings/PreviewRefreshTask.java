/*
 * Queues a preview refresh for one settings screen: it holds a screen and an integer id, and run()
 * calls that screen's refresh method chosen by the id. A screen can post it to a handler.
 * YoWAWidget, for example, posts one with id 7 from onStart.
 */
package com.dravitra.youbasha.ui.YoSettings;

public final class PreviewRefreshTask implements Runnable {

	public final int screenId;
	public final BasePreferenceActivity screen;

	public PreviewRefreshTask(BasePreferenceActivity activity, int screenId) {
		this.screenId = screenId;
		this.screen = activity;
		
	}

	@Override public final void run() {
		// The screen must be of the class that matches its id, or the cast throws
		// ClassCastException. Id 0 rebuilds UniversalStyle's list, and 1 to 6 map to the other
		// preview screens. Any other id, negative ones included, goes to YoWAWidget, so id 7 lands
		// in default.
		switch (this.screenId) {
			case 0: ((UniversalStyle) screen).populateStyles(); break;
			case 1: ((ConvoActionBar) screen).updatePreview(); break;
			case 2: ((ConvoBubbleTicks) screen).updatePreview(); break;
			case 3: ((ConvoEntry) screen).updatePreview(); break;
			case 4: ((HomeFAB) screen).updatePreview(); break;
			case 5: ((HomeRows) screen).updatePreview(); break;
			case 6: ((HomeStatus) screen).updatePreview(); break;
			default: ((YoWAWidget) screen).updatePreview(); break;
		}
	}

	private static int xorInt(int x) {
		int[] intBytes = new int[4];
		intBytes[0] = (x) & 0xff;
		intBytes[1] = (x >> 8) & 0xff;
		intBytes[2] = (x >> 16) & 0xff;
		intBytes[3] = (x >> 24) & 0xff;
		for (int i = 0; i < intBytes.length; i++) {
			intBytes[i] ^= 0xe916f852;
		}
		return (intBytes[0] & 0xff) | ((intBytes[1] & 0xff) << 8) | ((intBytes[2] & 0xff) << 16) | ((intBytes[3] & 0xff) << 24);
	}

	/**
	 * Maps each char by its index mod 4. Positions 0, 1 and 2 are XORed with their own constant,
	 * and the char cast keeps only the low 16 bits. Position 3 is bitwise complemented.
	 */
	static private String decryptString(String x) {
		StringBuilder sb = new StringBuilder();
		char[] chars = x.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			switch (i % 4) {
				case 0:
					sb.append((char) (chars[i] ^ 0x00049957));
					break;
				case 1:
					sb.append((char) (chars[i] ^ 0x59c29c9f));
					break;
				case 2:
					sb.append((char) (chars[i] ^ 0x463a7482));
					break;
				case 3:
					sb.append((char) ((~chars[i]) & 0xFFFF));
					break;
			}
		}
		return sb.toString();
	}

}
