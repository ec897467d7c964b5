/*
 * Handles taps on the saved-collections screen. Mode 0 acts like a back press on the
 * SavedCollections activity. Any other mode starts MassSender with a boolean extra set to true,
 * using the activity as the Intent's Context.
 */
package com.dravitra.yo.massmsger;

import android.content.Intent;
import android.view.View;

public final class CollectionsClickListener implements View.OnClickListener{
	public final int mode;
	public final SavedCollections collections;
	public CollectionsClickListener(SavedCollections collections, int mode) {
		this.mode = mode;
		this.collections = collections;
	}
	@Override
	public final void onClick(View v) {
		// The mode is fixed when the listener is built, so each instance always does the same
		// thing, and any value other than 0 takes the launch branch.
		switch (mode) {
			case 0:
				collections.onBackPressed();
				return;
			default:
				Intent intent = new Intent(collections, MassSender.class);
				intent.putExtra(decodeString("").intern(), true);
				collections.startActivity(intent);
		}
	}
	// XOR-decodes an obfuscated string literal.
	private static String decodeString(String s){
        StringBuilder res = new StringBuilder();
        char[] chars = s.toCharArray();
        for(int i=0;i<chars.length;i++){
            // Index mod 4 is always 0 to 3 for a non-negative index, so every char is appended
            // exactly once and the output length equals the input length.
            switch(i%4){
                case 0:
                    // The (char) cast keeps only the low 16 bits of each XOR result, so key
                    // 0x000420de acts as 0x20de; every fourth char is complemented instead of
                    // XORed.
                    res.append((char)(chars[i]^0x000420de));
                    break;
                case 1:
                    res.append((char)(chars[i]^0x586ffb2d));
                    break;
                case 2:
                    res.append((char)(chars[i]^0x83d611e4));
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
            // Each byte is masked with 0xff below, so only the key's low byte 0x64 counts; for
            // example, i = 0 yields 0x64646464.
            xorBys[j] = xorBys[j]^0xa1aa4764;
        }
        return (xorBys[0]&0xff) | ((xorBys[1]&0xff)<<8) | ((xorBys[2]&0xff)<<16) | ((xorBys[3]&0xff)<<24);
    }
}
