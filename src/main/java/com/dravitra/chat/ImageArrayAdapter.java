/*
 * List adapter that shows each entry with an icon and a checkable label, and checks the entry at
 * selectedIndex. The constructor resolves the row layout and the two child view ids by name
 * through yo.getID. getView inflates and fills a row once per position, then caches it in a map
 * keyed by position. Later calls for the same position return that same View.
 */
package com.dravitra.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import java.util.HashMap;

public class ImageArrayAdapter extends ArrayAdapter<CharSequence> {
  private final LayoutInflater inflater;
  private final int[] imageResIds;
  private final int selectedIndex;
  /**
   * Raw map from Integer position to its filled row; it is never cleared, so rows live as long as
   * the adapter.
   */
  private HashMap viewCache;
  /**
   * Static, so each constructor overwrites these ids for all instances; every constructor performs
   * the same lookups.
   */
  private static int itemLayoutId, iconViewId, labelViewId;

  ImageArrayAdapter(Context context, int fieldId, CharSequence[] entries,
                    int[] imageResIds, int selectedIndex)
  {
    // fieldId is only handed to ArrayAdapter; the overridden getView inflates itemLayoutId
    // instead.
    super(context, fieldId, entries);
    this.imageResIds = imageResIds;
    this.selectedIndex = selectedIndex;

    inflater = LayoutInflater.from(context);

    viewCache = new HashMap();
    itemLayoutId = yo.getID(decodeString("").intern(), decodeString("").intern());
    String iconName = decodeString("").intern();
    String resourceType = decodeString("").intern();
    iconViewId = yo.getID(iconName, resourceType);
    labelViewId = yo.getID(decodeString("").intern(), resourceType);
  }

  // Decodes an obfuscated int constant
  private static int decodeInt(int value)
  {
    // The 0xff masks leave only the constant's low byte in effect.
    int[] bytes = new int[4];
    bytes[3] = value >> 24 & 0xff;
    bytes[2] = value >> 16 & 0xff;
    bytes[1] = value >> 8 & 0xff;
    bytes[0] = value & 0xff;
    for (int i = 0; i < bytes.length; i++)
      bytes[i] ^= 0xc206dbde;
    return bytes[0] & 0xff | (bytes[1] & 0xff) << 8 | (bytes[2] & 0xff) << 16 | (bytes[3] & 0xff) << 24;
  }

  // Decodes an obfuscated string
  private static String decodeString(String encoded)
  {
    // Position modulo 4 selects an XOR constant or a complement for each char.
    StringBuilder builder = new StringBuilder();
    char[] chars = encoded.toCharArray();
    for (int i = 0; i < chars.length; i++)
    {
      switch (i % 4)
      {
        case 0:  builder.append((char) (chars[i] ^ 0x3ac59));    break;
        case 1:  builder.append((char) (chars[i] ^ 0x5845bbd0)); break;
        case 2:  builder.append((char) (chars[i] ^ 0xe8b8236e)); break;
        default: builder.append((char) ~chars[i]);              break;
      }
    }
    return builder.toString();
  }

  @Override
  @NonNull
  public View getView(int i, View view, @NonNull ViewGroup viewGroup)
  {
    final View v;
    // A cached row is returned without using the recycled view passed in, and it keeps the image
    // and text set when it was first built.
    if (viewCache.containsKey(i))
    {
      v = (View) viewCache.get(i);
    }
    else
    {
      v = inflater.inflate(itemLayoutId, viewGroup, false);

      ImageView imageView = v.findViewById(iconViewId);
      CheckedTextView checkedTextView = v.findViewById(labelViewId);
      // imageResIds needs an entry for every position, or this throws
      // ArrayIndexOutOfBoundsException.
      imageView.setImageResource(imageResIds[i]);
      checkedTextView.setText(getItem(i));
      // Only the selected row is checked; with selectedIndex -1 none is.
      if (selectedIndex == i)
        checkedTextView.setChecked(true);

      viewCache.put(i, v);
    }
    return v;
  }
}
