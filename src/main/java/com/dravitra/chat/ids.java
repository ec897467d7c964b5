/*
 * Maps a name to an integer id through a static lookup table built once as DecodedStrings(3);
 * names are lowercased first, so mixed-case input matches only lowercase keys.
 */
package com.dravitra.chat;

import java.util.HashMap;
import java.util.Locale;

public abstract class ids
{

	private static final HashMap idMap = new DecodedStrings(3);
	

	
		public ids() { }
		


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
			a[j] = a[j] ^ 0x7d8d7fa3;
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
					sb.append((char)(ac[i] ^ 0x37bb6));
					break;

				case 1: // '\001'
					sb.append((char)(ac[i] ^ 0x582d1d9b));
					break;

				case 2: // '\002'
					sb.append((char)(ac[i] ^ 0x52a22894));
					break;

				default:
					sb.append((char)~ac[i]);
					break;
			}
		}

		return sb.toString();
	}
	

	
	/**
	 * Returns -1 when the name has no entry, and also when anything throws, such as a null name
	 * failing in toLowerCase.
	 */
	public static int getId(String s)
	{
		try
		{
			// Locale.ENGLISH keeps the lowering stable on devices set to locales like Turkish,
			// where the default would map 'I' to a dotless i.
			s = s.toLowerCase(Locale.ENGLISH);

			Integer integer = (Integer)idMap.get(s);
			if (integer != null)
			{
				return integer.intValue();
			}
		}
		catch (Exception exception) { }

		return -1;
	}
}
