/*
 * Supplies rows for a font choice list: each row shows an entry label in the standard two-line
 * list item, and both lines are drawn in the font named by the matching value through
 * YoFontListPreference.applyFont. The entries and values arrays are read by the same index, so
 * values must be at least as long as entries, which sets the row count.
 */
package com.dravitra.chat;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

final class FontListAdapter extends BaseAdapter
{

	final YoFontListPreference preference;
	final CharSequence entries[];
	final CharSequence values[];

	FontListAdapter(YoFontListPreference preference, CharSequence entries[], CharSequence values[])
	{
		this.preference = preference;
		this.entries = entries;
		this.values = values;
	}

	@Override
	public final int getCount()
	{
		return entries.length;
	}

	@Override
	public final Object getItem(int i)
	{
		return values[i];
	}

	@Override
	public final long getItemId(int i)
	{
		return i;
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
			a[j] = a[j] ^ 0x1f5ee1b1;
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
					sb.append((char)(ac[i] ^ 0x49c71));
					break;

				case 1: // '\001'
					sb.append((char)(ac[i] ^ 0x59c30976));
					break;

				case 2: // '\002'
					sb.append((char)(ac[i] ^ 0x4663cb82));
					break;

				default:
					sb.append((char)~ac[i]);
					break;
			}
		}

		return sb.toString();
	}
	
	@Override
	public final View getView(int i, View view, ViewGroup viewgroup)
	{
		view = LayoutInflater.from(yo.getCtx()).inflate(android.R.layout.simple_list_item_2, null, false);
		TextView text1 = view.findViewById(android.R.id.text1);
		TextView text2 = view.findViewById(android.R.id.text2);
		CharSequence entry = entries[i];
		text1.setText(entry);
		// Entries whose text ends with a given suffix get a different second line and have their
		// first line aligned to the end.
		if (entry.toString().endsWith(decryptString("").intern()))
		{
			text2.setText(decryptString("").intern());
			text1.setGravity(Gravity.END);
		} else
		{
			text2.setText(decryptString("").intern());
		}
		YoFontListPreference.applyFont(preference, text1, values[i]);
		YoFontListPreference.applyFont(preference, text2, values[i]);
		return view;
	}
}
