/*
 * Accepts a directory entry only when its name ends with a suffix fetched from dobhac.getString
 * under a fixed key. The directory argument is ignored.
 */
package com.dravitra.youbasha.ui.YoSettings;

import com.dravitra.chat.dobhac;

import java.io.File;
import java.io.FilenameFilter;

public final class NameSuffixFilter implements FilenameFilter {
   private static int decodeInt(int i) {
      int[] bytes = new int[4];
      bytes[3] = i >> 24 & 255;
      bytes[2] = i >> 16 & 255;
      bytes[1] = i >> 8 & 255;
      bytes[0] = i & 255;

      for (int j = 0; j < bytes.length; j++) {
         bytes[j] = bytes[j] ^ 0x1adbc93b;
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
            builder.append((char)(chars[idx] ^ 0x4ab8f));
            break;
         case 1:
            builder.append((char)(chars[idx] ^ 0x59c4d6d4));
            break;
         case 2:
            builder.append((char)(chars[idx] ^ 0x6c09b350));
            break;
         default:
            builder.append((char)(~chars[idx]));
         }
      }

      return builder.toString();
   }

   @Override
   public final boolean accept(File dir, String name) {
      // endsWith is case-sensitive, and the suffix is fetched again on every call. A null name
      // throws NullPointerException.
      return name.endsWith(dobhac.getString(9056007128933879401L));
   }
}
