/*
 * Turns one dialog button into one of two actions, fixed by the integer type given at
 * construction. Type 0 dismisses the held dialog. Any other value switches night mode through
 * yo.setNightMode() and then calls create() on the same dialog. Both fields are final, so each
 * instance serves exactly one button and one dialog.
 */
package com.dravitra.youbasha.ui.YoSettings;

import X.AlertDialogHost;

import android.view.View;

import com.dravitra.chat.yo;

public final class DialogActionListener2 implements View.OnClickListener {
   // Selects which action this listener performs.
   public final int type;
   public final AlertDialogHost dialog;

   public DialogActionListener2(AlertDialogHost dialog, int type) {
      this.type = type;
      this.dialog = dialog;
   }

   private static int decodeInt(int i) {
      int[] bytes = new int[4];
      bytes[3] = i >> 24 & 255;
      bytes[2] = i >> 16 & 255;
      bytes[1] = i >> 8 & 255;
      bytes[0] = i & 255;

      for (int j = 0; j < bytes.length; j++) {
         bytes[j] = bytes[j] ^ 0xede10b7e;
      }

      i = 0;
      i = i | (bytes[0] & 255) | ((bytes[1] & 255) << 8) | ((bytes[2] & 255) << 16) | ((bytes[3] & 255) << 24);
      return i;
   }

   private static String decodeString(String text) {
      StringBuilder builder = new StringBuilder();
      char[] chars = text.toCharArray();

      for(int idx = 0; idx < chars.length; ++idx) {
         switch(idx % 4) {
         case 0:
            builder.append((char)(chars[idx] ^ 0x38ddd));
            break;
         case 1:
            builder.append((char)(chars[idx] ^ 0x5838948b));
            break;
         case 2:
            builder.append((char)(chars[idx] ^ 0xdabbe873));
            break;
         default:
            builder.append((char)(~chars[idx]));
         }
      }

      return builder.toString();
   }

   @Override
   public final void onClick(View view) {
      // Only 0 is matched explicitly, so every other value, including negatives such as -1, takes
      // the night-mode path.
      switch(this.type) {
         case 0:
            this.dialog.dismiss();
            break;
         default:
            // The mode change comes first and create() second, so the dialog is built after night
            // mode has already been switched.
            yo.setNightMode();
            this.dialog.create();
      }
   }
}
