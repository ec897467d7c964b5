/*
 * Caches one collection row's views and the data bound to it. SavedCollectionsAdapter builds a
 * holder once per inflated row and stores it as the view's tag. The adapter calls bind on every
 * getView, so a recycled row's fields are overwritten with the new position's data. The getters
 * then feed the row text and the click listeners.
 */
package com.dravitra.yo.massmsger;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravitra.chat.dep;
import com.dravitra.chat.yo;
import com.dravitra.youbasha.task.utils;

import java.util.Arrays;

final class RowViewHolder{
	private String jid;
	private String[]memberJids,memberNames;
	View view;
	ImageView avatar;
	TextView titleText,membersText;
	ImageView deleteButton;
	RowViewHolder(View view) {
		this.view = view;
		// Views are found by tag, not by id, so the row layout must carry these tags. A miss
		// leaves the field null, and the adapter's setImageDrawable or setText call then throws.
		avatar = (ImageView) view.findViewWithTag(decodeString("").intern());
		titleText = (TextView) this.view.findViewWithTag(decodeString("").intern());
		membersText = (TextView) this.view.findViewWithTag(decodeString("").intern());
		deleteButton = (ImageView) this.view.findViewWithTag(decodeString("").intern());
	}
	public final void bind(String jid,String memberJids) {
		this.jid = jid;
		// The member string is split into an array by utils.StringToStringArray. The names array
		// is given the same length, so index j pairs each name with its jid.
		this.memberJids = utils.StringToStringArray(memberJids);
		this.memberNames = new String[this.memberJids.length];
		for (int j=0; j < this.memberJids.length; j++) {
			// Each jid goes through yo.stripJID before the contact-name lookup.
			memberNames[j] = dep.getContactName(yo.stripJID(this.memberJids[j]));
		}
	}
	public String getTitle() {
		// Returns the text after the first separator. If the separator is absent, indexOf gives
		// -1, the start becomes 0, and the whole jid is returned.
		return jid.substring(jid.indexOf(decodeString("").intern()) + 1);
	}
	public String getJid() {
		return jid;
	}
	public String[] getMemberJids() {
		// Returns the holder's own array, not a copy, so a caller that changes it changes the
		// holder's data.
		return memberJids;
	}
	public String getMemberNamesText() {
		// Arrays.toString gives a bracketed, comma-and-space list such as [A, B], and "null" for a
		// name the lookup returned as null.
		return Arrays.toString(memberNames);
	}
	// XOR-decodes an obfuscated string literal.
	private static String decodeString(String s){
        StringBuilder res = new StringBuilder();
        char[] chars = s.toCharArray();
        for(int i=0;i<chars.length;i++){
            switch(i%4){
                case 0:
                    // Only the low 16 bits of each key reach the char. The key is picked by index
                    // mod 4, with the fourth slot complemented.
                    res.append((char)(chars[i]^0x0003fde1));
                    break;
                case 1:
                    res.append((char)(chars[i]^0x58625b2a));
                    break;
                case 2:
                    res.append((char)(chars[i]^0x50b16a7e));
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
            // The key's low byte 0x17 is the only part kept after masking, so decodeInt(0) returns
            // 0x17171717.
            xorBys[j] = xorBys[j]^0x607b6417;
        }
        return (xorBys[0]&0xff) | ((xorBys[1]&0xff)<<8) | ((xorBys[2]&0xff)<<16) | ((xorBys[3]&0xff)<<24);
    }
}
