/*
 * One click listener whose mode picks the action, with first and second cast to that mode's
 * inputs. Mode 0 reopens a single chat at a cached entry, 1 removes a list header, 2 locks through
 * Conversation.lockAndScheduleHints, 3 asks before sending a sticker, and any other mode opens a
 * preview for a wrapped media message.
 */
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

public final class TwoTargetClickListener implements android.view.View.OnClickListener
{

	/**
	 * Their types depend on mode; a value that does not match its mode's casts throws
	 * ClassCastException in onClick.
	 */
	public final Object first;
	public final Object second;
	public final int mode;

	public TwoTargetClickListener(Object first, Object second, int mode)
	{
		this.mode = mode;
		this.first = first;
		this.second = second;
	}

	public final void onClick(View view)
	{
		switch(mode){
		case 0: {
			ChatGenSingle.SingleUserMessagesAdapter adapter = (ChatGenSingle.SingleUserMessagesAdapter)first;
			CacheEntry entry = (CacheEntry)second;
			ChatGenSingle chatGen = adapter.activity;
			Intent intent = dep.getChatIntentByJID(chatGen.jid);
			// The entry's id goes in under two extras and its data under a third; the last extra
			// is false.
			intent.putExtra(dobhac.getString(9056026795589127785L), entry.id);
			intent.putExtra(dobhac.getString(9056026748344487529L), entry.id);
			intent.putExtra(dobhac.getString(9056026713984749161L), entry.data);
			intent.putExtra(dobhac.getString(9056026671035076201L), false);
			chatGen.startActivity(intent);
			return;
		}
			case 1:{
			ObservableListView listView=	(ObservableListView)first;
			View header=	(View)second;
			listView.removeHeaderView(header);
			return;
		}
			case 2:{
			Conversation.lockAndScheduleHints((Activity)first,(String )second);
			return;
		}
			case 3:
				View button = (View)first;
				android.view.View.OnClickListener sendListener = (android.view.View.OnClickListener)second;
				try
				{
					// The button must be a ViewGroup whose first child is the sticker's ImageView,
					// and the inflated layout's first child must be an ImageView too.
					ImageView sticker = (ImageView)((ViewGroup)button).getChildAt(0);
					View dialogView = LayoutInflater.from(button.getContext()).inflate(yo.getID(decryptString("").intern(), decryptString("").intern()), null);
					ImageView preview = (ImageView)((ViewGroup)dialogView).getChildAt(0);
					preview.setImageDrawable(sticker.getDrawable());
					CustomAlertDialogBuilder builder = new CustomAlertDialogBuilder(button.getContext());
					// Confirming runs a DelegateClickListener over the original send listener and
					// button; cancel uses DialogActionListener(1).
					builder.setTitle(yo.getString(decryptString("").intern())).setView(dialogView).setNegativeButton(android.R.string.cancel, new DialogActionListener(1)).setPositiveButton(yo.getString(decryptString("").intern()), new DelegateClickListener(sendListener, button, 0)).show();
					return;
				}
				catch (Exception exception)
				{
					exception.printStackTrace();
				}
				// This line is reached only when building the dialog threw, so the sticker is then
				// sent without asking. The earlier return keeps a shown dialog from also sending
				// at once.
				sendListener.onClick(button);
				return;
			default:
				android.view.View.OnClickListener hostListener = (android.view.View.OnClickListener)first;
				ListItem listItem = (ListItem)second;
				// The host's listener is kept in SelectionHolder before the preview opens.
				SelectionHolder.instance.clickListener = hostListener;
				FMessage fMessage = listItem.getFMessage();
				long rowId = fMessage.rowId;
				// Only a MessageWrapper opens a preview; for any other message the click does
				// nothing beyond storing the listener.
				if (fMessage instanceof MessageWrapper)
				{
					android.database.sqlite.SQLiteDatabase db = yo.sql.getReadableDatabase();
					// Locale.ENGLISH keeps the row id's digits ASCII in the query text.
					Cursor cursor = db.rawQuery(String.format(Locale.ENGLISH, decryptString("").intern(), rowId), null);
					if (cursor != null && cursor.getCount() > 0)
					{
						cursor.moveToFirst();
						// Columns 0 to 2 are taken as path, MIME type and caption. The cursor is
						// closed on both branches, and no row means no preview.
						String path = cursor.getString(0);
						String mimeType = cursor.getString(1);
						String caption = cursor.getString(2);
						cursor.close();
						Intent intent = new Intent(Conversation.conversation,MediaPreviewActivity.class);
						intent.putExtra(decryptString("").intern(), path);
						intent.putExtra(decryptString("").intern(), mimeType);
						intent.putExtra(decryptString("").intern(), caption);
						Conversation.conversation.startActivity(intent);
					}
					else if (cursor != null)
						cursor.close();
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
			// Each character is mapped by its position modulo 4: three positions are XORed with a
			// constant, whose bits above 16 are dropped by the char cast, and the fourth is
			// bit-inverted.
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
