/*
 * Turns a tap on a log row into opening a chat. The row's raw text is cut down to a number, which
 * is looked up in the contacts data provider, and the first matching row's value becomes part of a
 * view intent URI. Numbers that contain a certain marker go to the in-app Conversation screen
 * instead, and either way the number is passed along as an extra.
 */
package com.dravitra.yo.contacts;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.CursorIndexOutOfBoundsException;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.AdapterView;

import com.dravitra.Conversation;

final class ContactItemClickListener implements AdapterView.OnItemClickListener {
	
/**
 * Gives access to the activity whose rawLines backs the tapped list.
 */
final LogLoadTask holder;

	ContactItemClickListener(final LogLoadTask holder) {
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
			bytes[index] ^= 0x6a78ec25;
		}
		return bytes[0] & 0xff | (bytes[1] & 0xff) << 8 | (bytes[2] & 0xff) << 16 | (bytes[3] & 0xff) << 24;
	}

	// Decodes an encoded string literal
	private static String decode(String s) {
		// Maps each char by its position modulo 4: positions 0 to 2 are XORed with a fixed
		// constant and position 3 is bitwise complemented, and the char cast keeps only the low 16
		// bits.
		StringBuilder builder = new StringBuilder();
		char[] chars = s.toCharArray();
		for (int index = 0; index < chars.length; index++) {
			switch (index % 4) {
				case 0:
					builder.append((char) (chars[index] ^ 0x3ade1));
					break;
				case 1:
					builder.append((char) (chars[index] ^ 0x584619a1));
					break;
				case 2:
					builder.append((char) (chars[index] ^ 0xe8d62412));
					break;
				default:
					builder.append((char) ~chars[index]);
					break;
			}
		}
		return builder.toString();
	}
  
public static void openChat(Context context, String number){
	  try {
	final Cursor c = context.getContentResolver().query(ContactsContract.Data.CONTENT_URI, new String[]{decode("").intern()}, decode("").intern(), new String[]{number}, null);
        // An empty result makes moveToFirst return false, so no activity starts for a number with
        // no matching contact row.
        if (c.moveToFirst()) {
            if (c.getCount() > 0) {
	    c.moveToFirst();
    	   Intent intent = new Intent(decode("").intern(), Uri.parse(decode("").intern() + c.getString(0)));
    	   // When the marker is present, the view intent built above is discarded and replaced by
    	   // an explicit one.
    	   if (number.contains(decode("").intern())){intent = new Intent(context, Conversation.class);}
    	      try {
	           intent.putExtra(decode("").intern(), number);
	           // NEW_TASK is needed because the context passed in need not be an Activity.
	           intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
	           intent.setPackage(decode("").intern());
		       context.startActivity(intent);
	      } catch (ActivityNotFoundException e) {
	       e.printStackTrace();
	      }
            }}
            c.close();
}
	catch (CursorIndexOutOfBoundsException e){
	e.printStackTrace();
}}

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    	// Row positions are assumed to match rawLines indices, and the number is the last word
    	// before the first separator.
    	String contact = (String) holder.activity.rawLines.get(position);
    	String[] parts = contact.split(decode("").intern());
    	String[] words = parts[0].split(decode("").intern());
    	int lastItem = words.length - 1;
    	String number = words[lastItem].replace(decode("").intern(), "");
    	if (number.contains(decode("").intern())){
    		number = number + decode("").intern();
    	}	
    	else{
    		number = number + decode("").intern();
    	}
		try{
        openChat(holder.activity, number);} catch (Exception e){}
    }
}
