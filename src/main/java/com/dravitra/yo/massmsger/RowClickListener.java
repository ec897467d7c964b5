/*
 * Sends a tap on a saved-collection row to SavedCollectionsAdapter. getView attaches mode 0 to the
 * whole row view, which opens the collection in MassSender. It attaches mode 1 to the delete icon,
 * which asks for confirmation before removal. The static helpers read the holder's current jid,
 * title and members at click time.
 */
package com.dravitra.yo.massmsger;

import android.view.View;

public final class RowClickListener implements View.OnClickListener{
	public final int mode;
	public final SavedCollectionsAdapter adapter;
	public final RowViewHolder holder;
	public RowClickListener(SavedCollectionsAdapter adapter, RowViewHolder holder, int mode) {
		this.mode = mode;
		this.adapter = adapter;
		this.holder = holder;
	}
	@Override
	public final void onClick(View v) {
		// Any mode other than 0 is treated as delete, not only the 1 that getView passes.
		switch (mode) {
			case 0:
				SavedCollectionsAdapter.openCollection(adapter,holder);
				return;
			default:
				SavedCollectionsAdapter.confirmDelete(adapter,holder);
		}
	}
	// XOR-decodes an obfuscated string literal.
	private static String decodeString(String s){
        StringBuilder res = new StringBuilder();
        char[] chars = s.toCharArray();
        for(int i=0;i<chars.length;i++){
            // i % 4 picks one of four transforms in turn, so chars 0, 4, 8 and so on share the
            // first key. The char cast drops each key's upper 16 bits.
            switch(i%4){
                case 0:
                    res.append((char)(chars[i]^0x00013fbe));
                    break;
                case 1:
                    res.append((char)(chars[i]^0x032c433e));
                    break;
                case 2:
                    res.append((char)(chars[i]^0x63b49a23));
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
            // Each decoded byte is masked to 0xff, so only the key's low byte 0xb9 matters; 0 maps
            // to 0xb9b9b9b9.
            xorBys[j] = xorBys[j]^0x93837fb9;
        }
        return (xorBys[0]&0xff) | ((xorBys[1]&0xff)<<8) | ((xorBys[2]&0xff)<<16) | ((xorBys[3]&0xff)<<24);
    }
}
