/*
 * Feeds the rule list held by an Auto_message screen into a scrolling list. onCreateViewHolder
 * inflates one row and wraps it in an AutoMessageView, and onBindViewHolder fills that row from
 * the rule at the same position and attaches the switch, edit and delete listeners. The adapter
 * keeps no copy of the list, so the item count and bound data always come straight from
 * context.messages. openEditor is a static helper that packs one rule's fields into an Intent and
 * starts AutoMsg from the same context.
 */
package com.dravitra.yo.autoschedreply;

import widget.BaseItemAdapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.dravitra.chat.yo;

public class AutoMessageAdapter extends BaseItemAdapter<AutoMessageView> {
	/**
	 * Owner screen; its messages list is read on every count and bind call, and it also serves as
	 * the Context for startActivity in openEditor.
	 */
	Auto_message context;

	public AutoMessageAdapter(Auto_message c) {
		super();
		this.context = c;
	}

	@Override
	public int getItemCount() {
		return context.messages.size();
	}

	@Override
	public void onBindViewHolder(@NonNull AutoMessageView holder, int position) {
		String receivedMessage = context.messages.get(position).getReceived_message();
		String replyMessage = context.messages.get(position).getReply_message();
		int id = context.messages.get(position).get_id();
		int disabled = context.messages.get(position).getDisabled();

		if (receivedMessage != null) {
			holder.receivedText.setText(receivedMessage);
		}

		if (replyMessage != null) {
			holder.replyText.setText(replyMessage);
		}

		// Detach the old listener first: a recycled holder still carries the previous row's
		// ToggleListener, and setChecked would otherwise fire it with that row's id.
		holder.enabledSwitch.setOnCheckedChangeListener(null);
		// A disabled value of 1 shows the switch off; any other value, such as 0, shows it on.
		holder.enabledSwitch.setChecked(disabled != 1);
		holder.enabledSwitch.setOnCheckedChangeListener(new ToggleListener(this, disabled, id));

		object_automsg rule = context.messages.get(position);

		holder.editButton.setOnClickListener(new com.cat.ereza.customactivityoncrash.activity.RuleClickListener(this, rule, 1));

		// The position is captured now, at bind time, and handed to the delete listener.
		holder.deleteButton.setOnClickListener(new RuleDeleteClickListener(this, rule, position));
	}

	private static int decodeInt(int i) {
		int[] decoded = new int[4];
		decoded[3] = (i >> 24) & 0xff;
		decoded[2] = (i >> 16) & 0xff;
		decoded[1] = (i >> 8) & 0xff;
		decoded[0] = (i >> 0) & 0xff;
		for (int i2 = 0; i2 < decoded.length; i2++) {
			decoded[i2] = decoded[i2] ^ 0x839e6552;
		}
		return (decoded[0] & 0xff) | ((decoded[1] & 0xff) << 8) | ((decoded[2] & 0xff) << 16) | ((decoded[3] & 0xff) << 24);
	}

	@Override
	@NonNull
	public AutoMessageView onCreateViewHolder(@NonNull ViewGroup parent,
			int viewType) {
		View view = LayoutInflater.from(parent.getContext())
				.inflate(yo.getID(decodeString("").intern(),
						decodeString("").intern()),
						parent, false);
		AutoMessageView vh = new AutoMessageView(view, context);
		return vh;
	}
	// Decodes an obfuscated string literal.
	private static String decodeString(String string) {
		char[] t = string.toCharArray();
		StringBuilder builder = new StringBuilder();
		final int al = 4;
		for (int i = 0; i < t.length; i++) {
			// Each char is transformed by its index modulo 4: one of three fixed XOR keys for
			// slots 0 to 2, bitwise complement for slot 3, with the cast keeping only the low 16
			// bits; an empty input gives an empty result.
			switch (i % al) {
				case 0:
					builder.append((char) ((int) t[i] ^ 0x40293));
					break;
				case 1:
					builder.append((char) ((int) t[i] ^ 0x5862d70d));
					break;
				case 2:
					builder.append((char) ((int) t[i] ^ 0x50dc8ea0));
					break;
				default:
					builder.append((char) ~t[i]);
					break;
			}
		}
		return builder.toString();
	}

	public static void openEditor(AutoMessageAdapter sCaller, object_automsg Mess) {
		Intent intent = new Intent(sCaller.context, AutoMsg.class);
		intent.putExtra(decodeString("").intern(), decodeString("").intern());
		intent.putExtra(decodeString("").intern(), Mess.getReceived_message());
		intent.putExtra(decodeString("")
				.intern(), Mess.getReply_message());
		intent.putExtra(decodeString("").intern(), Mess.getReply_delay());
		intent.putExtra(decodeString("").intern(), Mess.getStart_time());

		intent.putExtra(decodeString("")
				.intern(), Mess.getEnd_time());
		intent.putExtra(decodeString("").intern(), Mess.getPattern_matching());
		intent.putExtra(decodeString("").intern(), Mess.getRecipients());
		intent.putExtra(decodeString("").intern(), Mess.get_id());
		intent.putExtra(decodeString("").intern(), Mess.getSpecific());
		intent.putExtra(decodeString("").intern(), Mess.getIgnored());
		sCaller.context.startActivity(intent);
	}
}
