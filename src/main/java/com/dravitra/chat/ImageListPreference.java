/*
 * A ListPreference whose dialog shows an image beside each entry. The constructor reads a string
 * array of image names from a styled attribute and turns each name into a resource id through
 * yo.getID. onPrepareDialogBuilder builds an ImageArrayAdapter from those ids, the entries and the
 * index of the stored value, and sets it as the dialog's list.
 */
package com.dravitra.chat;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.preference.ListPreference;
import android.util.AttributeSet;

public class ImageListPreference extends ListPreference
{
  private final int itemLayoutId;
  private final int[] imageResIds;

  public ImageListPreference(Context context, AttributeSet attrs)
  {
    super(context, attrs);

    itemLayoutId = yo.getID(decodeString("").intern(), decodeString("").intern());

    TypedArray typedArray = context.obtainStyledAttributes(attrs, new int[] { yo.getID(decodeString("").intern(), decodeString("").intern()) });
    // With the single requested attribute set, getIndexCount is 1 and index 0 is read to get the
    // string-array resource id.
    String[] imageNames = context.getResources().getStringArray(typedArray.getResourceId(typedArray.getIndexCount() - 1, -1));
    imageResIds = new int[imageNames.length];

    for (int i=0;i<imageNames.length;i++)
    {
      // Names must follow the order of getEntries(), since the adapter looks up images by entry
      // position.
      imageResIds[i] = yo.getID(imageNames[i], decodeString("").intern());
    }

    // Must come after every read from typedArray, since a recycled TypedArray may not be used
    // again.
    typedArray.recycle();
  }

  // Decodes an obfuscated int constant
  private static int decodeInt(int value)
  {
    // Only the constant's low byte affects the result, because of the 0xff masks.
    int[] bytes = new int[4];
    bytes[3] = value >> 24 & 0xff;
    bytes[2] = value >> 16 & 0xff;
    bytes[1] = value >> 8 & 0xff;
    bytes[0] = value & 0xff;
    for (int i = 0; i < bytes.length; i++)
      bytes[i] ^= 0x913ca103;
    return bytes[0] & 0xff | (bytes[1] & 0xff) << 8 | (bytes[2] & 0xff) << 16 | (bytes[3] & 0xff) << 24;
  }

  // Decodes an obfuscated string
  private static String decodeString(String encoded)
  {
    // Position modulo 4 picks an XOR constant or a complement for each char.
    StringBuilder builder = new StringBuilder();
    char[] chars = encoded.toCharArray();
    for (int i = 0; i < chars.length; i++)
    {
      switch (i % 4)
      {
        case 0:  builder.append((char) (chars[i] ^ 0x3bf68));    break;
        case 1:  builder.append((char) (chars[i] ^ 0x5847fdab)); break;
        case 2:  builder.append((char) (chars[i] ^ 0xfb03a9c));  break;
        default: builder.append((char) ~chars[i]);              break;
      }
    }
    return builder.toString();
  }

  @Override
  protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
    ImageArrayAdapter imageArrayAdapter = new ImageArrayAdapter(getContext(), itemLayoutId, getEntries(), imageResIds,
            findIndexOfValue(getSharedPreferences().getString(getKey(), decodeString("").intern())));
    // Passing this as the listener routes row taps to the preference's own click handling.
    builder.setAdapter(imageArrayAdapter, this);
    super.onPrepareDialogBuilder(builder);
  }
}
