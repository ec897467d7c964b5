/*
 * Backs the saved-collections list with an ArrayMap from collection jid to a string of member
 * jids. getView binds each position's key and value into a recycled RowViewHolder and attaches two
 * RowClickListener instances. Those route row taps to openCollection and delete taps to
 * confirmDelete. The confirm button then calls removeCollection, which deletes the stored copy,
 * removes the map entry and refreshes the list.
 */
package com.dravitra.yo.massmsger;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Toast;

import com.dravitra.chat.CustomAlertDialogBuilder;
import com.dravitra.chat.yo;
import com.dravitra.youbasha.others;

final class SavedCollectionsAdapter extends BaseAdapter {
	/**
	 * The row layout id is looked up by name at runtime through others.getID, not from a generated
	 * resource constant.
	 */
	private final int rowLayoutId;
	private final Activity activity;
	private final LayoutInflater inflater;
	/**
	 * Keys are collection jids and values are member jid strings, as getView reads them. Positions
	 * follow ArrayMap order.
	 */
	private ArrayMap<String,String> collections;
	private Drawable defaultAvatar;
	public SavedCollectionsAdapter(Activity activity, ArrayMap<String,String> collections) {
		this.activity = activity;
		this.inflater = LayoutInflater.from(activity);
		this.rowLayoutId = others.getID(decodeString("").intern(), decodeString("").intern());
		this.collections = collections;
		this.defaultAvatar = yo.getDrawableByName(decodeString("").intern());
	}
	public final void setCollections(ArrayMap<String,String> collections) {
		this.collections = collections;
		// notifyDataSetChanged makes the list call getCount and getView again. removeCollection
		// relies on this by passing the same, already changed map back in.
		notifyDataSetChanged();
	}
	@Override
	public final int getCount() {
		return this.collections.size();
	}
	@Override
	public final Object getItem(int position) {
		// Returns the member string, not the jid key.
		return this.collections.valueAt(position);
	}
	@Override
	public final long getItemId(int position) {
		// The id is the member string's hash, so two collections with identical members get equal
		// ids. BaseAdapter's default hasStableIds stays false.
		return this.getItem(position).hashCode();
	}
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		RowViewHolder holder;
		// A new row is inflated without attaching it to the parent, and its holder is stored as
		// the tag. A recycled row reuses the holder found in its tag.
		if (convertView == null) {
			convertView = this.inflater.inflate(this.rowLayoutId, parent, false);
			holder = new RowViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (RowViewHolder) convertView.getTag();
		}
		// Rebinding on every call is required because a recycled holder still holds the previous
		// position's jid and members.
		holder.bind(this.collections.keyAt(position), this.collections.valueAt(position));

		holder.avatar.setImageDrawable(this.defaultAvatar);
		holder.titleText.setText(holder.getTitle());
		holder.membersText.setText(holder.getMemberNamesText());
		// Fresh listeners are set each time, and they hold this holder, so a tap acts on whatever
		// position the row shows at that moment.
		holder.view.setOnClickListener(new RowClickListener(this, holder, 0));
		holder.deleteButton.setOnClickListener(new RowClickListener(this, holder, 1));
		return holder.view;
	}
	public static void openCollection(SavedCollectionsAdapter adapter,RowViewHolder holder) {
		Intent intent = new Intent(adapter.activity, MassSender.class);
		String collectionJid = holder.getJid();
		// Three extras are passed to MassSender: the collection jid, its display title and the
		// member jid array.
		intent.putExtra(decodeString("").intern(),collectionJid).putExtra(decodeString("").intern(),holder.getTitle()).putExtra(decodeString("").intern(),holder.getMemberJids());
		adapter.activity.startActivity(intent);
    }
	public static void confirmDelete(SavedCollectionsAdapter adapter,RowViewHolder holder){
		Activity parent = adapter.activity;
		String msg = "";
		try {
			// The same looked-up string is used for both the dialog title and the positive button
			// label.
			msg = yo.getString(decodeString("").intern());
			new CustomAlertDialogBuilder(parent)
					.setTitle(msg).setPositiveButton(msg, new DeleteConfirmListener(adapter,holder))
					.setNegativeButton(android.R.string.cancel, new DismissListener())
					.create().show();
		} catch (Exception e) {
			// If the string lookup or building the dialog throws, a short toast is shown and no
			// dialog appears.
			Toast.makeText(parent, decodeString("").intern(), Toast.LENGTH_SHORT).show();
			e.printStackTrace();
		}
	}
	public static void removeCollection(SavedCollectionsAdapter adapter,RowViewHolder holder) {
		// The stored collection is deleted first. If that throws, the in-memory map and the list
		// stay unchanged.
		SavedCollections.deleteCollection(holder.getJid());
		// ArrayMap.remove on a missing key returns null and leaves the map as it was.
		adapter.collections.remove(holder.getJid());
		adapter.setCollections(adapter.collections);
	}
	// XOR-decodes an obfuscated string literal.
	private static String decodeString(String s){
        StringBuilder res = new StringBuilder();
        char[] chars = s.toCharArray();
        for(int i=0;i<chars.length;i++){
            switch(i%4){
                case 0:
                    // The key is chosen by index mod 4. Casting to char keeps only each key's low
                    // 16 bits, and slot 3 is complemented.
                    res.append((char)(chars[i]^0x000449eb));
                    break;
                case 1:
                    res.append((char)(chars[i]^0x587e7466));
                    break;
                case 2:
                    res.append((char)(chars[i]^0xb74d6360));
                    break;
                case 3:
                    res.append((char)(~chars[i]));
                    break;
            }
        }
        return res.toString();
    }
	// XOR-decodes an obfuscated int constant byte by byte.
    private static int decodeInt(int i){
        int[] xorBys = new int[4];
        xorBys[3] = (i >> 24) & 0xff;
        xorBys[2] = (i>>16) & 0xff;
        xorBys[1] = (i>>8) & 0xff;
        xorBys[0] = i&0xff;
        for(int j=0;j<xorBys.length;j++){
            // The 0xff masks keep only the key's low byte 0x5a, so input 0 becomes 0x5a5a5a5a.
            xorBys[j] = xorBys[j]^0x5eb81a5a;
        }
        return (xorBys[0]&0xff) | ((xorBys[1]&0xff)<<8) | ((xorBys[2]&0xff)<<16) | ((xorBys[3]&0xff)<<24);
    }
}
