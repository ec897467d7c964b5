/*
 * Adapter for the status strip, backed by the shared yo.mStatusesInfoList. The item count is the
 * list size, or 0 when the list is null. Position 0 binds a marker standing for the user's own
 * status, and later positions take entries from the list. Each item goes to StatusViewHolder.bind,
 * then the row is styled from Stories and HomeUI settings. The static preview fields are shared
 * with StatusViewHolder, which creates the source and loader lazily.
 */
package com.dravitra.youbasha.ui.views;

import X._0Rl;
import X._0VI;
import X._1nJ;
import X._35j;
import X._3QF;
import X._57B;

import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import com.dravitra.HomeActivity;
import com.dravitra.chat.HomeUI;
import com.dravitra.chat.shp;
import com.dravitra.chat.yo;
import com.dravitra.youbasha.others;
import com.dravitra.youbasha.task.utils;

import java.util.List;
import java.util.Objects;

import rc.whatsapp.stories.value.Stories;

class StatusAdapter extends _0Rl
{
    /**
     * Read from preferences whenever an adapter is constructed; because it is static, the newest
     * adapter's value applies to every holder.
     */
    static boolean previewInThumbnail;
    static _1nJ previewLoader;
    static _3QF previewSource;
    private View.OnClickListener clickListener = null;


    /**
     * Read once at construction, so a different story layout takes effect only in a new adapter.
     */
    private int itemLayoutId = Stories.storyLayout();

    StatusAdapter() {
        StatusAdapter.previewInThumbnail = shp.getBoolean(decode("").intern());
    }

    // Unmasks each byte of an obfuscated integer constant.
    private static int decodeInt(int value) {
        // Byte-wise XOR with a mask of which only the low byte affects the reassembled int.
        int[] bytes = new int[4];
        bytes[3] = value >> 24 & 0xff;
        bytes[2] = value >> 16 & 0xff;
        bytes[1] = value >> 8 & 0xff;
        bytes[0] = value & 0xff;
        for (int index = 0; index < bytes.length; index++) {
            bytes[index] ^= 0x60baa119;
        }
        return bytes[0] & 0xff | (bytes[1] & 0xff) << 8 | (bytes[2] & 0xff) << 16 | (bytes[3] & 0xff) << 24;
    }

    // Unmasks the characters of an obfuscated string constant.
    private static String decode(String text) {
        // Transforms each char by index mod 4 with three XOR constants, truncated to 16 bits, and
        // a complement for every fourth char.
        StringBuilder builder = new StringBuilder();
        char[] chars = text.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            switch (index % 4) {
                case 0:
                    builder.append((char) (chars[index] ^ 0x52e0a));
                    break;
                case 1:
                    builder.append((char) (chars[index] ^ 0x59f0897b));
                    break;
                case 2:
                    builder.append((char) (chars[index] ^ 0xe4fb3324));
                    break;
                default:
                    builder.append((char) ~chars[index]);
                    break;
            }
        }
        return builder.toString();
    }

    @Override
    public final int A0G()
    {
        final List<_35j> statusesInfoList = yo.mStatusesInfoList;
        int size = 0;
        if (statusesInfoList != null) {
            size = statusesInfoList.size();
        }
        return size;
    }

    @Override
    public final int getItemViewType(final int position)
    {
        // Gives every position its own view type; BJS ignores the type and inflates the same
        // layout for all of them.
        return position;
    }

    @Override
    public final void BH1(final _0VI holder, final int position)
    {
        final StatusViewHolder statusViewHolder = (StatusViewHolder)holder;
        final String marker = decode("").intern();
        final Object item;
        // Position 0 always binds the own-status marker, so the list entry at index 0 is not read.
        if (position == 0) {
            item = marker;
        }
        else {
            item = yo.mStatusesInfoList.get(position);
        }
        statusViewHolder.A05(false);
        // Resets the frame to wrap-content and clears the image first, because a reused holder may
        // still carry a 0×0 frame or a preview from an earlier bind.
        statusViewHolder.thumbnailFrame.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        statusViewHolder.thumbnail.setImageDrawable(null);
        // Entries of type _57B pass their A01 to bind. An item that is neither a _57B nor the
        // marker collapses the row to 0×0 and returns before any listener or styling is set.
        if (item instanceof _57B) {
            statusViewHolder.bind(((_57B)item).A01);
        }
        else {
            if (!Objects.equals(item, marker)) {
                statusViewHolder.thumbnailFrame.setLayoutParams(new RelativeLayout.LayoutParams(0, 0));
                return;
            }
            statusViewHolder.bind(marker);
        }
        final HomeActivity homeac = yo.Homeac;
        // Kinds 0 and 1 act the same in ClickHandler; the handler keeps the holder itself and
        // reads its jid at click time.
        statusViewHolder.thumbnail.setOnClickListener(new ClickHandler(statusViewHolder, homeac, 0));
        statusViewHolder.overlayIcon.setOnClickListener(new ClickHandler(statusViewHolder, homeac, 1));
        int visibility;
        // count was set by bind just above; for example, a count of 3 shows the badge and ring
        // with "3", and a count of 0 hides both.
        if (statusViewHolder.count > 0) {
            visibility = View.VISIBLE;
        }
        else {
            visibility = View.GONE;
        }
        final FrameLayout thumbnailFrame = statusViewHolder.thumbnailFrame;
        if (thumbnailFrame instanceof CardView) {
            ((CardView)thumbnailFrame).setCardElevation(Stories.cardElevation());
            ((CardView)statusViewHolder.thumbnailFrame).setRadius(utils.dimenInDP(Stories.cardRounded()));
            // When this preference is on, a fixed 3 dp elevation replaces the Stories elevation
            // set two lines above.
            if (shp.getBoolean(decode("").intern())) {
                ((CardView)statusViewHolder.thumbnailFrame).setCardElevation(utils.dpToPx(3.0F));
            }
        }
        statusViewHolder.thumbnail.seen(Stories.seenColor());
        statusViewHolder.thumbnail.unseen(Stories.unseenColor());
        statusViewHolder.nameLabel.setTextColor(Stories.nameColor());
        statusViewHolder.fabIcon.setBackground(others.coloredDrawable(decode("").intern(), HomeUI.fab_Bg(),PorterDuff.Mode.SRC_ATOP));
        statusViewHolder.fabIcon.setColorFilter(FloatingActionButton.getFABIconsColor());
        // In One UI mode the divider, badge and row background are tinted with the list background
        // colour; otherwise they use BG_aux.
        if (HomeUI.isOneUIEnabled()) {
            statusViewHolder.divider.setBackground(others.coloredDrawable(decode("").intern(), HomeUI.listbg_Color(),PorterDuff.Mode.SRC_ATOP));
            statusViewHolder.badgeContainer.setBackground(others.coloredDrawable(decode("").intern(), HomeUI.listbg_Color(),PorterDuff.Mode.SRC_ATOP));
            statusViewHolder.rowBackground.setBackground(others.coloredDrawable(decode("").intern(), HomeUI.listbg_Color(),PorterDuff.Mode.SRC_ATOP));
        }
        else {
            statusViewHolder.divider.setBackground(others.coloredDrawable(decode("").intern(), HomeUI.BG_aux(), PorterDuff.Mode.SRC_ATOP));
            statusViewHolder.badgeContainer.setBackground(others.coloredDrawable(decode("").intern(), HomeUI.BG_aux(),PorterDuff.Mode.SRC_ATOP));
            statusViewHolder.rowBackground.setBackground(others.coloredDrawable(decode("").intern(), HomeUI.BG_aux(),PorterDuff.Mode.SRC_ATOP));
        }
        statusViewHolder.counterText.setTextColor(Stories.counterTextColor());
        statusViewHolder.counterText.setBackground(others.coloredDrawable(decode("").intern(), Stories.counterColor(),PorterDuff.Mode.SRC_ATOP));
        statusViewHolder.badgeContainer.setVisibility(visibility);
        statusViewHolder.counterRing.setVisibility(visibility);
        statusViewHolder.counterText.setText(String.valueOf(statusViewHolder.count));
    }

    @Override
    public final _0VI BJS(final ViewGroup viewGroup, final int viewType)
    {
        // Inflated without attaching to the parent so that the recycler can add the view itself;
        // the adapter's click listener is given to the holder's root.
        return new StatusViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(this.itemLayoutId, viewGroup, false), this.clickListener);
    }

    public final long getItemId(final int position)
    {
        // The id is just the position, so an item's id changes whenever entries shift.
        return position;
    }
}
