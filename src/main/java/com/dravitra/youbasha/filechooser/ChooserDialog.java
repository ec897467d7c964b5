/*
 * Builds and shows a folder-browsing dialog through chained setters. Call with(), withStartFile()
 * and, if wanted, withFilterRegex() and withChosenListener() before build(), then build() before
 * show(). The folder being viewed lives in current, and the rows live in entries in the same order
 * as the list's names. Tapping a row either moves current and lists again, or dismisses the dialog
 * and hands the file to the Result.
 */
package com.dravitra.youbasha.filechooser;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.dravitra.youbasha.filechooser.internals.RegexFileFilter;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A dialog that browses folders from a start folder and hands the chosen file to a {@link Result}. */
public class ChooserDialog {
    /** Receives the chosen file. */
    public interface Result {
        /**
         * Gets the absolute path and the File of the chosen file, after the dialog is dismissed.
         */
        void onChoosePath(String path, File file);
    }

    /**
     * The name of the marker row that goes up one folder; onClick compares a row's path with it.
     */
    private static final String PARENT = "..";
    private Context context;
    /**
     * Stays null until withFilterRegex() is called.
     */
    private FileFilter filter;
    /**
     * The folder being shown; onClick replaces it when a folder or the parent row is tapped.
     */
    private File current;
    private Result result;
    private AlertDialog dialog;
    /**
     * The rows in display order, so a clicked position indexes straight into this list.
     */
    private final List<File> entries = new ArrayList<>();

    public ChooserDialog with(Context context) {
        this.context = context;
        return this;
    }

    public ChooserDialog withFilterRegex(boolean dirOnly, boolean allowHidden, String regex) {
        filter = new RegexFileFilter(dirOnly, allowHidden, regex);
        return this;
    }

    public ChooserDialog withStartFile(String path) {
        current = new File(path);
        return this;
    }

    public ChooserDialog withChosenListener(Result result) {
        this.result = result;
        return this;
    }

    public ChooserDialog build() {
        // Uses current for the first title, so the start file must already be set. The empty item
        // array gives the dialog a list view whose adapter list() replaces.
        dialog = new AlertDialog.Builder(context).setTitle(current.getPath())
                .setItems(new CharSequence[0], null).setNegativeButton(android.R.string.cancel, null).create();
        return this;
    }

    public ChooserDialog show() {
        dialog.show();
        // Fills the rows once the dialog is showing; later folder changes refill them from
        // onClick.
        list();
        return this;
    }

    // The rows: the parent folder (when there is one), then the folders and files the filter lets through.
    private void list() {
        entries.clear();
        File[] files = current.listFiles(filter);
        // The root has no parent, so it gets no ".." row.
        if (current.getParentFile() != null)
            entries.add(new File(PARENT));
        // listFiles() returns null when the folder cannot be read; the dialog then shows only the
        // parent row.
        if (files != null) {
            // Folders come before files, then names sort case-insensitively. For example, a folder
            // "Z" and files "b" and "A" end up as Z, A, b.
            Arrays.sort(files, (a, b) -> a.isDirectory() != b.isDirectory() ? (a.isDirectory() ? -1 : 1) : a.getName().compareToIgnoreCase(b.getName()));
            entries.addAll(Arrays.asList(files));
        }
        List<String> names = new ArrayList<>();
        for (File f : entries)
            names.add(f.getName());
        dialog.setTitle(current.getPath());
        dialog.getListView().setAdapter(new android.widget.ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names));
        // The listener is set again on each refill, and its position matches the entries index.
        dialog.getListView().setOnItemClickListener((parent, view, position, id) -> onClick(dialog, position));
    }

    /** A folder row opens that folder; a file row is the choice and closes the dialog. */
    void onClick(DialogInterface d, int which) {
        File picked = entries.get(which);
        if (picked.getPath().equals(PARENT)) {
            // A ".." row exists only when a parent was found, so this never becomes null.
            current = current.getParentFile();
        } else if (picked.isDirectory()) {
            current = picked;
        } else {
            // Dismisses before calling back, so the callback can open other UI.
            dialog.dismiss();
            result.onChoosePath(picked.getAbsolutePath(), picked);
            return;
        }
        list();
    }
}
