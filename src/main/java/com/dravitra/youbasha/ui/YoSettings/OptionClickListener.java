/*
 * Handles a chosen option for three unrelated dialogs, with the type given at construction
 * deciding how the three loosely typed fields are cast. Type 0 passes a Themes activity, a String
 * array and a Spinner to Themes.applySelection and ignores which. Type 1 reads which as a
 * lock-method choice for the chat described by a LockOptions object. Any other type forwards all
 * three objects plus which to translateImageButton.onOptionChosen.
 */
package com.dravitra.youbasha.ui.YoSettings;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Spinner;
import android.widget.Toast;

import com.dravitra.chat.yo;
import com.dravitra.youbasha.task.utils;
import com.dravitra.youbasha.ui.lockV2.LockOptions;
import com.dravitra.youbasha.ui.lockV2.LockUtils;
import com.dravitra.youbasha.ui.lockV2.locktypes.Pattern;
import com.dravitra.youbasha.ui.lockV2.locktypes.Pin;

import rc.whatsapp.conversation.translateImageButton;

public final class OptionClickListener implements DialogInterface.OnClickListener {
   // Selects which action this listener performs.
   public final int type;
   /**
    * owner, payload and target carry no real types. Each branch casts them, so objects that do not
    * match the type throw ClassCastException only when the option is clicked.
    */
   public final KeyEvent.Callback owner;
   public final Cloneable payload;
   public final Object target;

   public OptionClickListener(KeyEvent.Callback owner, Cloneable payload, Object target, int type) {
      this.type = type;
      this.owner = owner;
      this.payload = payload;
      this.target = target;
   }

   private static int decodeInt(int i) {
      int[] bytes = new int[4];
      bytes[3] = i >> 24 & 255;
      bytes[2] = i >> 16 & 255;
      bytes[1] = i >> 8 & 255;
      bytes[0] = i & 255;

      for (int j = 0; j < bytes.length; j++) {
         bytes[j] = bytes[j] ^ 0xebe29ea8;
      }

      i = 0;
      i = i | (bytes[0] & 255) | ((bytes[1] & 255) << 8) | ((bytes[2] & 255) << 16) | ((bytes[3] & 255) << 24);
      return i;
   }

   private static String decodeString(String text) {
      StringBuilder builder = new StringBuilder();
      char[] chars = text.toCharArray();

      // Each char is XORed with one of three fixed masks or bit-inverted, picked by its index
      // modulo 4. For example, index 5 gives 5 % 4 = 1 and uses the second mask.
      for(int idx = 0; idx < chars.length; ++idx) {
         switch(idx % 4) {
         case 0:
            builder.append((char)(chars[idx] ^ 0x34ca2));
            break;
         case 1:
            builder.append((char)(chars[idx] ^ 0x581e1cbf));
            break;
         case 2:
            builder.append((char)(chars[idx] ^ 0x1dcd28a6));
            break;
         default:
            builder.append((char)(~chars[idx]));
         }
      }

      return builder.toString();
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      switch(this.type) {
         case 0:
            Themes.applySelection((Themes)this.owner, (String[])this.payload, (Spinner)this.target);
            break;
         case 1:
            Activity activity = (Activity)this.owner;
            Bundle bundle = (Bundle)this.payload;
            LockOptions options = (LockOptions)this.target;
            // For index 0 the Pattern screen opens and for 1 the Pin screen, both with the bundle
            // attached as an extra. Index 2 sets fingerprint locking. Any other index does
            // nothing.
            switch(which) {
               case 0:
                  activity.startActivity(new Intent(activity, Pattern.class).putExtra(decodeString("").intern(), bundle));
                  break;
               case 1:
                  activity.startActivity(new Intent(activity, Pin.class).putExtra(decodeString("").intern(), bundle));
                  break;
               case 2:
                  // With no fingerprint registered, only a long toast appears and the chat's lock
                  // stays as it was.
                  if (!utils.hasFingerprintRegistered()) {
                     Toast.makeText(activity, yo.getString(decodeString("").intern()), Toast.LENGTH_LONG).show();
                  } else {
                     // The JID from the LockOptions names the chat whose lock type is changed, so
                     // options must be non-null on this path.
                     LockUtils.changeLockForJID(options.getJID(), decodeString("").intern());
                  }
            }
            break;
         default:
            // This is the only branch that hands which on to the callee, so that callee picks its
            // own meaning for the index.
            translateImageButton.onOptionChosen((translateImageButton)this.owner, (String[])this.payload, (View)this.target, which);
      }
   }
}
