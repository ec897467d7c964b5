/*
 * Handles the two clickable preferences of the UniversalStyle screen, chosen by the type fixed at
 * construction. Type 0 opens a file chooser rooted at the external storage directory and filtered
 * by a regex, and the pick goes to a ThemeChooserListener with type 1. Any other type starts the
 * IconChoose activity. Both branches report the click as handled.
 */
package com.dravitra.youbasha.ui.YoSettings;

import android.content.Intent;
import android.os.Environment;
import android.preference.Preference;

import com.dravitra.youbasha.filechooser.ChooserDialog;

public final class StylePreferenceClickListener implements Preference.OnPreferenceClickListener {
   // Selects which action this listener performs.
   public final int type;
   public final UniversalStyle style;

   public StylePreferenceClickListener(UniversalStyle style, int type) {
      this.type = type;
      this.style = style;
   }

   private static int decodeInt(int i) {
      int[] bytes = new int[4];
      bytes[3] = i >> 24 & 255;
      bytes[2] = i >> 16 & 255;
      bytes[1] = i >> 8 & 255;
      bytes[0] = i & 255;

      for (int j = 0; j < bytes.length; j++) {
         bytes[j] = bytes[j] ^ 0xf5a96650;
      }

      i = 0;
      i = i | (bytes[0] & 255) | ((bytes[1] & 255) << 8) | ((bytes[2] & 255) << 16) | ((bytes[3] & 255) << 24);
      return i;
   }

   private static String decodeString(String text) {
      StringBuilder builder = new StringBuilder();
      char[] chars = text.toCharArray();

      // Each char is XORed with one of three fixed masks or bit-inverted by its index modulo 4.
      // For example, index 3 gives 3 % 4 = 3 and is inverted.
      for(int idx = 0; idx < chars.length; ++idx) {
         switch(idx % 4) {
         case 0:
            builder.append((char)(chars[idx] ^ 0x40f70));
            break;
         case 1:
            builder.append((char)(chars[idx] ^ 0x58648b9b));
            break;
         case 2:
            builder.append((char)(chars[idx] ^ 0x52a05f7e));
            break;
         default:
            builder.append((char)(~chars[idx]));
         }
      }

      return builder.toString();
   }

   @Override
   public final boolean onPreferenceClick(Preference preference) {
      boolean handled;
      switch(this.type) {
         case 0:
            // The chooser is configured step by step, with each result reassigned, and
            // build().show() comes last so every setting applies to the shown dialog.
            ChooserDialog chooser = (new ChooserDialog()).with(style);
            String filterRegex = decodeString("").intern();
            chooser = chooser.withFilterRegex(false, false, filterRegex);
            String startPath = Environment.getExternalStorageDirectory().getPath();
            chooser = chooser.withStartFile(startPath);
            // Type 1 makes the listener ask for confirmation of the chosen path instead of
            // restoring a theme.
            ThemeChooserListener listener = new ThemeChooserListener(style, 1);
            chooser = chooser.withChosenListener(listener);
            chooser.build().show();
            handled = true;
            break;
         default:
            Intent intent = new Intent(this.style, IconChoose.class);
            this.style.startActivity(intent);
            handled = true;
      }

      // Both branches set true, so the preference system never goes on to its default click
      // handling.
      return handled;
   }
}
