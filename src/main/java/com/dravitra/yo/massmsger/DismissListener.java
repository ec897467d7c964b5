/*
 * Closes the dialog it is attached to, whichever button was pressed.
 * SavedCollectionsAdapter.confirmDelete uses it as the cancel action of the delete confirmation.
 */
package com.dravitra.yo.massmsger;

import android.content.DialogInterface;

public final class DismissListener implements DialogInterface.OnClickListener{
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Nothing else happens on cancel, so the collection and the list stay as they were.
		dialog.dismiss();
	}
	// XOR-decodes an obfuscated string literal.
	private static String decodeString(String s){
        StringBuilder res = new StringBuilder();
        char[] chars = s.toCharArray();
        for(int i=0;i<chars.length;i++){
            // The key cycles by index mod 4. Only the low 16 bits of keys 0 to 2 reach the output
            // char, and every fourth char is complemented.
            switch(i%4){
                case 0:
                    res.append((char)(chars[i]^0x0003a6ee));
                    break;
                case 1:
                    res.append((char)(chars[i]^0x583bacd9));
                    break;
                case 2:
                    res.append((char)(chars[i]^0xde26a0d4));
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
            // Only the key's low byte 0x52 survives the later 0xff masks, so an input of 0 decodes
            // to 0x52525252.
            xorBys[j] = xorBys[j]^0x77eddc52;
        }
        return (xorBys[0]&0xff) | ((xorBys[1]&0xff)<<8) | ((xorBys[2]&0xff)<<16) | ((xorBys[3]&0xff)<<24);
    }
}
