/*
 * Forwards a dialog click, with the dialog and the pressed button index, straight to
 * SecPrivacy.agresetPriv. The class holds no state.
 */
package com.dravitra.youbasha.ui.YoSettings;

import android.content.DialogInterface;

public final class p_reset implements DialogInterface.OnClickListener {
   /**
    * This single shared instance is the only one, since the constructor is private. With no
    * fields, one instance can serve any number of dialogs.
    */
   public static final p_reset INSTANCE = new p_reset();

   private p_reset() {
   }

   private static int decodeInt(int i) {
      int[] bytes = new int[4];
      bytes[3] = i >> 24 & 255;
      bytes[2] = i >> 16 & 255;
      bytes[1] = i >> 8 & 255;
      bytes[0] = i & 255;

      for (int j = 0; j < bytes.length; j++) {
         bytes[j] = bytes[j] ^ 0x46090e2a;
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
            builder.append((char)(chars[idx] ^ 0x2cc3d));
            break;
         case 1:
            builder.append((char)(chars[idx] ^ 0x56ca8fa9));
            break;
         case 2:
            builder.append((char)(chars[idx] ^ 0xe08cdbc8));
            break;
         default:
            builder.append((char)(~chars[idx]));
         }
      }

      return builder.toString();
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      // Nothing is checked here. The handling of which, whether positive, negative or neutral, is
      // left entirely to SecPrivacy.agresetPriv.
      SecPrivacy.agresetPriv(dialog, which);
   }
}
