/*
 * Deletes one auto-reply rule when its delete button is clicked. The rule's row is removed from
 * the database by its id, and the same rule is removed from the adapter's backing list by its
 * position.
 */
package com.dravitra.yo.autoschedreply;

import android.view.View;

public final class RuleDeleteClickListener implements View.OnClickListener {
	
  public final AutoMessageAdapter owner;
  public final object_automsg item;
  /**
   * This is the item's index in owner.context.messages when the listener was made, and remove(int)
   * relies on it still matching that list.
   */
  public final int position;
	
	public RuleDeleteClickListener(AutoMessageAdapter context, object_automsg item, int position) {
    this.owner = context;
    this.item = item;
    this.position = position;
	}
	
	private static int decodeInt(int encodedInt) {
		int key = (int) 0xd156815a;
		int[] result = {
			encodedInt & 0xff,
			(encodedInt >> 8) & 0xff,
			(encodedInt >> 16) & 0xff,
			(encodedInt >> 24) & 0xff
		};
		
		for (int i = 0; i < result.length; i++) {
			result[i] = result[i] ^ key;
		}
		
		return (result[0] & 0xff) | ((result[1] & 0xff) << 8) | ((result[2] & 0xff) << 16) | ((result[3] & 0xff) << 24);
	}
	
	
	private static String decodeString(String encoded) {
		StringBuilder decodedString = new StringBuilder();
		char[] input = encoded.toCharArray();
		
		for (int i = 0; i < input.length; i++) {
			switch (i % 4) {
				case 0:
					decodedString.append((char)(input[i] ^ 0x4c1e3));
					break;
					
				case 1:
					decodedString.append((char)(input[i] ^ 0x59d0c2e6));
					break;
					
				case 2:
					decodedString.append((char)(input[i] ^ 0x7994cbd0));
					break;
					
				default:
					decodedString.append((char)(~input[i]));
			}
		}
		
		return decodedString.toString();
	}
	
	@Override
	public final void onClick(View v) {
   // The database is opened for this one delete and closed only after the list and the adapter are
   // updated.
   owner.context.database.open();
    owner.context.database.delete(item.get_id());
      // The removal is by index, not by object, so an index past the list's end throws
      // IndexOutOfBoundsException.
      owner.context.messages.remove(position);
    owner.context.updateAdapter();
    owner.context.database.close();
	}
	
}
