/*
 * Shows the full raw log line behind a long-pressed row as a long toast, reading it from the
 * activity's rawLines by the row position.
 */
package com.dravitra.yo.contacts;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

final class ContactItemLongClickListener implements AdapterView.OnItemLongClickListener {
	
final LogLoadTask holder;

	ContactItemLongClickListener(final LogLoadTask holder) {
		this.holder = holder;
	}

	// XORs every byte of the value with the same key
	private static int decodeInt(int value) {
		int[] bytes = new int[4];
		bytes[3] = value >> 24 & 0xff;
		bytes[2] = value >> 16 & 0xff;
		bytes[1] = value >> 8 & 0xff;
		bytes[0] = value & 0xff;
		for (int index = 0; index < bytes.length; index++) {
			bytes[index] ^= 0xebda9ed5;
		}
		return bytes[0] & 0xff | (bytes[1] & 0xff) << 8 | (bytes[2] & 0xff) << 16 | (bytes[3] & 0xff) << 24;
	}

	// Decodes an encoded string literal
	private static String decode(String s) {
		// Uses the same per-position scheme as the other listeners: three of every four chars are
		// XORed with a constant, and the fourth is complemented.
		StringBuilder builder = new StringBuilder();
		char[] chars = s.toCharArray();
		for (int index = 0; index < chars.length; index++) {
			switch (index % 4) {
				case 0:
					builder.append((char) (chars[index] ^ 0x33e3f));
					break;
				case 1:
					builder.append((char) (chars[index] ^ 0x581c56c1));
					break;
				case 2:
					builder.append((char) (chars[index] ^ 0x1c07768a));
					break;
				default:
					builder.append((char) ~chars[index]);
					break;
			}
		}
		return builder.toString();
	}

    @Override
    public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
	
	// The entry is cast to CharSequence, so rawLines must hold text at this index.
	Toast.makeText(this.holder.activity, (CharSequence) holder.activity.rawLines.get(position), Toast.LENGTH_LONG).show();
	    
	    // Returning true consumes the long press, so the row's click listener does not also fire.
	    return true;
    }
}
