/*
 * Shows a time picker dialog whose starting time and result listener are supplied from outside.
 * setArguments copies hour and minute from the bundle into fields, and setCallBack stores the
 * listener. onCreateDialog later passes all three to TimePickerDialog, so both setters must run
 * before the fragment is shown; otherwise the dialog starts at 0:00 with no listener.
 */
package com.dravitra.yo.autoschedreply;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.text.format.DateFormat;

public class TimePickerFragment extends DialogFragment{
	
	TimePickerDialog.OnTimeSetListener callBack;
	private int hour;
	private int minute;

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
	    decoded[i] ^= 0x7435b185;

	    return (decoded[0] & 0xff) | ((decoded[1] & 0xff) << 8) | ((decoded[2] & 0xff) << 16) | ((decoded[3] & 0xff) << 24);
	}
	 
	/**
	 * Three XOR constants and a complement, chosen by character position modulo 4.
	 */
	private static String decodeString(String encoded) {
		StringBuilder builder = new StringBuilder();

		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			switch (i % 4) {
				case 0 : {
					builder.append((char) ((int) chars[i] ^ 0x42f9e));
					break;
				}
				case 1 : {
					builder.append((char) ((int) chars[i] ^ 0x5871c4e5));
					break;
				}
				case 2 : {
					builder.append((char) ((int) chars[i] ^ 0x85a5c11d));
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
	public Dialog onCreateDialog(Bundle state) {
		// Uses 24-hour mode when the device's time format setting calls for it.
		return new TimePickerDialog(getActivity(), callBack, hour, minute, DateFormat.is24HourFormat(getActivity()));
	}
	// setup stuff from frag arguments
	// an object can have fake constructor args if you
	// override them
	@Override
	public void setArguments(Bundle args) {
		// Bundle.getInt returns 0 for a missing key, so an absent hour or minute starts the picker
		// at 0; a null bundle throws on the next line.
		super.setArguments(args);
		hour = args.getInt(decodeString("").intern());
		minute = args.getInt(decodeString("").intern());
	}
	// fake constructor
	public void setCallBack(TimePickerDialog.OnTimeSetListener onTimeSet) {
		callBack = onTimeSet;
	}

}
