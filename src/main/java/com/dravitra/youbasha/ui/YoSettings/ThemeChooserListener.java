/*
 * Acts on a path picked in a ChooserDialog according to the type fixed at construction. Type 0
 * restores a theme on the Themes screen. A file whose name ends with a fixed suffix is unzipped
 * into a sibling folder and searched for a theme file, while any other file is restored directly
 * from its path. Every other type casts the activity to UniversalStyle and shows a confirm dialog.
 * Its OK button hands the path to a PathClickListener of type 6.
 */
package com.dravitra.youbasha.ui.YoSettings;

import android.app.Activity;
import android.widget.Toast;

import com.dravitra.chat.CustomAlertDialogBuilder;
import com.dravitra.chat.dobhac;
import com.dravitra.chat.yo;
import com.dravitra.youbasha.backuprestore.BackupFileFilter;
import com.dravitra.youbasha.backuprestore.DialogButtonListener;
import com.dravitra.youbasha.filechooser.ChooserDialog;
import com.dravitra.youbasha.task.ZipManager;
import com.dravitra.youbasha.task.utils;

import java.io.File;

import util.PathBuilder;

public final class ThemeChooserListener implements ChooserDialog.Result {
   // Selects which action this listener performs.
   public final int type;
   public final Activity activity;

   public ThemeChooserListener(Activity activity, int type) {
      this.type = type;
      this.activity = activity;
   }

   private static int decodeInt(int i) {
      int[] bytes = new int[4];
      bytes[3] = i >> 24 & 255;
      bytes[2] = i >> 16 & 255;
      bytes[1] = i >> 8 & 255;
      bytes[0] = i & 255;

      for (int j = 0; j < bytes.length; j++) {
         bytes[j] = bytes[j] ^ 0x223428d0;
      }

      i = 0;
      i = i | (bytes[0] & 255) | ((bytes[1] & 255) << 8) | ((bytes[2] & 255) << 16) | ((bytes[3] & 255) << 24);
      return i;
   }

   /**
    * Each char is XORed with one of three fixed masks or bit-inverted, by index modulo 4. For
    * example, index 4 gives 4 % 4 = 0 and uses the first mask.
    */
   private static String decodeString(String text) {
      StringBuilder builder = new StringBuilder();
      char[] chars = text.toCharArray();

      for(int idx = 0; idx < chars.length; ++idx) {
         switch(idx % 4) {
         case 0:
            builder.append((char)(chars[idx] ^ 0x44546));
            break;
         case 1:
            builder.append((char)(chars[idx] ^ 0x58741e05));
            break;
         case 2:
            builder.append((char)(chars[idx] ^ 0xaca08f66));
            break;
         default:
            builder.append((char)(~chars[idx]));
         }
      }

      return builder.toString();
   }

   @Override
   public final void onChoosePath(String path, File file) {
      switch(this.type) {
      case 0:
         // The cast throws ClassCastException when the chooser was opened from an activity other
         // than Themes.
         Themes themes = (Themes)this.activity;
         if (file.getName().endsWith(dobhac.getString(9055992294116839017L))) {
            String parent = file.getParent();
            // String.replace swaps every occurrence of the first fetched string, not only the one
            // at the end of the name.
            String folderName = file.getName()
                    .replace(dobhac.getString(9056008683712040553L), dobhac.getString(9056008645057334889L));
            // The target is the parent, a separator and the folder name. For example, parent /a
            // and folder name b give /a/b, next to the chosen file.
            String targetPath = PathBuilder.concat(PathBuilder.start(parent), File.separator, folderName);
            Toast.makeText(themes, yo.getString(dobhac.getString(9056008640762367593L)), Toast.LENGTH_SHORT).show();
            ZipManager.unzip(file.getAbsolutePath(), targetPath);
            File targetDir = new File(targetPath);
            // If extraction left no directory at the target, the method falls through to the final
            // return with no message.
            if (targetDir.isDirectory()) {
               // Only entries accepted by BackupFileFilter(4) are searched.
               File[] files = targetDir.listFiles(new BackupFileFilter(4));
               boolean found = false;
               String themePath = null;
               // Look for the first extracted file with the theme suffix.
               for (File entry : files) {
                  // found is overwritten for each entry, so after the loop it is true only when
                  // the loop stopped on a match, and themePath then holds that entry.
                  found = entry.getName().endsWith(dobhac.getString(9056008576337858153L));
                  if (found) {
                     themePath = entry.getAbsolutePath();
                     break;
                  }
               }
               if (found) {
                  utils.restoreTheme(themes, themePath);
                  return;
               }
               // With no theme file among the extracted entries, a short toast names the chosen
               // zip file and nothing is restored.
               Toast.makeText(themes,
                       yo.getString(dobhac.getString(9056008554863021673L), new String[]{file.getName()}),
                       Toast.LENGTH_SHORT).show();
               return;
            }
         } else {
            // A file without the zip suffix is restored directly from the path the chooser
            // returned.
            utils.restoreTheme(themes, path);
         }
         return;
      default:
         UniversalStyle style = (UniversalStyle)this.activity;
         new CustomAlertDialogBuilder(style)
                 .setTitle(yo.getString(decodeString("").intern()))
                 .setMessage(path.substring(path.lastIndexOf(decodeString("").intern()) + 1))
                 .setPositiveButton(android.R.string.ok, new PathClickListener(path, 6))
                 .setNegativeButton(android.R.string.cancel, new DialogButtonListener(12))
                 .show();
      }
   }
}
