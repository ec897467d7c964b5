/*
 * Static helpers that let code holding plain Object references work with launcher shortcuts. They
 * return the ShortcutManager class, which getSystemService(Class) accepts. They cast objects to
 * ShortcutManager or ShortcutInfo, read a shortcut's id, list the app's dynamic shortcuts and
 * remove dynamic shortcuts by id. A caller can list shortcuts, collect the ids of the ones it
 * wants gone, and pass those ids to removeShortcuts.
 */
package com.dravitra.chat;

import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;

import java.util.ArrayList;
import java.util.List;

public abstract class ShortcutCompat {
  public static Class<?> shortcutManagerClass() {
    return ShortcutManager.class;
  }

  public static ShortcutManager asShortcutManager(Object target) {
    // A non-null object of another type throws ClassCastException, and null is returned as null.
    return (ShortcutManager) target;
  }

  public static ShortcutInfo asShortcutInfo(Object target) {
    return (ShortcutInfo) target;
  }

  public static String getShortcutId(ShortcutInfo info) {
    return info.getId();
  }

  public static List<ShortcutInfo> listDynamicShortcuts(ShortcutManager manager) {
    // Returns only the shortcuts this app published dynamically, not manifest-declared ones.
    return manager.getDynamicShortcuts();
  }

  public static void removeShortcuts(ShortcutManager manager, ArrayList<String> keys) {
    manager.removeDynamicShortcuts(keys);
  }

  /**
   * Masking to 8 bits leaves only the key's low byte 0xC7 active, so 0 becomes 0xC7C7C7C7.
   */
  private static int unscrambleInt(int x) {
    int[] ints = new int[4];
    ints[3] = (x >> 24) & 0xFF;
    ints[2] = (x >> 16) & 0xFF;
    ints[1] = (x >> 8) & 0xFF;
    ints[0] = (x & 0xFF);
    for (int i = 0; i < ints.length; i++) {
      ints[i] ^= 0x8B57ECC7;
    }

    return ints[0] & 0xFF | (ints[1] & 0xFF) << 8 | (ints[2] & 0xFF) << 16 | (ints[3] & 0xFF) << 24;
  }

  /**
   * At index 1 the key is cut to 0x6B6B, so 'A' (0x41) becomes 0x6B2A.
   */
  private static String unscrambleString(String value) {
    int[] varyingKey = {
            0x0004530C,
            0x587F6B6B,
            0xB8CB42FE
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
