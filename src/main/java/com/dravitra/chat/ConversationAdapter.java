/*
 * Shows a list of CacheEntry items in the platform two-line list row. The superclass builds or
 * reuses the row from the objects list. getView then overwrites the first line with the entry's
 * title and the second with a caption derived from the entry's timestamp. Rows are looked up in
 * items by the same position used for objects, so the two lists must stay index-aligned. items
 * must also be at least as long as objects, or get throws.
 */
package com.dravitra.chat;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dravitra.youbasha.task.utils;

import java.util.ArrayList;
import java.util.List;

final class ConversationAdapter extends ArrayAdapter {
    /**
     * Holds the CacheEntry objects the rows display. Each element is cast to CacheEntry in
     * getView, so any other element type throws ClassCastException there.
     */
    final ArrayList items;

    /**
     * The result is the input with each byte XORed with the constant's low byte, 0x8E. For
     * example, 0 becomes 0x8E8E8E8E.
     */
    private static int decodeInt(int i) {
        int[] parts = new int[4];
        parts[3] = (i >> 24) & 0xFF;
        parts[2] = (i >> 16) & 0xFF;
        parts[1] = (i >> 8) & 0xFF;
        parts[0] = i & 0xFF;

        for (int i2 = 0; i2 < parts.length; i2++) {
            parts[i2] ^= 0x4C53468E;
        }

        return (parts[0] & 0xFF)
                | ((parts[1] & 0xFF) << 8)
                | ((parts[2] & 0xFF) << 16)
                | ((parts[3] & 0xFF) << 24);
    }

    /**
     * The cast to char keeps the low 16 bits of each mask. At index 3 all bits flip, so 'A'
     * (0x0041) becomes 0xFFBE.
     */
    private static String decodeString(String str) {
        StringBuilder sb = new StringBuilder();
        char[] chars = str.toCharArray();

        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    sb.append((char) (chars[i] ^ 0x00387C0));
                    break;
                case 1:
                    sb.append((char) (chars[i] ^ 0x58380A1D));
                    break;
                case 2:
                    sb.append((char) (chars[i] ^ 0xD95D8462));
                    break;
                case 3:
                default:
                    sb.append((char) (chars[i] ^ 0xFFFFFFFF));
                    break;
            }
        }

        return sb.toString();
    }


    ConversationAdapter(com.dravitra.Conversation conversation, List objects, ArrayList items) {
        super(conversation, android.R.layout.simple_list_item_2, android.R.id.text1, objects);
        this.items = items;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // The superclass inflates simple_list_item_2, or reuses convertView, and fills text1 from
        // objects. That text is replaced on the next lines.
        View view = super.getView(position, convertView, parent);

        TextView text1 = view.findViewById(android.R.id.text1);
        text1.setTextSize(14);
        text1.setText(((CacheEntry) this.items.get(position)).title);

        TextView text2 = view.findViewById(android.R.id.text2);
        text2.setTextSize(12);
        text2.setAlpha(0.75f);
        text2.setTypeface(null, Typeface.ITALIC);

        // The timestamp is read from the same position as the title. It is treated as milliseconds
        // by the formatter below.
        long timestamp = ((CacheEntry) items.get(position)).timestamp;

        // Zero is treated as no recorded time and shows what yo.getString returns for a decoded
        // key. Any other value is shown as a decoded prefix joined to the time from
        // utils.getDateTimeFromMillis_hms.
        text2.setText(
                timestamp == 0
                        ? yo.getString(
                        decodeString("").intern()
                )
                        : decodeString("").intern() +
                        utils.getDateTimeFromMillis_hms(timestamp)
        );

        return view;
    }
}
