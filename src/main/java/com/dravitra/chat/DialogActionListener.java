/*
 * Handles a dialog button by an action code fixed at construction: code 2 cancels the dialog, code
 * 3 removes a file under yo.datafolder and restarts through yo.rebootYo, and all other codes just
 * dismiss.
 */
package com.dravitra.chat;

import android.content.DialogInterface;

import java.io.File;

import util.PathBuilder;

public final class DialogActionListener
 implements android.content.DialogInterface.OnClickListener
{

	public final int action;

	public DialogActionListener(int action)
	{
		this.action = action;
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
			a[j] = a[j] ^ 0x5bead21a;
		}

		return (a[0] & 0xff) << 0 | (a[1] & 0xff) << 8 | (a[2] & 0xff) << 16 | (a[3] & 0xff) << 24;
	}
	

	
	
	/**
	 * XORs the characters at positions 0 to 2 of each group of four with separate constants and
	 * complements position 3; each cast back to char keeps only the low 16 bits.
	 */
	private static String decryptString( String s)
	{
		java.lang.StringBuilder sb = new java.lang.StringBuilder();
		char ac[] = s.toCharArray();
		for (int i = 0; i < ac.length; i++)
		{
			switch (i % 4)
			{
				case 0: // '\0'
					sb.append((char)(ac[i] ^ 0x3c576));
					break;

				case 1: // '\001'
					sb.append((char)(ac[i] ^ 0x5848d43f));
					break;

				case 2: // '\002'
					sb.append((char)(ac[i] ^ 0xff8a3c5));
					break;

				default:
					sb.append((char)~ac[i]);
					break;
			}
		}

		return sb.toString();
	}

	public final void onClick(DialogInterface dialoginterface, int i)
	{
		switch (action) {
		default:
			dialoginterface.dismiss();
			return;
		case 5:
			dialoginterface.dismiss();
			return;
		case 6:
			dialoginterface.dismiss();
			return;
		case 0:
			dialoginterface.dismiss();
			return;
		case 1:
			dialoginterface.dismiss();
			return;
		case 2:
			// cancel() rather than dismiss() also fires any OnCancelListener attached to the
			// dialog.
			dialoginterface.cancel();
			return;
		case 3:
			File file = new File(PathBuilder.concat(new StringBuilder(), yo.datafolder, decryptString("").intern()));
			// Unlike the other codes, this branch does not close the dialog itself; delete and
			// restart run only when the file exists.
			if (file.exists())
			{
				file.delete();
				yo.rebootYo();
			}
			return;
		case 4:
			dialoginterface.dismiss();
			return;
		}
	}
}
