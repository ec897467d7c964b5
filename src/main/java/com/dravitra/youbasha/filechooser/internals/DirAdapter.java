/*
 * Binds a list of File objects to list rows, filling each row's name, size and date text views and
 * a leading icon. The constructors pass a layout and a text view id to ArrayAdapter, then setup
 * stores the same list and builds the date formatter that getView reuses. getView lets
 * ArrayAdapter inflate or recycle the row, looks up the three text views by names resolved through
 * yo.getID, and tints them from ColorStore. It then fills the row according to whether the entry
 * is a file, a directory or null.
 */
package com.dravitra.youbasha.filechooser.internals;

import X.IconLoader;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dravitra.chat.ColorStore;
import com.dravitra.chat.yo;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DirAdapter extends ArrayAdapter<File> {
    /**
     * Built once in setup and reused for every row's modification time.
     */
    SimpleDateFormat dateFormat;
    /**
     * getView reads entries by position from this list rather than through getItem.
     */
    List<File> files;

    /**
     * The text field id for ArrayAdapter is resolved by name at run time. No date pattern is
     * given, so setup falls back to its default.
     */
    public DirAdapter(Context context, List<File> files, int resource) {
        super(context, resource, yo.getID(decode("").intern(), decode("").intern()), files);
        setup(files, null);
    }

    /**
     * Same as the first constructor, except that a non-blank dateFormat replaces the default
     * pattern.
     */
    public DirAdapter(Context context, List<File> files, int resource, String dateFormat) {
        super(context, resource, yo.getID(decode("").intern(), decode("").intern()), files);
        setup(files, dateFormat);
    }

    /**
     * Takes the text view id directly instead of resolving it by name.
     */
    public DirAdapter(Context context, List<File> files, int resource, int textField) {
        super(context, resource, textField, files);
        setup(files, null);
    }

    private void setup(List<File> files, String dateFormatString) {
        // A null or whitespace-only pattern falls back to the built-in default; any other pattern
        // is trimmed, so " dd/MM " becomes "dd/MM". An invalid pattern makes the SimpleDateFormat
        // constructor throw IllegalArgumentException. Locale.ENGLISH keeps month and day names the
        // same whatever the device locale.
        this.dateFormat = new SimpleDateFormat((dateFormatString == null || "".equals(dateFormatString.trim())) ? decode("").intern() : dateFormatString.trim(), Locale.ENGLISH);
        this.files = files;
    }

    private static int xorBytes(int value) {
        int[] bytes = new int[4];
        bytes[3] = value >> 24 & 0xff;
        bytes[2] = value >> 16 & 0xff;
        bytes[1] = value >> 8 & 0xff;
        bytes[0] = value & 0xff;
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] ^= 0x78d63868;
        }
        return bytes[0] & 0xff | (bytes[1] & 0xff) << 8 | (bytes[2] & 0xff) << 16 | (bytes[3] & 0xff) << 24;
    }

    /**
     * Maps each char by its index modulo 4. Indexes 0 to 2 are XORed with a constant, and the cast
     * keeps only the low 16 bits. Index 3 is bitwise complemented. The result has the same length
     * as the input.
     */
    private static String decode(String s) {
        StringBuilder builder = new StringBuilder();
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    builder.append((char) (chars[i] ^ 0x37e45));
                    break;
                case 1:
                    builder.append((char) (chars[i] ^ 0x582d3761));
                    break;
                case 2:
                    builder.append((char) (chars[i] ^ 0x52a54827));
                    break;
                default:
                    builder.append((char) ~chars[i]);
                    break;
            }
        }
        return builder.toString();
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {

        // ArrayAdapter inflates or reuses the row and sets its text field. The cast requires the
        // layout's root view to be a ViewGroup.
        ViewGroup row = (ViewGroup) super.getView(position, convertView, parent);
        if (row == null) {
            return null;
        }
        String nameViewId = decode("").intern();
        String viewIdType = decode("").intern();
        // Each lookup result is used at once, so the row layout must contain all three views under
        // these resource names.
        TextView nameView = (TextView) row.findViewById(yo.getID(nameViewId, viewIdType));
        nameView.setTextColor(ColorStore.getPrimaryTextColor());
        TextView sizeView = (TextView) row.findViewById(yo.getID(decode("").intern(), viewIdType));
        sizeView.setTextColor(ColorStore.getPrimaryTextColor());
        TextView dateView = (TextView) row.findViewById(yo.getID(decode("").intern(), viewIdType));
        dateView.setTextColor(ColorStore.getPrimaryTextColor());
        // Visibility is reset because a recycled row may still have its date hidden from an
        // earlier call.
        dateView.setVisibility(View.VISIBLE);
        File file = files.get(position);
        String folderIconName = decode("").intern();
        String placeholderName = decode("").intern();
        String drawableType = decode("").intern();
        // Regular file: file icon, readable size and date. Directory: folder icon, empty size, and
        // a date unless the name is the placeholder. Null entry: placeholder label with the folder
        // icon and no date.
        if (file != null) {
            if (!file.isDirectory()) {
                nameView.setText(files.get(position).getName());
                nameView.setCompoundDrawablesWithIntrinsicBounds(IconLoader.getDrawable(getContext(), yo.getID(decode("").intern(), drawableType)), null, null, null);
                sizeView.setText(FileUtil.getReadableFileSize(file.length()));
                dateView.setText(dateFormat.format(new Date(file.lastModified())));
                return row;
            }
            nameView.setText(files.get(position).getName());
            nameView.setCompoundDrawablesWithIntrinsicBounds(IconLoader.getDrawable(getContext(), yo.getID(folderIconName, drawableType)), null, null, null);
            // Directories show no size. Clearing the text matters for a recycled row that last
            // showed a file.
            sizeView.setText("");
            // A directory whose trimmed name equals the placeholder label falls through to the
            // end, which hides the date just as for a null entry.
            if (!files.get(position).getName().trim().equals(placeholderName)) {
                dateView.setText(dateFormat.format(new Date(file.lastModified())));
                return row;
            }
        } else {
            nameView.setText(placeholderName);
            nameView.setCompoundDrawablesWithIntrinsicBounds(IconLoader.getDrawable(getContext(), yo.getID(folderIconName, drawableType)), null, null, null);
        }
        // Reached only for a null entry or the placeholder directory.
        dateView.setVisibility(View.GONE);
        return row;
    }
}
