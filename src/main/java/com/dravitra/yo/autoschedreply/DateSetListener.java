/*
 * Passes the date picked in a DatePickerDialog to the static AddMessage.setDate, together with the
 * AddMessage it was built for.
 */
package com.dravitra.yo.autoschedreply;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

public final class DateSetListener implements DatePickerDialog.OnDateSetListener {

  /**
   * The screen whose date is updated. setDate receives it explicitly because the call is static.
   */
  public final AddMessage owner;

	public DateSetListener(AddMessage context) {
    this.owner = context;
	}

	/**
	 * Splits the value into four bytes, XORs each with the key and reassembles them, so only the
	 * key's low byte has effect.
	 */
	private static int decodeInt(int encodedInt) {
		int key = (int) 0x9b017e64;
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
	 * Cycles three XOR constants and a bitwise inversion over character positions 0–3 of each
	 * group of four.
	 */
	private static String decodeString(String encoded) {
		StringBuilder decodedString = new StringBuilder();
		char[] input = encoded.toCharArray();
		
		for (int i = 0; i < input.length; i++) {
			switch (i % 4) {
				case 0:
					decodedString.append((char)(input[i] ^ 0x397fc));
					break;
					
				case 1:
					decodedString.append((char)(input[i] ^ 0x5839e286));
					break;
					
				case 2:
					decodedString.append((char)(input[i] ^ 0xdb2efd1a));
					break;
					
				default:
					decodedString.append((char)(~input[i]));
			}
		}
		
		return decodedString.toString();
	}
	
	@Override
	public final void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
     // DatePicker reports monthOfYear zero-based, with January as 0, and the value is passed on
     // unchanged.
     AddMessage.setDate(owner,year,monthOfYear,dayOfMonth);
  }
	
}
