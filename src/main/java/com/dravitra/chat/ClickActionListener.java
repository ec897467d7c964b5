/*
 * Dispatches a view click to one of several actions, chosen by the integer kind fixed at
 * construction, with the untyped target cast to whatever that action needs. One listener class can
 * therefore serve many buttons. Kinds 0 to 5 each hand the target to a helper, and any other kind
 * saves a copy of a message's media file into a folder under the app's media path. The cast
 * depends on kind, so pairing a kind with the wrong target type fails with a ClassCastException on
 * click, not at construction.
 */
package com.dravitra.chat;

import X.MessageWrapper;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dravitra.youbasha.task.utils;
import com.whatsapp.MediaData;

import java.io.File;

import util.PathBuilder;

public final class ClickActionListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; values other than 0 to 5, including negative ones, fall to
     * the media-saving default.
     */
    public final int kind;
    /**
     * Runtime type must match kind: a MessageWrapper for the default, a TextView for 5, a View for
     * 3, a ColorPref for 2, an Activity for 1 and a ChatGenHolder for 0, while kind 4 passes it on
     * uncast.
     */
    public final Object target;

    public ClickActionListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    // XORs each byte of the value with a fixed key.
    private static int xorInt(int n) {
        final int[] array = new int[4];
        array[3] = (n >> 24 & 0xFF);
        array[2] = (n >> 16 & 0xFF);
        array[1] = (n >> 8 & 0xFF);
        array[0] = (n & 0xFF);
        for (int i = 0; i < array.length; ++i) {
            array[i] ^= 0xdd5706ac;
        }
        n = (array[0] & 0xFF);
        n |= (array[1] & 0xFF) << 8;
        n |= (array[2] & 0xFF) << 16;
        return n | (array[3] & 0xFF) << 24;
    }

    // Decodes an obfuscated string with a key that cycles every four characters.
    private static String xorString(String str) {
        // Each character is XORed with one of four constants picked by its index modulo 4 and then
        // cast to char, so only the low 16 bits of each constant take effect; the character at
        // index 3 of each group of four has all 16 bits flipped.
        final StringBuilder sb = new StringBuilder();
        final char[] charArray = str.toCharArray();
        for (int i = 0; i < charArray.length; ++i) {
            switch (i % 4) {
                case 0: {
                    sb.append((char)(charArray[i] ^ 0x332db));
                    break;
                }
                case 1: {
                    sb.append((char)(charArray[i] ^ 0x58117160));
                    break;
                }
                case 2: {
                    sb.append((char)(charArray[i] ^ 0xec264cda));
                    break;
                }
                default: {
                    sb.append((char)(charArray[i] ^ 0xFFFFFFFF));
                    break;
                }
            }
        }
        return sb.toString();
    }

    @Override
    public final void onClick(final View view) {
        switch (this.kind) {
            default: {
                final MessageWrapper messageWrapper = (MessageWrapper)this.target;
                try {
                    final MediaData mediaData = (MediaData)messageWrapper.getMediaData();
                    // The target directory is the app folder path plus two segments joined by the
                    // platform separator, and it is created with any missing parents before the
                    // copy.
                    final File file = new File(utils.getWAFolderPath() + xorString("").intern() + File.separator + xorString("").intern());
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    // The copy keeps the source file's name, so saving the same media twice gives
                    // the same path; the existence check below then shows a toast instead of
                    // overwriting.
                    final String copyPath = file.getPath() + File.separator + mediaData.file.getName();
                    if (new File(copyPath).exists()) {
                        Toast.makeText(yo.getCtx(), yo.getString(xorString("").intern()), Toast.LENGTH_SHORT).show();
                    }
                    else {
                        // After copying, the new file is passed to a media scan; the success toast
                        // is shown only if both calls return without throwing.
                        utils.copyFile(mediaData.file.getPath(), copyPath);
                        utils.forceScanMediaFile(new File(copyPath));
                        Toast.makeText(yo.getCtx(), yo.getString(xorString("").intern()), Toast.LENGTH_SHORT).show();
                    }
                }
                catch (Exception ex) {
                    // Any failure in the save path, such as a null media file or a failed cast,
                    // ends here with a short toast instead of propagating out of the click
                    // handler.
                    PathBuilder.instance.show(xorString("").intern(), yo.getCtx(), Toast.LENGTH_SHORT);
                }
                break;
            }
            case 5: {
                final TextView textView = (TextView)this.target;
                ClipboardUtils.copyText(textView.getText().toString());
                break;
            }
            case 4: {
                dep.handleClick(this.target);
                break;
            }
            case 3: {
                final View optionsView = (View)this.target;
                DialogActions.saveOptions(optionsView);
                break;
            }
            case 2: {
                final ColorPref colorPref = (ColorPref)this.target;
                colorPref.onClick();
                break;
            }
            case 1: {
                ActivityHelper.handleClick((Activity)this.target);
                break;
            }
            case 0: {
                final ChatGenSingle chatGen = ((ChatGenHolder)this.target).chatGen;
                // Removes the final entry at index size minus one; for a list of 3 items this is
                // index 2.
                chatGen.adapter.removeAt(chatGen.items.size() - 1);
                break;
            }
        }
    }
}
