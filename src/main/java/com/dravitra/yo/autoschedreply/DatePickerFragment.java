/*
 * Shows a date picker dialog preset to the year, month and day taken from the fragment arguments,
 * and disallows dates before today. The chosen date goes to the listener given to setCallBack.
 * setCallBack must be called before the dialog is created, because that listener is handed to
 * DatePickerDialog only in onCreateDialog and is not kept in the arguments.
 */
package com.dravitra.yo.autoschedreply;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import java.util.Calendar;

public class DatePickerFragment extends DialogFragment {
    DatePickerDialog.OnDateSetListener callBack;
    private int year;
    private int month;
    private int day;

    // XORs each byte of the value with a fixed key
    private static int decodeInt(int value) {
        int[] bytes = new int[4];
        bytes[3] = value >> 24 & 0xff;
        bytes[2] = value >> 16 & 0xff;
        bytes[1] = value >> 8 & 0xff;
        bytes[0] = value & 0xff;
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] ^= 0x30cffe3a;
        }
        return bytes[0] & 0xff | (bytes[1] & 0xff) << 8 | (bytes[2] & 0xff) << 16 | (bytes[3] & 0xff) << 24;
    }

    // Decodes an obfuscated string literal
    private static String decodeString(String encoded) {
        StringBuilder sb = new StringBuilder();
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            // Same four-step cycle by index modulo 4: three XOR constants, then a bitwise
            // complement, each cast back to one 16-bit char.
            switch (i % 4) {
                case 0:
                    sb.append((char) (chars[i] ^ 0x29a38));
                    break;
                case 1:
                    sb.append((char) (chars[i] ^ 0x56bb2288));
                    break;
                case 2:
                    sb.append((char) (chars[i] ^ 0xab9814e8));
                    break;
                default:
                    sb.append((char) ~chars[i]);
                    break;
            }
        }
        return sb.toString();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // DatePickerDialog takes a zero-based month, so the month argument must follow Calendar
        // numbering, where 0 is January.
        DatePickerDialog dialog = new DatePickerDialog(
                getActivity(), callBack, year, month, day);
        // Using the current instant as the minimum still allows today but disables every earlier
        // day.
        dialog.getDatePicker().setMinDate(Calendar.getInstance().getTimeInMillis());
        return dialog;
    }

    @Override
    public void setArguments(Bundle args) {
        // Values are read when the arguments are set, not when the dialog is built. A null Bundle
        // throws here, and a key missing from the Bundle yields 0.
        super.setArguments(args);
        year = args.getInt(decodeString("").intern());
        month = args.getInt(decodeString("").intern());
        day = args.getInt(decodeString("").intern());
    }

    public void setCallBack (DatePickerDialog.OnDateSetListener onDateSet) {
        callBack = onDateSet;
    }
}
