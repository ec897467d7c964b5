/*
 * Displays a log file as a list. onCreate picks the file, titles the screen with its name,
 * modification time and size, and hands it to a LogLoadTask that fills the lists. rawLines is
 * package-visible, and the row listeners read it through their LogLoadTask holder. Each menu
 * choice starts with new empty lists, toggles one boolean per checkable item and starts a fresh
 * load. The flags are not read in this file.
 */
package com.dravitra.yo.contacts;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dravitra.R;
import com.dravitra.chat.freqids;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class LogViewerActivity extends Activity {

         // Full list
         ArrayList displayLines;

         //Entry list
         StringBuilder logText;
         ArrayList rawLines;

         // Array Adapter for entry list
         ArrayAdapter adapter;

         // ListView showing the log entries
         ListView listView;
         File logFile;
     /**
      * Checkable menu state: resolveNames starts true and the rest start false.
      */
     boolean hideOnlineEvents, resolveNames, hideLastSeen, recentOnly, showAll;

         // current async task
         LogLoadTask loadTask = null;
         /**
          * Holds the most recently started load, replaced by each new one.
          */
         ProgressDialog progressDialog;

         // XORs every byte of the value with the same key
         private static int decodeInt(int value) {
                 int[] bytes = new int[4];
                 bytes[3] = value >> 24 & 0xff;
                 bytes[2] = value >> 16 & 0xff;
                 bytes[1] = value >> 8 & 0xff;
                 bytes[0] = value & 0xff;
                 for (int index = 0; index < bytes.length; index++) {
                         bytes[index] ^= 0xeaa2ee9e;
                 }
                 return bytes[0] & 0xff | (bytes[1] & 0xff) << 8 | (bytes[2] & 0xff) << 16 | (bytes[3] & 0xff) << 24;
         }

         // Decodes an encoded string literal
         private static String decode(String s) {
                 // Uses the same per-position XOR and complement scheme as the listener classes.
                 StringBuilder builder = new StringBuilder();
                 char[] chars = s.toCharArray();
                 for (int index = 0; index < chars.length; index++) {
                         switch (index % 4) {
                         case 0:
                                 builder.append((char) (chars[index] ^ 0x4965b));
                                 break;
                         case 1:
                                 builder.append((char) (chars[index] ^ 0x59c232c5));
                                 break;
                         case 2:
                                 builder.append((char) (chars[index] ^ 0x44e999c8));
                                 break;
                         default:
                                 builder.append((char) ~chars[index]);
                                 break;
                         }
                 }
                 return builder.toString();
         }
         
         @Override
         public void onCreate(Bundle savedInstanceState) {
                 super.onCreate(savedInstanceState);
                 // The layout id and the list view id both come from freqids rather than from R.
                 setContentView(freqids.readlog());

                 // On API 14 and up, replaces the action bar icon with a transparent drawable.
                 // getActionBar returns null when the theme has no action bar.
                 if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                       if (getActionBar() != null) {
                @SuppressWarnings("deprecation")
                                   Drawable colorDrawable = new ColorDrawable(getResources().getColor(android.R.color.transparent));
                                   getActionBar().setIcon(colorDrawable);
                         }    
                         
                 }
                 // Init List View
                 listView = (ListView) findViewById(freqids.loglist());
                 displayLines = new ArrayList();
                 rawLines = new ArrayList();
                 resolveNames = true;
                 String txt = decode("").intern();
                 logFile = new File(getFilesDir().getAbsolutePath() + decode("").intern(), txt);
                 // Falls back to a file on external storage when the internal copy is missing. The
                 // title is still built even if neither file exists.
                 if (!logFile.exists()) {
        logFile = new File(Environment.getExternalStorageDirectory(), decode("").intern());
                 }
                 String dateString = decode("").intern();
                 SimpleDateFormat sdf = new SimpleDateFormat(dateString);
                 // lastModified and length both return 0 for a missing file, so that case shows
                 // the epoch date and takes the under-1024 branch.
                 Date date = new Date(logFile.lastModified());
                 String timeStamp = sdf.format(date);

  long fileSize = logFile.length();
  final int unit = 1024;
  if (fileSize < unit) {
   timeStamp = timeStamp + " " + fileSize + decode("").intern(); 
  }
  else {
   // exp is the power of 1024 at or below the size. For example, 5000 bytes gives
   // log(5000)/log(1024) ≈ 1.23, so exp is 1 and the value is 5000/1024 ≈ 4.9 with the first unit
   // letter. 2,000,000 bytes gives exp 2 and about 1.9.
   int exp = (int) (Math.log(fileSize) / Math.log(unit));
   // exp is at least 1 here because fileSize is at least 1024, so index exp-1 starts at 0.
   String pre = String.valueOf(decode("").intern().charAt(exp-1));
   timeStamp = timeStamp + " " + String.format(decode("").intern(), (double)fileSize / Math.pow(unit, exp), pre);
   
  }

                 setTitle(logFile.getName() + decode("").intern() + timeStamp);

                 if (logFile.exists()) {
                         // Load data with AsyncTask
                         loadTask = (LogLoadTask)new LogLoadTask(this).execute(logFile);
                 }
         }

         @Override
         public boolean onCreateOptionsMenu(Menu menu) {
                 getMenuInflater().inflate(R.menu.log_viewer, menu);
                 return true;
         }

         @Override
         public boolean onOptionsItemSelected(MenuItem item) {
                 // New lists are assigned before any case runs, so each reload fills fresh lists
                 // instead of adding to the previous entries.
                 displayLines = new ArrayList();
                 rawLines = new ArrayList();
                 // The check state is flipped first, so each flag below receives the new state.
                 if (item.isChecked()) {
                        item.setChecked(false);
                 }
                 else {
                        item.setChecked(true);
                 }
                 switch (item.getItemId()) {
                 case R.id.options_refresh:
                         // Refresh reloads the same file with the flags unchanged.
                         loadTask = (LogLoadTask)new LogLoadTask(this).execute(logFile);
                         return true;
                 case R.id.logshowcontacts:
                         // Each checkable item stores its new checked state in one flag and then
                         // reloads the same file.
                         resolveNames = item.isChecked();
                         String name = decode("").intern();
                         loadTask = (LogLoadTask)new LogLoadTask(this).execute(logFile);
                         return true;
                 case R.id.logshowincoming:
                         showAll = item.isChecked();
                         String incoming = decode("").intern();
                         loadTask = (LogLoadTask)new LogLoadTask(this).execute(logFile);
                         return true;
                 case R.id.logshowoutgoing:
                         recentOnly = item.isChecked();
                         String out = decode("").intern();
                         loadTask = (LogLoadTask)new LogLoadTask(this).execute(logFile);
                         return true;
                 case R.id.logshowmissed:
                         hideOnlineEvents = item.isChecked();
                         String miss = decode("").intern();
                         loadTask = (LogLoadTask)new LogLoadTask(this).execute(logFile);
                         return true;
                 case R.id.logshowblocked:
                         hideLastSeen = item.isChecked();
                         String block = decode("").intern();
                         loadTask = (LogLoadTask)new LogLoadTask(this).execute(logFile);
                         return true;
                 default:
                         // Unhandled items go to the framework handler without a reload.
                         return super.onOptionsItemSelected(item);
                 }
         }
}
