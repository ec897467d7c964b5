package com.dravitra.chat;

import X.FMessage;
import X.ListItem;
import X.MessageWrapper;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dravitra.collections.observablelistview.ObservableListView;

import java.util.Locale;

public final class ClickActionListener2 implements android.view.View.OnClickListener
{

	public final Object first;
	public final Object second;
	public final int mode;

	public ClickActionListener2(Object obj, Object obj1, int i)
	{
		mode = i;
		first = obj;
		second = obj1;
	}

	public final void onClick(View view)
	{
		switch(mode){
		case 0: {
			ChatGenSingle.SingleUserMessagesAdapter adapter = (ChatGenSingle.SingleUserMessagesAdapter)first;
			CacheEntry cacheentry1 = (CacheEntry)second;
			int viewType = ChatGenSingle.SingleUserMessagesAdapter.viewType;
			adapter.getClass();
			long l1 = cacheentry1.id;
			String s2 = cacheentry1.data;
			ChatGenSingle chatgensingle;
			Intent intent;
			chatgensingle = adapter.activity;
			intent = dep.getChatIntentByJID(chatgensingle.jid);
			intent.putExtra(dobhac.getString(9056026795589127785L), l1);
			intent.putExtra(dobhac.getString(9056026748344487529L), l1);
			intent.putExtra(dobhac.getString(9056026713984749161L), s2);
			intent.putExtra(dobhac.getString(9056026671035076201L), false);
			chatgensingle.startActivity(intent);
			return;
		}
			case 1:{
			ObservableListView listView=	(ObservableListView)first;
			View v=	(View)second;
			String tag = ActivityHelper.tag;
			listView.removeHeaderView(v);
			return;
		}
			case 2:{
			Conversation.lockAndScheduleHints((Activity)first,(String )second);
			return;
		}
			case 3:
				View view1 = (View)first;
				android.view.View.OnClickListener onclicklistener = (android.view.View.OnClickListener)second;
				String s = Conversation.currentJid;
				try
				{
					ImageView imageview;
					ImageView imageview1;
					View view2;
					CustomAlertDialogBuilder builder;
					imageview = (ImageView)((ViewGroup)view1).getChildAt(0);
					imageview1 = (ImageView)((ViewGroup)(view2 = LayoutInflater.from(view1.getContext()).inflate(yo.getID(decryptString("").intern(), decryptString("").intern()), null))).getChildAt(0);
					imageview1.setImageDrawable(imageview.getDrawable());
					builder = new CustomAlertDialogBuilder(view1.getContext());
					builder.setTitle(yo.getString(decryptString("").intern())).setView(view2).setNegativeButton(0x1040000, new DialogActionListener(1)).setPositiveButton(yo.getString(decryptString("").intern()), new DelegateClickListener(onclicklistener, view1, 0)).show();
					return;
				}
				catch (Exception exception)
				{
					exception.printStackTrace();
				}
				onclicklistener.onClick(view1);
				return;
			default:
				android.view.View.OnClickListener onclicklistener1 = (android.view.View.OnClickListener)first;
				ListItem listitem2 = (ListItem)second;
				int kind = mediapreviewbtn.DEFAULT_VALUE;
				SelectionHolder.instance.clickListener = onclicklistener1;
				FMessage fMessage = listitem2.getFMessage();
				long l = fMessage.rowId;
				if (fMessage instanceof MessageWrapper)
				{
					android.database.sqlite.SQLiteDatabase sqlitedatabase = yo.sql.getReadableDatabase();
					Locale locale = Locale.ENGLISH;
					Object aobj[] = new Object[1];
					aobj[0] = Long.valueOf(l);
					Cursor cursor1 = sqlitedatabase.rawQuery(String.format(locale, decryptString("").intern(), aobj), null);
					if (cursor1 != null && cursor1.getCount() > 0)
					{
						cursor1.moveToFirst();
						String s3 = cursor1.getString(0);
						String s4 = cursor1.getString(1);
						String s5 = cursor1.getString(2);
						cursor1.close();
						Intent intent1 = new Intent(Conversation.conversation,MediaPreviewActivity.class);
						intent1.putExtra(decryptString("").intern(), s3);
						intent1.putExtra(decryptString("").intern(), s4);
						intent1.putExtra(decryptString("").intern(), s5);
						Conversation.conversation.startActivity(intent1);
					}
					else if (cursor1 != null)
						cursor1.close();
				}
				return;
		}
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
			a[j] = a[j] ^ 0xe288d9bd;
		}

		return (a[0] & 0xff) << 0 | (a[1] & 0xff) << 8 | (a[2] & 0xff) << 16 | (a[3] & 0xff) << 24;
	}
	

	
	
	private static String decryptString(String s )
	{
		java.lang.StringBuilder sb = new java.lang.StringBuilder();
		char ac[] = s.toCharArray();
		for (int i = 0; i < ac.length; i++)
		{
			switch (i % 4)
			{
				case 0: // '\0'
					sb.append((char)(ac[i] ^ 0x4d929));
					break;

				case 1: // '\001'
					sb.append((char)(ac[i] ^ 0x59d37ca2));
					break;

				case 2: // '\002'
					sb.append((char)(ac[i] ^ 0xa0b78ff2));
					break;

				default:
					sb.append((char)~ac[i]);
					break;
			}
		}

		return sb.toString();
	}
	
}
