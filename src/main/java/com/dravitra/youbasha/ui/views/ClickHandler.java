/*
 * Routes a click on a status row or a list item, choosing how to read owner and argument from the
 * kind code. Kinds 0 and 1 treat owner as a StatusViewHolder and argument as the Activity. For the
 * user's own status they show a DialogAdd; otherwise they start StatusPlaybackActivity with the
 * row's jid as an intent extra. Any other kind passes a CustomListAdapter and a CustomListItem to
 * CustomListAdapter.handleItemClick.
 */
package com.dravitra.youbasha.ui.views;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dravitra.status.playback.StatusPlaybackActivity;

import rc.whatsapp.dialog.DialogAdd;

public final class ClickHandler implements View.OnClickListener
{
    /**
     * These are set once in the constructor, and their runtime types must match the casts onClick
     * makes for the given kind, or the click throws a ClassCastException.
     */
    public final Object argument;
    public final int kind;
    public final Object owner;

    public ClickHandler( Object _owner, Object _arg, int _kind) {
        kind = _kind;
        owner = _owner;
        argument = _arg;
    }

    // Unmasks each byte of an obfuscated integer constant.
    private static int decodeInt(int value) {
        // Splits value into four bytes, XORs each with the mask and reassembles them; each byte is
        // masked back to 8 bits, so only the mask's low byte affects the result.
        int[] bytes = new int[4];
        bytes[3] = value >> 24 & 0xff;
        bytes[2] = value >> 16 & 0xff;
        bytes[1] = value >> 8 & 0xff;
        bytes[0] = value & 0xff;
        for (int index = 0; index < bytes.length; index++) {
            bytes[index] ^= 0x30512a0e;
        }
        return bytes[0] & 0xff | (bytes[1] & 0xff) << 8 | (bytes[2] & 0xff) << 16 | (bytes[3] & 0xff) << 24;
    }

    // Unmasks the characters of an obfuscated string constant.
    private static String decode(String text) {
        // Each char is changed according to its index mod 4: the first three positions are XORed
        // with a constant, with the char cast keeping the low 16 bits, and the fourth is bitwise
        // complemented.
        StringBuilder builder = new StringBuilder();
        char[] chars = text.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            switch (index % 4) {
                case 0:
                    builder.append((char) (chars[index] ^ 0x2f419));
                    break;
                case 1:
                    builder.append((char) (chars[index] ^ 0x56d8aec5));
                    break;
                case 2:
                    builder.append((char) (chars[index] ^ 0x13e69dc2));
                    break;
                default:
                    builder.append((char) ~chars[index]);
                    break;
            }
        }
        return builder.toString();
    }

    @Override
    public final void onClick(final View view)
    {
        final String extraKey = decode("").intern();
        switch (kind) {
            default: {
                // Catches every kind other than 0 and 1, including negative values.
                final CustomListAdapter customListAdapter = (CustomListAdapter)owner;
                final CustomListItem item = (CustomListItem)argument;
                CustomListAdapter.handleItemClick(customListAdapter, item);
                return;
            }
            case 1:
            case 0:
            {
                final StatusViewHolder statusViewHolder = (StatusViewHolder)owner;
                final Activity activity = (Activity)argument;
                final String jid = statusViewHolder.jid;
                // isMyStatus comes from the holder's last bind, and for the own-status row that
                // bind has already replaced jid with the user's number.
                if (statusViewHolder.isMyStatus) {
                    final DialogAdd dialogAdd = new DialogAdd(activity);
                    dialogAdd.show();
                } else {
                    final Intent intent = new Intent(activity, StatusPlaybackActivity.class);
                    intent.putExtra(extraKey, jid);
                    activity.startActivity(intent);
                }
            }
        }
    }
}
