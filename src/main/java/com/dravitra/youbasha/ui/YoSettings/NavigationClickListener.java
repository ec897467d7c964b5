/*
 * Opens one of five settings screens from the Universal activity. The type fixed at construction
 * picks the screen class. BaseSettingsActivity.createIntent builds the intent from the stored item
 * view, the host activity and that class, and the host then starts the activity. No result is
 * awaited and no state changes here.
 */
package com.dravitra.youbasha.ui.YoSettings;

import android.view.View;

public final class NavigationClickListener implements View.OnClickListener {
   // Selects which settings screen is opened.
   public final int type;
   public final Universal universal;
   /**
    * This stored view, not the view passed to onClick, is the one handed to createIntent.
    */
   public final View itemView;

   public NavigationClickListener(Universal universal, View itemView, int type) {
      this.type = type;
      this.universal = universal;
      this.itemView = itemView;
   }

   private static int decodeInt(int i) {
      int[] bytes = new int[4];
      bytes[3] = i >> 24 & 255;
      bytes[2] = i >> 16 & 255;
      bytes[1] = i >> 8 & 255;
      bytes[0] = i & 255;

      for (int j = 0; j < bytes.length; j++) {
         bytes[j] = bytes[j] ^ 0x8544e311;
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
            builder.append((char)(chars[idx] ^ 0x3358b));
            break;
         case 1:
            builder.append((char)(chars[idx] ^ 0x581b6626));
            break;
         case 2:
            builder.append((char)(chars[idx] ^ 0x1a8a224f));
            break;
         default:
            builder.append((char)(~chars[idx]));
         }
      }

      return builder.toString();
   }

   @Override
   public final void onClick(View view) {
      // The type maps to a screen: 0 UniversalColors, 1 UniversalStyle, 2 HideMedia, 3
      // UniversalSettings. Any other value falls to default, so type 4 or 9 both open
      // BackupRestore.
      switch(this.type) {
         case 0:
            universal.startActivity(BaseSettingsActivity.createIntent(this.itemView, universal, UniversalColors.class));
            break;
         case 1:
            universal.startActivity(BaseSettingsActivity.createIntent(this.itemView, universal, UniversalStyle.class));
            break;
         case 2:
            universal.startActivity(BaseSettingsActivity.createIntent(this.itemView, universal, HideMedia.class));
            break;
         case 3:
            universal.startActivity(BaseSettingsActivity.createIntent(this.itemView, universal, UniversalSettings.class));
            break;
         default:
            universal.startActivity(BaseSettingsActivity.createIntent(this.itemView, universal, BackupRestore.class));
      }
   }
}
