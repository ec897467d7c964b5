/*
 * Confirms deletion of one saved collection. SavedCollectionsAdapter.confirmDelete attaches it to
 * the dialog's positive button, and a click forwards the adapter and row holder to
 * SavedCollectionsAdapter.removeCollection. That method deletes the stored collection, drops it
 * from the adapter's map and refreshes the list.
 */
package com.dravitra.yo.massmsger;

import android.content.DialogInterface;

public final class DeleteConfirmListener implements DialogInterface.OnClickListener{
	public final SavedCollectionsAdapter adapter;
	public final RowViewHolder holder;
	public DeleteConfirmListener(SavedCollectionsAdapter adapter, RowViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The which argument is ignored. The jid to delete is read from the holder when the button
		// is clicked, not when the dialog was built.
		SavedCollectionsAdapter.removeCollection(adapter,holder);
	}
	// XOR-decodes an obfuscated string literal.
	private static String decodeString(String s){
        StringBuilder res = new StringBuilder();
        char[] chars = s.toCharArray();
        for(int i=0;i<chars.length;i++){
            // Each char's key is chosen by its position mod 4. Positions 0 to 2 are XORed with a
            // key cut to its low 16 bits by the cast, and position 3 is bitwise complemented.
            switch(i%4){
                case 0:
                    res.append((char)(chars[i]^0x0002cb45));
                    break;
                case 1:
                    res.append((char)(chars[i]^0x56ca878e));
                    break;
                case 2:
                    res.append((char)(chars[i]^0xe08befa1));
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
            // Masking with 0xff afterwards leaves only the key's low byte 0x67 in effect, so i = 0
            // gives 0x67676767.
            xorBys[j] = xorBys[j]^0x9ee34d67;
        }
        return (xorBys[0]&0xff) | ((xorBys[1]&0xff)<<8) | ((xorBys[2]&0xff)<<16) | ((xorBys[3]&0xff)<<24);
    }
}
