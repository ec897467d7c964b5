/*
 * Reacts to the wrapped dialog closing. It first tells the fragment stored statically in
 * DialogActions.mStatusPlaybackContactFragment that the dialog was dismissed, then dismisses the
 * AlertDialogHost it was built with.
 */
package com.dravitra.chat;

import X.AlertDialogHost;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
	public final AlertDialogHost dialog;

	public DialogDismissListener(AlertDialogHost dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onDismiss(DialogInterface dialogInterface) {
		// This reads a static field, so it must already be set before any dismissal happens.
		DialogActions.mStatusPlaybackContactFragment.onDialogDismissed();
		this.dialog.dismiss();
	}

	/**
	 * Each byte is masked back to 8 bits, so only the key's low byte 0x5F acts; 0 becomes
	 * 0x5F5F5F5F.
	 */
	private static int unscrambleInt(int x) {
		int[] ints = new int[4];
		ints[3] = (x >> 24) & 0xFF;
		ints[2] = (x >> 16) & 0xFF;
		ints[1] = (x >> 8) & 0xFF;
		ints[0] = (x & 0xFF);
		for (int i = 0; i < ints.length; i++) {
			ints[i] ^= 0xC43CA35F;
		}

		return ints[0] & 0xFF | (ints[1] & 0xFF) << 8 | (ints[2] & 0xFF) << 16 | (ints[3] & 0xFF) << 24;
	}

	/**
	 * At index 0 only the low 16 bits 0xCDA4 apply, so 'A' (0x41) becomes 0xCDE5.
	 */
	private static String unscrambleString(String value) {
		int[] varyingKey = {
				0x0002CDA4,
				0x56CA9E30,
				0xE08EA23E
		};
		StringBuilder enStrBuilder = new StringBuilder();
		char[] chars = value.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			switch (i % 4) {
				case 0 -> enStrBuilder.append((char) (((char) chars[i]) ^ varyingKey[0]));
				case 1 -> enStrBuilder.append((char) (((char) chars[i]) ^ varyingKey[1]));
				case 2 -> enStrBuilder.append((char) (((char) chars[i]) ^ varyingKey[2]));
				default -> enStrBuilder.append((char) ~chars[i]);
			}
		}

		return enStrBuilder.toString();
	}
}
