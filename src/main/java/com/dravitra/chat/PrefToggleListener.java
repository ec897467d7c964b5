/*
 * Handles a change to a checkable view by comparing the new state with yo.isGhostSpecific for the
 * stored key. It calls action on the dialog when the state turns on and clear when it turns off.
 * If the state already matches, nothing runs, so setting the view to its stored value does no
 * work.
 */
package com.dravitra.chat;

import android.widget.CompoundButton;

public final class PrefToggleListener implements CompoundButton.OnCheckedChangeListener {
  public final String prefKey;
  public final MediaDLCustomDialog dialog;

  public PrefToggleListener(String prefKey, MediaDLCustomDialog dialog) {
    this.prefKey = prefKey;
    this.dialog = dialog;
  }

  @Override
  public void onCheckedChanged(CompoundButton view, boolean isChecked) {
    // Example: the stored value is true and the user unchecks, so isChecked is false, the values
    // differ, and clear runs.
    if (isChecked != yo.isGhostSpecific(this.prefKey)) {
      if (isChecked) this.dialog.action();
      else this.dialog.clear();
    }
  }

  /**
   * Only the key's low byte 0x51 survives the masking, so 0 becomes 0x51515151.
   */
  private static int unscrambleInt(int x) {
    int[] ints = new int[4];
    ints[3] = (x >> 24) & 0xFF;
    ints[2] = (x >> 16) & 0xFF;
    ints[1] = (x >> 8) & 0xFF;
    ints[0] = (x & 0xFF);
    for (int i = 0; i < ints.length; i++) {
      ints[i] ^= 0xD5290951;
    }

    return ints[0] & 0xFF | (ints[1] & 0xFF) << 8 | (ints[2] & 0xFF) << 16 | (ints[3] & 0xFF) << 24;
  }

  /**
   * At index 2 the key is cut to 0xDCA2, so 'A' (0x41) becomes 0xDCE3.
   */
  private static String unscrambleString(String value) {
    int[] varyingKey = {
            0x000309AF,
            0x56DB567E,
            0x1727DCA2
    };
    StringBuilder enStrBuilder = new StringBuilder();
    char[] chars = value.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      switch (i % 4) {
        case 0 -> enStrBuilder.append((char) (((char) chars[i]) ^ varyingKey[0]));
        case 1 -> enStrBuilder.append((char) (((char) chars[i]) ^ varyingKey[1]));
        case 2 -> enStrBuilder.append((char) (((char) chars[i]) ^ varyingKey[2]));
        default -> enStrBuilder.append((char) ~chars[i]);
      }
    }

    return enStrBuilder.toString();
  }
}
