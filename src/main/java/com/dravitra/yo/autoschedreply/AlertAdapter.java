/*
 * Builds each row of the alert list for a ListMessages screen from the object_alert at that
 * position in its messages list. Each call inflates a fresh row layout looked up by name and gives
 * the row and its option image MessageActionListener handlers, with the same position and modes 0
 * and 1. The recipient string becomes a formatted title of contact names, split on a separator
 * when it is longer than 38 characters. The recipient also picks a contact photo. The item's type,
 * title, suffix, label and extra text fill the remaining views.
 */
package com.dravitra.yo.autoschedreply;

import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravitra.chat.dep;
import com.dravitra.chat.yo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

final class AlertAdapter extends ArrayAdapter {
   
   /**
    * Both fields point at the same ListMessages instance, and every getView reads its messages
    * list again by position.
    */
   ListMessages context;
   ListMessages owner;
	
   public AlertAdapter(ListMessages context) {
    // The -1 layout id is never inflated by the base class, because getView below builds every row
    // itself.
    super(context, -1, context.messages);
    this.context = context;
    this.owner = context;
   }
   
   
	/**
	 * Splits the value into its four bytes, XORs each with the key, masks each back to 8 bits and
	 * reassembles them, so only the key's lowest byte affects the result.
	 */
	private static int decodeInt(int encodedInt) {
		int key = (int) 0x9968baa0;
		int[] result = {
			encodedInt & 0xff,
			(encodedInt >> 8) & 0xff,
			(encodedInt >> 16) & 0xff,
			(encodedInt >> 24) & 0xff
		};
		
		for (int i = 0; i < result.length; i++) {
			result[i] = result[i] ^ key;
		}
		
		return (result[0] & 0xff) | ((result[1] & 0xff) << 8) | ((result[2] & 0xff) << 16) | ((result[3] & 0xff) << 24);
	}
	
	
	/**
	 * Transforms each character by its index modulo 4: positions 0, 1 and 2 are XORed with their
	 * own constant, and position 3 is bitwise inverted. The char cast keeps only the low 16 bits
	 * of each result.
	 */
	private static String decodeString(String encoded) {
		StringBuilder decodedString = new StringBuilder();
		char[] input = encoded.toCharArray();
		
		for (int i = 0; i < input.length; i++) {
			switch (i % 4) {
				case 0:
					decodedString.append((char)(input[i] ^ 0x4df1f));
					break;
					
				case 1:
					decodedString.append((char)(input[i] ^ 0x59d452f4));
					break;
					
				case 2:
					decodedString.append((char)(input[i] ^ 0xa10044a5));
					break;
					
				default:
					decodedString.append((char)(~input[i]));
			}
		}
		
		return decodedString.toString();
	}

  @Override
	public final View getView(int position, View convertView, ViewGroup parent) {

    // convertView is not reused, so every call inflates a new row with no parent attached.
    LayoutInflater inflater = LayoutInflater.from(yo.getCtx());
		View rowView = inflater.inflate(yo.getID(decodeString("").intern(),decodeString("").intern()), null);	

    rowView.setOnClickListener(new MessageActionListener(this,position,0));
    String optionName = decodeString("").intern();
    // This one id type is reused for every findViewById lookup below.
    String idType = decodeString("").intern();
		ImageView option_image = (ImageView) rowView.findViewById(yo.getID(optionName,idType));
    option_image.setColorFilter(yo.getResColor(decodeString("").intern()), PorterDuff.Mode.SRC_ATOP);
    option_image.setOnClickListener(new MessageActionListener(this,position,1));

    TextView alert_title = (TextView) rowView.findViewById(yo.getID(decodeString("").intern(),idType));
    TextView message_title = (TextView) rowView.findViewById(yo.getID(decodeString("").intern(),idType));
    TextView raw_number = (TextView) rowView.findViewById(yo.getID(decodeString("").intern(),idType));
    TextView message = (TextView) rowView.findViewById(yo.getID(decodeString("").intern(),idType));
    ImageView photo = (ImageView) rowView.findViewById(yo.getID(decodeString("").intern(),idType));
    TextView initialsTextView = (TextView) rowView.findViewById(yo.getID(decodeString("").intern(),idType));
    //Hide the Initials
    initialsTextView.setVisibility(View.GONE);

    object_alert alertItem = context.messages.get(position);
    String recipient = alertItem.getRecipients();
    boolean hasRecipients = recipient != null;
    // More than 38 characters is the only test used to treat the recipient as a list of several
    // addresses.
    boolean hasDelimitedRecipient = hasRecipients && recipient.length() > 38;

    String separator = decodeString("").intern();
    String lastMark = decodeString("").intern();
    String marker = decodeString("").intern();
    String formatKey = decodeString("").intern();

    if (hasRecipients == true && hasDelimitedRecipient == true) {
                StringBuilder newRecipient = new StringBuilder();
                // The loop sets the title on every pass, so after the last pass it shows all names
                // joined by the separator.
                List<String> recipients = new ArrayList<>(Arrays.asList(recipient.split(separator)));
                String name = "";
                for (int i = 0; i < recipients.size(); i++) {
                    // Each part is resolved from the text before its last lastMark. Parts without
                    // the marker are looked up again from their stripped JID.
                    name = dep.getContactName(recipients.get(i).substring(0, recipients.get(i).lastIndexOf(lastMark)));
                    if (!recipients.get(i).contains(marker)) {
                        name = dep.getContactName(yo.stripJID(recipients.get(i)));
                    }
                    newRecipient.append(name).append(separator);
                    String joined;
                    try {
                        // Drops the trailing separator. If none is found, substring(0, -1) throws
                        // and the untrimmed text is used instead.
                        joined = newRecipient.substring(0, newRecipient.lastIndexOf(separator));
                    } catch (Exception ex) {
                        joined = newRecipient.toString();
                    }
                    alert_title.setText(yo.getString(formatKey, new String[]{joined}));
                }

            } else if (hasRecipients) {
                String displayName;
                if (recipient.contains(marker)) {
                    displayName = dep.getContactName(recipient.substring(0, recipient.lastIndexOf(lastMark))).toString();
                } else {
                    displayName = dep.getContactName(yo.stripJID(recipient));
                    try {
                        // Keeps the name only up to its last separator. When there is none, the
                        // exception is swallowed and the full name stays.
                        displayName = displayName.substring(0, displayName.lastIndexOf(separator));
                    } catch (Exception ex) {
                    }
                }
                alert_title.setText(yo.getString(formatKey, new String[]{displayName.toString()}));
            }
    //Trying to load a Photo based on the recipient
    try {
            // A null recipient makes split throw, and the catch then leaves the inflated default
            // image.
            List<String> recipients = new ArrayList<>(Arrays.asList(recipient.split(separator)));
            if (recipients.size() == 1) {
                dep.loadCImage(recipients.get(0), photo);
            } else {
                photo.setImageResource(yo.getID(decodeString("").intern(),decodeString("").intern()));
            }
        } catch (Exception e) {
        }

    String raw_message_title = context.messages.get(position).getTitle();
    String suffix = "";
    // For the one type matched here, the suffix is forced to the separator, which takes the
    // prefix-only branch below.
    if (!context.messages.get(position).getType().equals(decodeString("").intern())){
        suffix = context.messages.get(position).getSuffix();
    } else {
        suffix = separator;
    }

    // Items whose own suffix equals the separator also get the prefixed title.
    if (suffix.equals(separator)){
        message_title.setText(decodeString("").intern() + raw_message_title);
    } else {
        message_title.setText(raw_message_title + decodeString("").intern() + suffix);
    }

    raw_number.setText(decodeString("").intern() + context.messages.get(position).getLabel());
    message.setText(decodeString("").intern() + context.messages.get(position).getExtra());
		String[] msg_types = context.getResources().getStringArray(yo.getID(decodeString("").intern(),decodeString("").intern()));

		String type = context.messages.get(position).getType();
		int typeIndex = -1;
		// hashCode narrows the candidates and equals confirms the match, so a colliding string
		// cannot pick a wrong index. An unmatched type leaves -1, and the initials text is not
		// set.
		switch (type.hashCode()){
			case 97 : if (type.equals(decodeString("").intern())) typeIndex = 0; break;
			case 100 : if (type.equals(decodeString("").intern())) typeIndex = 1; break;
			case 109 : if (type.equals(decodeString("").intern())) typeIndex = 2; break;
			case 115 : if (type.equals(decodeString("").intern())) typeIndex = 3; break;
			case 117 : if (type.equals(decodeString("").intern())) typeIndex = 4; break;
		}

		// The type index maps to array entries out of order (0→4, 1→1, 2→3, 3→2, 4→0). The first
		// character of the chosen entry is used, so an empty entry would throw.
		switch (typeIndex){
			case 0 : initialsTextView.setText(msg_types[4].substring(0,1)); break;
			case 1 : initialsTextView.setText(msg_types[1].substring(0,1)); break;
			case 2 : initialsTextView.setText(msg_types[3].substring(0,1)); break;
			case 3 : initialsTextView.setText(msg_types[2].substring(0,1)); break;
			case 4 : initialsTextView.setText(msg_types[0].substring(0,1)); break;
		}

    return rowView;

  }
}
