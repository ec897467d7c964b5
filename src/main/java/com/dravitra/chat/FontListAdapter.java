package com.dravitra.chat;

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

	FontListAdapter(YoFontListPreference Font, CharSequence obj[], CharSequence obj2[])
	{
		super();
		preference = Font;
		entries = obj;
		values = obj2;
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
		return (long)i;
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
		view = LayoutInflater.from(yo.getCtx()).inflate(0x1090004, null, false);
		TextView textview = (TextView)view.findViewById(0x1020014);
		TextView textview1 = (TextView)view.findViewById(0x1020015);
		CharSequence charsequence = entries[i];
		textview.setText(charsequence);
		if (charsequence.toString().endsWith(decryptString("").intern()))
		{
			textview1.setText(decryptString("").intern());
			textview.setGravity(8388613);
		} else
		{
			textview1.setText(decryptString("").intern());
		}
		YoFontListPreference.applyFont(preference, textview, values[i]);
		YoFontListPreference.applyFont(preference, textview1, values[i]);
		return view;
	}
}
