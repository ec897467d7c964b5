/*
 * Changes views of an Activity according to kind. Kind 0 restyles the parent of one looked-up view
 * with a gradient or solid background and an optional text color for its first two children. Any
 * other kind inflates a header row that shows a version number and adds it to the activity's list.
 * Because it touches views, it must run on the main thread, for example through runOnUiThread.
 */
package com.dravitra.chat;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dravitra.collections.observablelistview.ObservableListView;
import com.dravitra.youbasha.others;
import com.dravitra.youbasha.task.utils;

public final class ListHeaderTask implements Runnable {

    /**
     * Chooses the branch in run: 0 restyles, and any other value adds the list header.
     */
    public final int kind;
    public final Activity activity;

    public ListHeaderTask(final Activity activity, final int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    // XOR-decodes an obfuscated int constant byte by byte.
    private static int decodeInt(final int i) {
        final int[] bytes = new int[4];
        bytes[3] = ((i >> 24) & 0xFF);
        bytes[2] = ((i >> 16) & 0xFF);
        bytes[1] = ((i >> 8) & 0xFF);
        bytes[0] = (i & 0xFF);
        for (int j = 0; j < bytes.length; ++j) {
            // Masking with 0xFF on reassembly leaves only the key's low byte, 0xA9, in effect.
            bytes[j] ^= 0x8bcce8a9;
        }
        final int ret  = (bytes[0] & 0xFF) | ((bytes[1] & 0xFF) << 8) | ((bytes[2] & 0xFF) << 16) | ((bytes[3] & 0xFF) << 24);
        return ret;
    }

    // XOR-decodes an obfuscated string constant with a key cycling over four positions.
    private static String decodeString(final String str) {
        final StringBuilder sb = new StringBuilder();
        final char[] chars = str.toCharArray();
        for (int j = 0; j < chars.length; j++) {
            switch (j % 4) {
                case 0:
                    // The char cast keeps 16 bits, so this XOR uses 0x2F01.
                    sb.append((char) (chars[j] ^ 0x22f01));
                    break;
                case 1:
                    sb.append((char) (chars[j] ^ 0x56922986));
                    break;
                case 2:
                    sb.append((char) (chars[j] ^ 0x12144314));
                    break;
                default:
                    sb.append((char) (~chars[j]));
                    break;
            }
        }
        return sb.toString();
    }

    @Override
    public final void run() {
        switch (kind) {

            case 0:

                // If the view or its parent is missing, nothing changes and run returns.
                View viewById = activity.findViewById(yo.getID(decodeString("").intern(), decodeString("").intern()));
                ViewGroup viewGroup;
                if (viewById != null) {
                    viewGroup = (ViewGroup)viewById.getParent();
                    if (viewGroup != null) {
                        // The color stored under backgroundKey falls back to the primary surface
                        // color. When shp reports a gradient for that key, the gradient is used
                        // and color is ignored.
                        final int primarySurfaceColor = ColorStore.getPrimarySurfaceColor();
                        final String backgroundKey = decodeString("").intern();
                        final int color = others.getColor(backgroundKey, primarySurfaceColor);
                        if (shp.getIsGradiet(backgroundKey)) {
                            viewGroup.setBackground(shp.getGradientDrawable(backgroundKey));
                        } else {
                            viewGroup.setBackgroundColor(color);
                        }
                        // -11 acts as a sentinel for no stored text color, in which case both
                        // children keep their current colors. The casts assume the parent's first
                        // two children are TextViews.
                        final int textColor = others.getColor(decodeString("").intern(), -11);
                        if (textColor != -11) {
                            ((TextView)viewGroup.getChildAt(0)).setTextColor(textColor);
                            ((TextView)viewGroup.getChildAt(1)).setTextColor(textColor);
                        }
                    }
                }
                return;

            default:

                // The cast requires the view with id android.R.id.list to be an
                // ObservableListView, or ClassCastException is thrown. If the list is missing, no
                // header is added.
                final ListView listView = (ObservableListView)activity.findViewById(android.R.id.list);
                if (listView != null) {
                    final View rowView = LayoutInflater.from(yo.getCtx()).inflate(yo.getID(dobhac.getString(9056030201498193513L), dobhac.getString(9056030128483749481L)), null);
                    rowView.setBackgroundColor(Color.parseColor(dobhac.getString(9056030081239109225L)));
                    // Both version parts come from privately stored ints and fall back to
                    // utils.buildNo1 and utils.buildNo2 when unset.
                    final int major = shp.getIntPriv(dobhac.getString(9056027143481478761L), utils.buildNo1);
                    final int minor = shp.getIntPriv(dobhac.getString(9056027091941871209L), utils.buildNo2);
                    final String version = dobhac.getString(9056027040402263657L) + major + dobhac.getString(9056027053287165545L) + minor;
                    final TextView textView = rowView.findViewWithTag(dobhac.getString(9056030055469305449L));
                    // The tagged TextView keeps its inflated text, and a separator and the version
                    // are appended after it.
                    textView.setText(textView.getText().toString().concat(dobhac.getString(9056029995339763305L)).concat(version));
                    // The tagged child and the whole row get different listeners, both built with
                    // 1. The child's listener also receives the list and the row.
                    rowView.findViewWithTag(dobhac.getString(9056029982454861417L)).setOnClickListener(new TwoTargetClickListener(listView, rowView, 1));
                    rowView.setOnClickListener(new ClickActionListener(activity, 1));
                    listView.addHeaderView(rowView);
                }
                return;
        }
    }
}
