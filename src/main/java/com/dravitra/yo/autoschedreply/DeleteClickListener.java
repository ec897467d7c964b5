/*
 * Handles the OK button of a delete dialog by removing one stored message from the database and
 * from the owning list screen, then refreshing that screen. It keeps the list index it was built
 * with and uses the activity's shared database and message list. That index must still point at
 * the same message when the button is pressed.
 */
package com.dravitra.yo.autoschedreply;

import android.content.DialogInterface;

public final class DeleteClickListener implements DialogInterface.OnClickListener {
	public final int position;
	public final ListMessages activity;

	public DeleteClickListener(int position, ListMessages owner) {
		this.activity = owner;
		this.position = position;
	}

	 /**
	  * Splits the value into four bytes, XORs each with the constant and masks it back to 8 bits,
	  * so each byte is in effect XORed with only the constant's low byte before the bytes are put
	  * back together.
	  */
	 private static int decodeInt(int encoded) {
	    int[] decoded = new int[4];

	    decoded[3] = (encoded >> 24) & 0xff;
	    decoded[2] = (encoded >> 16) & 0xff;
	    decoded[1] = (encoded >> 8) & 0xff;
	    decoded[0] = encoded & 0xff;

	    for (int i = 0; i < decoded.length; i++)
	    decoded[i] ^= 0x29f9e1c7;

	    return (decoded[0] & 0xff) | ((decoded[1] & 0xff) << 8) | ((decoded[2] & 0xff) << 16) | ((decoded[3] & 0xff) << 24);
	}
	 
	/**
	 * Works through the characters in a cycle of four: positions 0, 1 and 2 are XORed with their
	 * own constants and position 3 is bitwise complemented. The char cast keeps only the low 16
	 * bits of each result, and an empty input gives an empty string.
	 */
	private static String decodeString(String encoded) {
		StringBuilder builder = new StringBuilder();

		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			switch (i % 4) {
				case 0 : {
					builder.append((char) ((int) chars[i] ^ 0x2fed9));
					break;
				}
				case 1 : {
					builder.append((char) ((int) chars[i] ^ 0x56da03c7));
					break;
				}
				case 2 : {
					builder.append((char) ((int) chars[i] ^ 0x15828139));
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
        // The database must be open before delete. The row id is read from the list before the
        // entry is removed on the next line; removing first would shift later entries and delete
        // the wrong row, or fail at the end of the list.
        activity.database.open();
        activity.database.delete(activity.messages.get(position).get_id());
        activity.messages.remove(position);
        // Refresh only after the list has changed so the view stops showing the removed message;
        // the connection is closed last.
        activity.updateAdapter();
        activity.database.close();
	}
}
