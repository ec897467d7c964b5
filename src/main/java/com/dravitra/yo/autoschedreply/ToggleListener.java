/*
 * Turns a rule's enable switch into a database write for one rule id, then refreshes the list. The
 * value written comes from the state captured when the listener was built, not from the new
 * checked value. The owning adapter's context provides the database, the reload and the adapter
 * refresh.
 */
package com.dravitra.yo.autoschedreply;

import android.widget.CompoundButton;

public final class ToggleListener implements CompoundButton.OnCheckedChangeListener {
	
  public final AutoMessageAdapter owner;
  public final int ruleId;
  /**
   * Only 0 is tested: state 0 writes disable = 1, and any other value writes 0.
   */
  public final int state;
	
	public ToggleListener(AutoMessageAdapter context, int state, int ruleId) {
    this.owner = context;
    this.state = state;
    this.ruleId = ruleId;
	}
	
	/**
	 * Byte-wise XOR with the key's lowest byte, reassembled into an int.
	 */
	private static int decodeInt(int encodedInt) {
		int key = (int) 0xc5c0c8f7;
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
	
	/**
	 * Chooses XOR or inversion per character by index modulo 4.
	 */
	private static String decodeString(String encoded) {
		StringBuilder decodedString = new StringBuilder();
		char[] input = encoded.toCharArray();
		
		for (int i = 0; i < input.length; i++) {
			switch (i % 4) {
				case 0:
					decodedString.append((char)(input[i] ^ 0x5de51));
					break;
					
				case 1:
					decodedString.append((char)(input[i] ^ 0x5a34bd40));
					break;
					
				case 2:
					decodedString.append((char)(input[i] ^ 0x3baa5c1e));
					break;
					
				default:
					decodedString.append((char)(~input[i]));
			}
		}
		
		return decodedString.toString();
	}
	
	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    // isChecked is not read. For example, a listener built with state 0 always writes 1, whichever
    // way the switch moved.
    int disable = this.state == 0 ? 1 : 0;
    owner.context.database.open();
    owner.context.database.setDisable(disable, this.ruleId);
    // Reloading happens while the database is still open, so the list reflects the write just
    // made; close runs last.
    owner.context.loadMessages();
    owner.context.updateAdapter();
    owner.context.database.close();
  }
	
}
