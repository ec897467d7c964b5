/*
 * Handles focus changes for two kinds of screen using one action code. Codes 0, 1 and 2 cast the
 * activity to AddMessage and call a field handler only when focus is gained. Any other code casts
 * it to MassSender and forwards every change, gain or loss, to the static onFieldFocusChanged.
 */
package com.dravitra.yo.autoschedreply;

import android.app.Activity;
import android.view.View;

import com.dravitra.yo.massmsger.MassSender;

public final class FocusChangeListener implements View.OnFocusChangeListener {
	
  public final int action;
  /**
   * Typed as Activity, so a wrong pairing of code and screen shows up only as a ClassCastException
   * when focus changes.
   */
  public final Activity activity;
	
	public FocusChangeListener(Activity owner,int action) {
    this.action = action;
    this.activity = owner;
	}

	/**
	 * XORs each byte with the key and masks it to 8 bits, so only the key's lowest byte changes
	 * the output.
	 */
	private static int decodeInt(int encodedInt) {
		int key = (int) 0x9d279cc0;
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
	 * Index modulo 4 selects one of three XOR constants, or bitwise inversion for the fourth
	 * position.
	 */
	private static String decodeString(String encoded) {
		StringBuilder decodedString = new StringBuilder();
		char[] input = encoded.toCharArray();
		
		for (int i = 0; i < input.length; i++) {
			switch (i % 4) {
				case 0:
					decodedString.append((char)(input[i] ^ 0x2f7d4));
					break;
					
				case 1:
					decodedString.append((char)(input[i] ^ 0x56d9228e));
					break;
					
				case 2:
					decodedString.append((char)(input[i] ^ 0x14108974));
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
                ((AddMessage) activity).onFirstFieldFocused(v);
              }
              
              break;

          case 1 : 
              if (hasFocus) {
                ((AddMessage) activity).onSecondFieldFocused(v);
              }
        
              break;                

          case 2 : 
              if (hasFocus) {
                ((AddMessage) activity).onThirdFieldFocused(v);
              }
               
              break;                
                
          // Unlike the cases above, this passes hasFocus through, so the handler also runs on
          // focus loss.
          default : MassSender.onFieldFocusChanged((MassSender) activity,v,hasFocus);
                
        }
	}
	
}
