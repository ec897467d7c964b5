/*
 * Wraps a chat row view whose first child is a TextBubbleLeft, keeping both references for later
 * binding and hiding the bubble's quoted view once at creation.
 */
package com.dravitra.chat;

import X.BaseViewHolder;

import android.view.View;
import android.view.ViewGroup;

import com.dravitra.youbasha.ui.TextBubbleLeft;

final class BubbleHolder extends BaseViewHolder
{

	View v;
	TextBubbleLeft bubble;

	public BubbleHolder(View view1)
	{
		super(view1);
		v = view1;
		// Assumes the row root is a ViewGroup whose child at index 0 is a TextBubbleLeft; another
		// layout fails here with a ClassCastException, or with a NullPointerException on the next
		// line if the group has no children.
		bubble = (TextBubbleLeft)((ViewGroup)view1).getChildAt(0);
		bubble.hideQuotedView(true);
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
			a[j] = a[j] ^ 0x3aa5964d;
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
					sb.append((char)(ac[i] ^ 0x1ee43));
					break;

				case 1: // '\001'
					sb.append((char)(ac[i] ^ 0x567766fe));
					break;

				case 2: // '\002'
					sb.append((char)(ac[i] ^ 0xabf62ca4));
					break;

				default:
					sb.append((char)~ac[i]);
					break;
			}
		}

		return sb.toString();
	}

	
}
