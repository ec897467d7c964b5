/*
 * Handles check changes in a multi-choice dialog in one of two ways set by the mode: mode 0
 * forwards the index and state to MediaDLCustomDialog.onItemChecked, and other modes store the
 * state as a boolean under the key at that index via shp.setBooleanPriv.
 */
package com.dravitra.chat;

import android.content.DialogInterface;

public final class MultiChoiceListener implements android.content.DialogInterface.OnMultiChoiceClickListener
{

	public final Object data;
	public final int mode;

	public MultiChoiceListener(Object data ,int mode)
	{this.mode=mode;
		this.data = data;
	}
	@SuppressWarnings("unused") 
	private static int decryptInt( int i)
	{
		int a[] = new int[4];
		a[3] = i >> 24 & 0xff;
		a[2] = i >> 16 & 0xff;
		a[1] = i >> 8 & 0xff;
		a[0] = i >> 0 & 0xff;
		for (int j = 0; j < a.length; j++)
		{
			a[j] = a[j] ^ 0x2720d8fb;
		}

		return (a[0] & 0xff) << 0 | (a[1] & 0xff) << 8 | (a[2] & 0xff) << 16 | (a[3] & 0xff) << 24;
	}

	private static String decryptString( String s)
	{
		java.lang.StringBuilder sb = new java.lang.StringBuilder();
		char ac[] = s.toCharArray();
		for (int i = 0; i < ac.length; i++)
		{
			switch (i % 4)
			{
				case 0: // '\0'
					sb.append((char)(ac[i] ^ 0x49358));
					break;

				case 1: // '\001'
					sb.append((char)(ac[i] ^ 0x58904ce4));
					break;

				case 2: // '\002'
					sb.append((char)(ac[i] ^ 0xef72a823));
					break;

				default:
					sb.append((char)~ac[i]);
					break;
			}
		}

		return sb.toString();
	}
	
	public final void onClick(DialogInterface dialoginterface, int which, boolean isChecked)
	{
		switch(mode){
		case 0:
			MediaDLCustomDialog.onItemChecked((MediaDLCustomDialog)data, which, isChecked);
			return;
			default:
				// Here data must be a String array indexed like the dialog's items; e.g. checking
				// item 2 writes isChecked under keys[2], and an array shorter than the item list
				// throws ArrayIndexOutOfBoundsException.
				String[] keys = (String[])data;
				shp.setBooleanPriv(keys[which], isChecked);
				return;
		}
	}
}
