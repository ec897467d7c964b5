/*
 * Routes clicks on an AutoMsg screen by an action code fixed at construction. Action 0 calls
 * onBackPressed, and every other value calls Edit with the clicked view.
 */
package com.dravitra.yo.autoschedreply;

import android.view.View;

public final class AutoMsgClickListener implements View.OnClickListener {
	
  /**
   * Set once per listener, so separate views need separate instances to get different behaviour.
   */
  public final int action;
  public final AutoMsg owner;
	
	public AutoMsgClickListener(AutoMsg context, int action) {
    this.action = action;
    this.owner = context;
	}

	/**
	 * XORs each of the four bytes with the key and masks it to 8 bits, so only the key's lowest
	 * byte matters.
	 */
	private static int decodeInt(int encodedInt) {
		int key = (int) 0x5d9352d4;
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
	 * Rotates through three XOR constants and a bitwise inversion by index modulo 4, keeping 16
	 * bits per char.
	 */
	private static String decodeString(String encoded) {
		StringBuilder decodedString = new StringBuilder();
		char[] input = encoded.toCharArray();
		
		for (int i = 0; i < input.length; i++) {
			switch (i % 4) {
				case 0:
					decodedString.append((char)(input[i] ^ 0x3ad8e));
					break;
					
				case 1:
					decodedString.append((char)(input[i] ^ 0x58461606));
					break;
					
				case 2:
					decodedString.append((char)(input[i] ^ 0xe8d5b333));
					break;
					
				default:
					decodedString.append((char)(~input[i]));
			}
		}
		
		return decodedString.toString();
	}

	@Override
	public final void onClick(View v) {
    switch (action) {
          case  0 : 
              owner.onBackPressed();
              break;
              
          // Any action other than 0, including negative values, ends here.
          default : owner.Edit(v);
        }
	}
	
}
