/*
 * Routes a color chosen in a ColorSelectorDialog to one of two owners, picked by the mode given at
 * construction: mode 0 treats the target as a ColorPref, any other mode as a TextStatusCustomizer,
 * and each passes the color to that class's static applyColor.
 */
package com.dravitra.chat;

import com.dravitra.youbasha.colorPicker.ColorSelectorDialog;

public final class ColorChangeListener implements ColorSelectorDialog.OnColorChangedListener
{

	public final int mode;
	public final Object target;

	public ColorChangeListener(Object target,int mode)
	{this.mode=mode;
		this.target = target;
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
			a[j] = a[j] ^ 0x6ddc7f93;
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
					sb.append((char)(ac[i] ^ 0x3cd85));
					break;

				case 1: // '\001'
					sb.append((char)(ac[i] ^ 0x5849c05a));
					break;

				case 2: // '\002'
					sb.append((char)(ac[i] ^ 0x11757cb8));
					break;

				default:
					sb.append((char)~ac[i]);
					break;
			}
		}

		return sb.toString();
	}
	
	public final void colorChanged(int color)
	{		switch(mode){
	case 0:
		ColorPref.applyColor((ColorPref)target,color);
		return ;
		default:
	TextStatusCustomizer.applyColor((TextStatusCustomizer)target,color);
	return ;
	}
	}
}
