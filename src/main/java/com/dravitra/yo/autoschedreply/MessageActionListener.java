/*
 * Click handler for one row of the message list, bound to a row position and an action code.
 * Action 0 opens the AddMessage screen filled with that message's fields. Every other code shows a
 * confirmation dialog whose OK button passes the same position to DeleteClickListener and whose
 * cancel button only dismisses. The list is read through the adapter's owning ListMessages
 * activity at click time, so the position must still be valid then.
 */
package com.dravitra.yo.autoschedreply;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.dravitra.chat.CustomAlertDialogBuilder;
import com.dravitra.chat.yo;

public final class MessageActionListener implements View.OnClickListener {
	/**
	 * action chooses the branch in onClick; position indexes the owner's message list.
	 */
	public final int action, position;
	public final AlertAdapter adapter;

	public MessageActionListener(AlertAdapter alertAdapter, int position, int action) {
		this.action = action;
		this.adapter = alertAdapter;
		this.position = position;
	}

	 /**
	  * Each byte is XORed with the constant's low byte only, because each result is masked to 8
	  * bits.
	  */
	 private static int decodeInt(int encoded) {
	    int[] decoded = new int[4];

	    decoded[3] = (encoded >> 24) & 0xff;
	    decoded[2] = (encoded >> 16) & 0xff;
	    decoded[1] = (encoded >> 8) & 0xff;
	    decoded[0] = encoded & 0xff;

	    for (int i = 0; i < decoded.length; i++)
	    decoded[i] ^= 0x32e9c581;

	    return (decoded[0] & 0xff) | ((decoded[1] & 0xff) << 8) | ((decoded[2] & 0xff) << 16) | ((decoded[3] & 0xff) << 24);
	}
	 
	/**
	 * Three XOR constants and a complement, chosen by character position modulo 4.
	 */
	private static String decodeString(String encoded) {
		StringBuilder builder = new StringBuilder();

		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			switch (i % 4) {
				case 0 : {
					builder.append((char) ((int) chars[i] ^ 0x35372));
					break;
				}
				case 1 : {
					builder.append((char) ((int) chars[i] ^ 0x581eabfa));
					break;
				}
				case 2 : {
					builder.append((char) ((int) chars[i] ^ 0x1f2c0b7f));
					break;
				}
				default : {
					builder.append((char) (~(int) chars[i]));
					break;
				}
			}
		}

		return builder.toString();
	}
	
	@Override
	public final void onClick(View v) {
		switch (action) {
        // Default is written first, but a switch still matches case 0 before it, so only codes
        // other than 0 reach this branch.
        default: { // ask to confirm deletion of the message
            ListMessages owner = adapter.owner;
            // The owner activity serves both as the dialog's context and as the target of the
            // delete handler, which later reads the same message list.
            AlertDialog alertDialog = new CustomAlertDialogBuilder(owner)
                    .setTitle(yo.getString(decodeString("").intern()))
                    .setPositiveButton(android.R.string.ok, new DeleteClickListener(position, owner))
                    .setNegativeButton(android.R.string.cancel, new DismissClickListener(0)).create();
            alertDialog.show();
            break;
        }
        case 0: { // open the message in AddMessage
            // The intent carries a fixed extra plus every field of the selected message so
            // AddMessage can show it for editing; the id is added twice, under two keys.
            Intent i = new Intent(adapter.owner, AddMessage.class);
            
            i.putExtra(decodeString("").intern(), decodeString("").intern());
            // The message at position is read here and again below; both reads return the same
            // object as long as the list is unchanged in between.
            String f_f=adapter.owner.messages.get(position).getF_f();
            i.putExtra(decodeString("").intern(), f_f );
            object_alert theAlert = adapter.owner.messages.get(position);
            int theId =theAlert.get_id();
            
            i.putExtra(decodeString("").intern(), theId);
            i.putExtra(decodeString("").intern(), theAlert.getE_e());
            i.putExtra(decodeString("").intern(), theAlert.getD_d());
            i.putExtra(decodeString("").intern(), theAlert.getC_c());
            i.putExtra(decodeString("").intern(), theAlert.getA_a());
            i.putExtra(decodeString("").intern(), theAlert.get_id());

            adapter.owner.startActivity(i);
            break;
        }
    }
	}
}
