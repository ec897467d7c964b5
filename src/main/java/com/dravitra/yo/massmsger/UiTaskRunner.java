/*
 * Runs one of five UI actions on a target object, chosen by a type fixed at construction. Type 0
 * dismisses a progress dialog and shows a short message. Type 1 tints a TextView background, type
 * 2 builds and shows an alert, and type 3 passes a string to YTranslate.handleResult. Any other
 * type refreshes a navigation view. The target's class must match its type, or the cast throws
 * ClassCastException.
 */
package com.dravitra.yo.massmsger;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.PorterDuff;
import android.widget.TextView;
import android.widget.Toast;

import util.PathBuilder;
import com.dravitra.chat.ColorStore;
import com.dravitra.chat.CustomAlertDialogBuilder;
import com.dravitra.chat.yo;
import com.dravitra.youbasha.others;
import com.dravitra.youbasha.task.YTranslate;

import rc.whatsapp.home.RCTABS.BasicNavigationView;

public final class UiTaskRunner implements Runnable{
	public final int type;
	public final Object target;
	public UiTaskRunner(Object target, int type) {
		this.type = type;
		this.target = target;
	}
	@Override
	public final void run() {
		switch (this.type) {
			case 0:
				// The target must be a ProgressDialog, but only Dialog's dismiss is needed.
				Dialog dialog = (ProgressDialog) target;
				dialog.dismiss();
				PathBuilder.show(decodeString("").intern(), yo.getCtx(), Toast.LENGTH_SHORT);
				return;
			case 1: {
				TextView tv = (TextView) target;
				// A TextView without a background is left alone. Otherwise SRC_ATOP tints the
				// background with the color others.getHomeCounterBKColor derives from the default
				// unread-row color.
				if (tv.getBackground() != null) {
					tv.getBackground().setColorFilter(others.getHomeCounterBKColor(
							ColorStore.getDefaultHomeRowsUnreadBkColor()),
							PorterDuff.Mode.SRC_ATOP);
				}
				return;
			}
			case 2: 
				CustomAlertDialogBuilder alert = (CustomAlertDialogBuilder) target;
				alert.create().show();
				return;
			case 3:
				String msg = (String) target;
				YTranslate.handleResult(msg);
				// break and return act the same here, because nothing follows the switch.
				break;
			default:
				// Every type outside 0 to 3 lands here, including negative values.
				BasicNavigationView navigation = (BasicNavigationView) target;
				BasicNavigationView.refresh(navigation);
				return;
				}
	}
	// XOR-decodes an obfuscated string literal.
	private static String decodeString(String s){
        StringBuilder res = new StringBuilder();
        char[] chars = s.toCharArray();
        for(int i=0;i<chars.length;i++){
            switch(i%4){
                case 0:
                    // Four keys rotate by index mod 4. The char cast discards the upper 16 bits,
                    // and the fourth position is complemented.
                    res.append((char)(chars[i]^0x0001911e));
                    break;
                case 1:
                    res.append((char)(chars[i]^0x56596ae1));
                    break;
                case 2:
                    res.append((char)(chars[i]^0xeca4dc03));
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
            // After the 0xff masks only the key's low byte 0x2b is left, so decodeInt(0) gives
            // 0x2b2b2b2b.
            xorBys[j] = xorBys[j]^0xd4a53f2b;
        }
        return (xorBys[0]&0xff) | ((xorBys[1]&0xff)<<8) | ((xorBys[2]&0xff)<<16) | ((xorBys[3]&0xff)<<24);
    }
}
