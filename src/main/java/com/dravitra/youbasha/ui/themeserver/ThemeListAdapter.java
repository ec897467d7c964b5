/*
 * Binds the parsed ThemeItem list to list rows and routes the actions on each row. getView
 * inflates or recycles a row through ThemeViewHolder and fills in the title and author. It then
 * attaches three ThemeClickListeners: the download button in mode 0, and the thumbnail and
 * wallpaper images in mode 1 with their detail links. Finally it loads both images. Each image
 * comes from the adapter's ThemeImageCache when a cached file exists, and otherwise from Picasso,
 * whose ThemeImageCallback writes the result back into that cache. Download clicks go through the
 * single shared ThemeDownloader, which keeps the most recently selected item.
 */
package com.dravitra.youbasha.ui.themeserver;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dravitra.youbasha.others;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

final class ThemeListAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<ThemeItem> themes;
    /**
     * One downloader per adapter, so every row's download button shares its selected field.
     */
    private ThemeDownloader downloader;
    /**
     * Resolved once, when the class loads, through others.getID with a name and a type;
     * placeholderId and errorId below use the same lookup.
     */
    private static final int itemLayoutId = others.getID(decode("").intern(), decode("").intern());
    private static final int placeholderId;
    private static final int errorId;
    ThemeImageCache imageCache;

    static {
        String name = decode("").intern();
        String type = decode("").intern();
        placeholderId = others.getID(name, type);
        errorId = others.getID(decode("").intern(), type);
    }

    /**
     * Static entry point for ThemeClickListener mode 0; the downloader stores the item before its
     * dialog appears.
     */
    public static void confirmDownload(ThemeListAdapter adapter, ThemeItem item) {
        adapter.downloader.showConfirmDialog(item);
    }

    public static void openDetails(ThemeListAdapter adapter, String imgUrl) {
        // Starts SingleItemView from the adapter's context, passing the link as an Intent extra
        // under the decoded key.
        Intent intent = new Intent(adapter.context, SingleItemView.class);
        intent.putExtra(decode("").intern(), imgUrl);
        adapter.context.startActivity(intent);
    }

    private void loadThumbnail(String url, ImageView into) {
        // The cache maps a URL to a file; on a hit the file is decoded on the calling thread and
        // no network request is made.
        File imageFile = imageCache.getFile(url);
        if (imageFile.exists()) {
            // A recycled ImageView may still have a Picasso load pending from its previous row;
            // cancelling it stops that load from later overwriting the cached image set here.
            Picasso.get().cancelRequest(into);
            try {
                // decodeFile returns null for a file it cannot decode, and setImageBitmap(null)
                // then clears the view instead of throwing.
                Bitmap image = BitmapFactory.decodeFile(imageFile.getPath());
                into.setImageBitmap(image);
            } catch (Exception e) {
                //Lets just ignore it
            }
        } else {
            // NetworkPolicy.NO_STORE keeps the response out of the HTTP disk cache;
            // ThemeImageCallback in mode 1 instead saves the bitmap into this adapter's
            // imageCache, which the next bind checks first.
            Picasso.get().load(url).networkPolicy(NetworkPolicy.NO_STORE).placeholder(placeholderId).error(errorId).into(into, new ThemeImageCallback(this, into, url, 1));
        }
    }

    // Unused integer decoder.
    private static int decode(int value) {
        int[] bytes = new int[4];
        bytes[3] = value >> 24 & 0xff;
        bytes[2] = value >> 16 & 0xff;
        bytes[1] = value >> 8 & 0xff;
        bytes[0] = value & 0xff;
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] ^= 0x457bb2a6;
        }
        return bytes[0] & 0xff | (bytes[1] & 0xff) << 8 | (bytes[2] & 0xff) << 16 | (bytes[3] & 0xff) << 24;
    }

    // Decodes an obfuscated string.
    private static String decode(String s) {
        StringBuilder builder = new StringBuilder();
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    builder.append((char) (chars[i] ^ 0x2bd18));
                    break;
                case 1:
                    builder.append((char) (chars[i] ^ 0x56bf3679));
                    break;
                case 2:
                    builder.append((char) (chars[i] ^ 0xaf6315ac));
                    break;
                default:
                    builder.append((char) ~chars[i]);
                    break;
            }
        }
        return builder.toString();
    }

    ThemeListAdapter(Context context, ArrayList<ThemeItem> themes) {
        this.context = context;
        this.themes = themes;
        // The downloader and the cache are created once here and share the adapter's context for
        // dialogs, toasts and files.
        this.downloader = new ThemeDownloader(context);
        this.imageCache = new ThemeImageCache(context);
    }

    final void setThemes(ArrayList<ThemeItem> themes) {
        this.themes = themes;
        // notifyDataSetChanged makes the list call getCount and getView again over the new list;
        // themes must be non-null because getCount dereferences it.
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return themes.size();
    }

    @Override
    public final Object getItem(int position) {
        return themes.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Positions double as ids, so an id names a different theme after setThemes changes the
        // list.
        return position;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        ThemeItem theme = themes.get(position);
        ThemeViewHolder holder;
        View theView;
        // A null view means there is nothing to recycle; otherwise the holder saved as its tag is
        // reused, which requires every recycled view to have been created by this method.
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            theView = inflater.inflate(itemLayoutId, parent, false);
            holder = new ThemeViewHolder(theView);
            theView.setTag(holder);
        } else {
            theView = view;
            holder = (ThemeViewHolder) theView.getTag();
        }
        holder.titleView.setText(theme.getName());
        holder.authorView.setText(theme.getAuthor());
        // Listeners are replaced on every bind, so a recycled row acts on its current theme and
        // not on the one it showed before.
        holder.downloadButton.setOnClickListener(new ThemeClickListener(this, theme, 0));
        holder.thumbView.setOnClickListener(new ThemeClickListener(this, theme.getScreensLink(), 1));
        holder.wallView.setOnClickListener(new ThemeClickListener(this, theme.getWallpaperLink(), 1));
        loadThumbnail(theme.getThumbUrl(), holder.thumbView);
        loadThumbnail(theme.getWallUrl(), holder.wallView);
        // holder.root is the same view as theView in both branches.
        return holder.root;
    }
}
