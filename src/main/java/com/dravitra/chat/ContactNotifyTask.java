/*
 * Shows a notice as a long toast, optionally preceded by a contact name, at a screen position
 * taken from a stored preference, and then may play a ringtone chosen in preferences. The name
 * lookup runs in doInBackground off the UI thread. Its result reaches onPostExecute, which runs on
 * the UI thread, through the contactName field. The shared label text is resolved once in the
 * static initialiser, and every exception in the display step is swallowed.
 */
package com.dravitra.chat;

import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.Gravity;
import android.widget.Toast;

import com.dravitra.youbasha.task.utils;

public class ContactNotifyTask extends AsyncTask<Void, Void, Void> {
    /**
     * Written in doInBackground and read in onPostExecute; null means no name, in which case the
     * message is the label alone.
     */
    private String contactName;
    /**
     * Static, so every task instance shares the one value resolved when the class is first
     * initialised.
     */
    private static String defaultLabel;

    // XORs each byte of the value with a fixed key.
    private static int xorInt(final int n) {
        final int[] array = new int[4];
        array[3] = (n >> 24 & 0xFF);
        array[2] = (n >> 16 & 0xFF);
        array[1] = (n >> 8 & 0xFF);
        array[0] = (n & 0xFF);
        for (int i = 0; i < array.length; ++i) {
            array[i] ^= 0x781ac204;
        }
        int n3 = array[0] & 0xFF;
        n3 |= (array[1] & 0xFF) << 8;
        n3 |= (array[2] & 0xFF) << 16;
        return n3 | (array[3] & 0xFF) << 24;
    }

    // Decodes an obfuscated string with a key that cycles every four characters.
    private static String xorString(final String s) {
        final StringBuilder sb = new StringBuilder();
        final char[] charArray = s.toCharArray();
        for (int i = 0; i < charArray.length; ++i) {
            switch (i % 4) {
                default: {
                    sb.append((char) (charArray[i] ^ 0xFFFFFFFF));
                    break;
                }
                case 2: {
                    sb.append((char) (charArray[i] ^ 0xe289f067));
                    break;
                }
                case 1: {
                    sb.append((char) (charArray[i] ^ 0x56cce825));
                    break;
                }
                case 0: {
                    sb.append((char) (charArray[i] ^ 0x2e1aa));
                    break;
                }
            }
        }
        return sb.toString();
    }

    static {
        ContactNotifyTask.defaultLabel = yo.getString(xorString("").intern());
    }

    @Override
    protected Void doInBackground(final Void... array) {
        this.contactName = dep.getContactName(null);
        // Empty names are folded into null, so onPostExecute has a single no-name case to test.
        if ((this.contactName == null) || this.contactName.isEmpty()) {
            this.contactName = null;
        }
        return null;
    }

    @Override
    protected final void onPostExecute(final Void void1) {
        // Serves both as the fallback when no position is stored and as one of the three
        // recognised position values.
        final String defaultPosition = xorString("").intern();
        try {
            super.onPostExecute(void1);
            // With a name, the text is the name, a separator string, then the label; without one
            // it is just the label.
            final String text = (this.contactName == null ? "" : this.contactName + xorString("").intern()) + ContactNotifyTask.defaultLabel;
            final String position = shp.getPrefString(xorString("").intern(), defaultPosition);
            int choice = -1;
            Label_0159:
            {
                // This is a string switch expanded by hash: a hash hit is confirmed with equals,
                // so a collision or an unknown value leaves choice at -1.
                switch (position.hashCode()) {
                    default: {
                        choice = -1;
                        break Label_0159;
                    }
                    case 2014820469: {
                        if (position.equals(xorString("").intern())) {
                            choice = 1;
                            break Label_0159;
                        }
                        break;
                    }
                    case 1995605579: {
                        if (position.equals(xorString("").intern())) {
                            choice = 0;
                            break Label_0159;
                        }
                        break;
                    }
                    case 84277: {
                        if (position.equals(defaultPosition)) {
                            choice = 2;
                            break Label_0159;
                        }
                        break;
                    }
                }
            }
            // Toast gravity chosen from the stored position preference.
            int gravity = 0;
            Label_0176:
            {
                // Choice 0 gives BOTTOM and choice 1 gives CENTER, while both 2 and the unmatched
                // -1 fall through to TOP; an unrecognised stored value therefore shows the toast
                // at the top.
                if (choice != 0) {
                    if (choice == 1) {
                        gravity = Gravity.CENTER;
                        break Label_0176;
                    }
                }
                else {
                    gravity = Gravity.BOTTOM;
                    break Label_0176;
                }
                gravity = Gravity.TOP;
            }
            utils.createToast(yo.getCtx(), gravity, Toast.LENGTH_LONG, text, false, null);
            final String ringtoneUri = shp.getPrefString(xorString("").intern());
            // An empty preference skips the sound; a ringtone plays only when the manager returns
            // one and the stored value is longer than one character.
            if (!ringtoneUri.equals("")) {
                final Ringtone ringtone = RingtoneManager.getRingtone(yo.getCtx(), Uri.parse(ringtoneUri));
                if (ringtone != null && ringtoneUri.length() > 1) {
                    ringtone.play();
                }
            }
        } catch (Exception ex) {
            // do nothing
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
