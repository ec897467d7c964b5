/*
 * Forwards focus gains on an AutoMsg form to one of four field handlers, chosen by an action code
 * fixed at construction. Losing focus is ignored in every case. Codes 0, 1 and 2 pick the first
 * three handlers, and every other value picks the fourth, each receiving the focused view.
 */
package com.dravitra.yo.autoschedreply;

import android.view.View;

public final class AutoMsgFocusListener implements View.OnFocusChangeListener {
	
  /**
   * Chooses which owner handler runs, so one instance is needed per field.
   */
  public final int action;
  public final AutoMsg owner;
	
	public AutoMsgFocusListener(AutoMsg context, int action) {
    this.action = action;
    this.owner = context;
	}

	/**
	 * Byte-wise XOR with the key's lowest byte, each byte masked back to 8 bits before reassembly.
	 */
	private static int decodeInt(int encodedInt) {
		int key = (int) 0xfff0b648;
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
	 * Each char is XORed with a constant chosen by index modulo 4, except every fourth one, which
	 * is inverted.
	 */
	private static String decodeString(String encoded) {
		StringBuilder decodedString = new StringBuilder();
		char[] input = encoded.toCharArray();
		
		for (int i = 0; i < input.length; i++) {
			switch (i % 4) {
				case 0:
					decodedString.append((char)(input[i] ^ 0x482fd));
					break;
					
				case 1:
					decodedString.append((char)(input[i] ^ 0x588e7408));
					break;
					
				case 2:
					decodedString.append((char)(input[i] ^ 0xeda12b86));
					break;
					
				default:
					decodedString.append((char)(~input[i]));
			}
		}
		
		return decodedString.toString();
	}

	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
    switch (action) {
          case  0 : 
          if (hasFocus) {
            owner.onFirstFieldFocused(v);
          }
          
          break;
          
          case 1 :
              if (hasFocus) {
                owner.onSecondFieldFocused(v);
              }
              
              break;
          case 2 :
              if (hasFocus) {
                owner.onThirdFieldFocused(v);
              }
              
              break;
          // Covers action 3 and any unexpected value, so a wrong code still reaches the fourth
          // handler.
          default :
              if (hasFocus) {
                owner.onFourthFieldFocused(v);
              }
              
              break;
        }
   
	}
	
}
