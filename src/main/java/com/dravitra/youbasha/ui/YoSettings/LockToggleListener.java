/*
 * Reacts to every check change on a toggle in the same way, whatever isChecked says. It shows a
 * short toast whose text comes from yo.getString and then forces the toggle back off.
 */
package com.dravitra.youbasha.ui.YoSettings;

import android.widget.CompoundButton;
import android.widget.Toast;

import com.dravitra.chat.yo;

public final class LockToggleListener implements CompoundButton.OnCheckedChangeListener {
   private static int decodeInt(int i) {
      int[] bytes = new int[4];
      bytes[3] = i >> 24 & 255;
      bytes[2] = i >> 16 & 255;
      bytes[1] = i >> 8 & 255;
      bytes[0] = i & 255;

      for (int j = 0; j < bytes.length; j++) {
         bytes[j] = bytes[j] ^ 0x208eb58e;
      }

      i = 0;
      i = i | (bytes[0] & 255) | ((bytes[1] & 255) << 8) | ((bytes[2] & 255) << 16) | ((bytes[3] & 255) << 24);
      return i;
   }

   /**
    * Each char is XORed with one of three fixed masks or bit-inverted, picked by its index modulo
    * 4. For example, index 6 gives 6 % 4 = 2 and uses the third mask. The char cast keeps only the
    * low 16 bits of each mask.
    */
   private static String decodeString(String text) {
      StringBuilder builder = new StringBuilder();
      char[] chars = text.toCharArray();

      for(int idx = 0; idx < chars.length; ++idx) {
         switch(idx % 4) {
         case 0:
            builder.append((char)(chars[idx] ^ 0x38c3d));
            break;
         case 1:
            builder.append((char)(chars[idx] ^ 0x5838854d));
            break;
         case 2:
            builder.append((char)(chars[idx] ^ 0xd988a141));
            break;
         default:
            builder.append((char)(~chars[idx]));
         }
      }

      return builder.toString();
   }

   @Override
   public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
      // The switch always reverts to off after showing a notice.
      Toast.makeText(yo.getCtx(), yo.getString(decodeString("").intern()), Toast.LENGTH_SHORT).show();
      // CompoundButton notifies listeners only when the state really changes. Switching on
      // therefore runs this method twice, once for on and once for this forced off, while the
      // second setChecked(false) call changes nothing and stops the chain.
      button.setChecked(false);
   }
}
