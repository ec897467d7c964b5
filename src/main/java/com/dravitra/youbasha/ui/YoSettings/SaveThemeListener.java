/*
 * Saves the current theme under a name the user typed and packs its files into a zip. It builds a
 * theme path inside Themes.newFMThemes_folder, lists two or three file paths under that path, and
 * has utils.saveTheme write the theme. It then makes sure the zip folder exists and zips the
 * listed files into a file named after the theme. A success toast appears only when ZipManager.zip
 * returns true, and an exception during zipping shows its message instead.
 */
package com.dravitra.youbasha.ui.YoSettings;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.dravitra.chat.dobhac;
import com.dravitra.youbasha.task.ZipManager;
import com.dravitra.youbasha.task.utils;

import java.io.File;

import util.PathBuilder;

public final class SaveThemeListener implements DialogInterface.OnClickListener {
   public final Themes themes;
   public final EditText nameInput;
   /**
    * When false, the third file slot stays null and the null array entry is passed to
    * ZipManager.zip as is.
    */
   public final boolean includeExtraFile;

   public SaveThemeListener(Themes themes, EditText nameInput, boolean includeExtraFile) {
      this.themes = themes;
      this.nameInput = nameInput;
      this.includeExtraFile = includeExtraFile;
   }

   private static int decodeInt(int i) {
      int[] bytes = new int[4];
      bytes[3] = i >> 24 & 255;
      bytes[2] = i >> 16 & 255;
      bytes[1] = i >> 8 & 255;
      bytes[0] = i & 255;

      for (int j = 0; j < bytes.length; j++) {
         bytes[j] = bytes[j] ^ 0x851a10b1;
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
            builder.append((char)(chars[idx] ^ 0x32a20));
            break;
         case 1:
            builder.append((char)(chars[idx] ^ 0x58107e33));
            break;
         case 2:
            builder.append((char)(chars[idx] ^ 0xeaa89001));
            break;
         default:
            builder.append((char)(~chars[idx]));
         }
      }

      return builder.toString();
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      // The typed text serves both as the theme folder name and as the base name of the zip file.
      String name = this.nameInput.getText().toString();
      String themePath = PathBuilder.concat(new StringBuilder(), Themes.newFMThemes_folder, name);
      String[] files = new String[3];
      boolean zipped = false;
      files[0] = PathBuilder.start(themePath).append(dobhac.getString(9055992830987751017L)).toString();
      files[1] = PathBuilder.start(themePath).append(dobhac.getString(9055992809512914537L)).toString();
      files[2] = this.includeExtraFile ? PathBuilder.start(themePath).append(dobhac.getString(9055992779448143465L)).toString() : null;
      // This call sits outside the try block, so an exception thrown while saving is not caught
      // here and no zip is attempted.
      utils.saveTheme(themePath);
      try {
         String zipFolder = Themes.newFMThemes_folder + dobhac.getString(9056007584200412777L);
         File folder = new File(zipFolder);
         // mkdir creates only the last path level, so the themes folder itself must already exist
         // for the zip folder to be made.
         if (!folder.isDirectory()) {
            folder.mkdir();
         }
         zipped = ZipManager.zip(files, zipFolder + name + dobhac.getString(9056007536955772521L));
      } catch (Exception e) {
         // A failure while zipping is told in place of the success.
         Toast.makeText(themes, e.getMessage(), Toast.LENGTH_LONG).show();
      }
      // zipped stays false both when zip throws and when it returns false. In the second case no
      // toast appears at all.
      if (zipped)
         Toast.makeText(themes,
              new StringBuilder().append("Theme Saved Successfully\n* Theme files in: Download/Aero Themes")
              .append("\n* .zip in: Download/Aero Themes/Saved_zip").toString(), Toast.LENGTH_LONG).show();
   }
}
