/*
 * Dispatches a click on a dialog button to an action picked by the integer code fixed at
 * construction. Codes 0 to 2 pass the dialog to DialogActions helpers. Codes 5 and 7 write the
 * negation of a value read from yo as a boolean through shp, call rebootYo, then call create on
 * the dialog. Codes 3, 4, 6 and any unlisted code dismiss it.
 */
package com.dravitra.chat;

import X.AlertDialogHost;

import android.view.View;

public final class DialogClickListener implements View.OnClickListener {
	public final AlertDialogHost dialog;
	public final int action;

	public DialogClickListener(AlertDialogHost dialog, int action) {
		this.dialog = dialog;
		this.action = action;
	}

	@Override
	public void onClick(View v) {
		// Example: action 9 matches no case, so it falls to default and dismisses, like 3, 4 and
		// 6.
		switch (this.action) {
			case 0 -> DialogActions.dynamicallyEnableThings(this.dialog);
			case 1 -> DialogActions.dynamicallyRainbowTheAppIcon(this.dialog);
			case 2 -> DialogActions.setupForEverything(this.dialog);
			case 3 -> {
				this.dialog.dismiss();
			}
			case 4 -> {
				this.dialog.dismiss();
			}
			case 5 -> {
				// Writing the negation of the current getAirplaneMode result makes each click flip
				// the stored flag.
				shp.setBooleanPriv(unscrambleString("").intern(), !yo.getAirplaneMode());
				yo.rebootYo();
				this.dialog.create();
			}
			case 6 -> {
				this.dialog.dismiss();
			}
			case 7 -> {
				shp.setBooleanPriv(unscrambleString("").intern(), !yo.fmGhostMode());
				yo.rebootYo();
				this.dialog.create();
			}
			default -> this.dialog.dismiss();
		}
	}

	/**
	 * Splits x into four bytes, XORs each with the key and masks back to 8 bits, so only the key's
	 * low byte 0xED has any effect; x = 0 becomes 0xEDEDEDED.
	 */
	private static int unscrambleInt(int x) {
		int[] ints = new int[4];
		ints[3] = (x >> 24) & 0xFF;
		ints[2] = (x >> 16) & 0xFF;
		ints[1] = (x >> 8) & 0xFF;
		ints[0] = (x & 0xFF);
		for (int i = 0; i < ints.length; i++) {
			ints[i] ^= 0xBA4815ED;
		}

		return ints[0] & 0xFF | (ints[1] & 0xFF) << 8 | (ints[2] & 0xFF) << 16 | (ints[3] & 0xFF) << 24;
	}

	/**
	 * The char cast keeps only the low 16 bits of each key word; for example 'A' (0x41) at index 0
	 * becomes 0x41 ^ 0x125D = 0x121C.
	 */
	private static String unscrambleString(String value) {
		int[] varyingKey = {
				0x0005125D,
				0x59ED575A,
				0xE183806E
		};
		StringBuilder enStrBuilder = new StringBuilder();
		char[] chars = value.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			switch (i % 4) {
				case 0 -> enStrBuilder.append((char) (((char) chars[i]) ^ varyingKey[0]));
				case 1 -> enStrBuilder.append((char) (((char) chars[i]) ^ varyingKey[1]));
				case 2 -> enStrBuilder.append((char) (((char) chars[i]) ^ varyingKey[2]));
				// Every fourth char (index % 4 == 3) is inverted bitwise rather than XORed.
				default -> enStrBuilder.append((char) ~chars[i]);
			}
		}

		return enStrBuilder.toString();
	}
}
