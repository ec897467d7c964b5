/*
 * Dialog button handler that only closes the dialog it belongs to. The mode given to the
 * constructor chooses a branch, but both branches call dismiss, so every mode gives the same
 * result.
 */
package com.dravitra.yo.autoschedreply;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
	public final int mode;

	public DismissClickListener(int mode) {
		this.mode = mode;
	}

	 /**
	  * Each byte is XORed with the constant's low byte only, because each result is masked to 8
	  * bits.
	  */
	 private static int decodeInt(int encoded) {
	    int[] decoded = new int[4];

	    decoded[3] = (encoded >> 24) & 0xff;
	    decoded[2] = (encoded >> 16) & 0xff;
	    decoded[1] = (encoded >> 8) & 0xff;
	    decoded[0] = encoded & 0xff;

	    for (int i = 0; i < decoded.length; i++)
	    decoded[i] ^= 0x2bbd70b0;

	    return (decoded[0] & 0xff) | ((decoded[1] & 0xff) << 8) | ((decoded[2] & 0xff) << 16) | ((decoded[3] & 0xff) << 24);
	}
	 
	/**
	 * Cycles through four per-position transforms: three XOR constants, then a bitwise complement
	 * on every fourth character.
	 */
	private static String decodeString(String encoded) {
		StringBuilder builder = new StringBuilder();

		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			switch (i % 4) {
				case 0 : {
					builder.append((char) ((int) chars[i] ^ 0x268f7));
					break;
				}
				case 1 : {
					builder.append((char) ((int) chars[i] ^ 0x56a23105));
					break;
				}
				case 2 : {
					builder.append((char) ((int) chars[i] ^ 0x47410685));
					break;
				}
				default : {
					builder.append((char) (~(int) chars[i]));
					break;
				}
			}
		}

		return builder.toString();
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Mode 0 and every other value reach the same dismiss call.
		switch (mode) {
			case 0: {
				dialog.dismiss();
				break;
			}
			default: {
				dialog.dismiss();
				break;
			}
		}
	}
}
