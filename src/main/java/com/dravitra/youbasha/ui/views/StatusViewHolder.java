/*
 * Holds the views of one status row and fills them from either a _35j status entry or the
 * own-status marker. The constructor finds every child view once by resource id through yo.getID.
 * bind resolves the jid, muted state, name and counts, loads the avatar and optional preview
 * through StatusImageLoader, and sets alpha and divider visibility. ClickHandler later reads jid
 * and isMyStatus, so those fields always reflect the last successful bind.
 */
package com.dravitra.youbasha.ui.views;

import X._0VI;
import X._1nJ;
import X._35j;
import X._3QF;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravitra.TextEmojiLabel;
import com.dravitra.status.ContactStatusThumbnail;
import com.dravitra.chat.dep;
import com.dravitra.chat.yo;
import com.whatsapp.jid.UserJid;

import java.util.Objects;

import rc.whatsapp.stories.value.Stories;

final class StatusViewHolder extends _0VI
{
    _35j statusInfo;
    boolean muted = false;
    String jid;
    boolean isMyStatus;
    /**
     * count and unseenCount copy A01 and A00 of the entry, and both are 0 after a marker bind;
     * count drives badge visibility in StatusAdapter and the name alpha here.
     */
    int count;

    ViewGroup root;
    TextEmojiLabel nameLabel;
    int unseenCount;
    ContactStatusThumbnail thumbnail;
    FrameLayout thumbnailFrame;
    public ImageView overlayIcon;
    public View rowBackground;
    public ImageView mutedIcon;
    public ImageView fabIcon;
    View divider;
    public View badgeContainer;
    public View counterRing;
    public TextView counterText;

    StatusViewHolder(final View itemView, final View.OnClickListener onClickListener) {
        super(itemView);
        this.root = (ViewGroup)itemView;
        // Row clicks use the adapter's listener, while thumbnail and overlay clicks get
        // ClickHandlers on each bind.
        this.root.setOnClickListener(onClickListener);
        this.divider = this.root.findViewById(yo.getID(decode("").intern(), decode("").intern()));
        // Looked up inside the first divider result, so that view must contain this id or the cast
        // gets null.
        final ImageView row = (ImageView)this.divider.findViewById(yo.getID(decode("").intern(), decode("").intern()));
        // findViewById returns null when an id is missing, which shows up only at first use; each
        // cast throws if the view has a different class.
        this.nameLabel = (TextEmojiLabel)this.root.findViewById(yo.getID(decode("").intern(), decode("").intern()));
        this.thumbnail = (ContactStatusThumbnail)this.root.findViewById(yo.getID(decode("").intern(), decode("").intern()));
        this.thumbnailFrame = (FrameLayout)this.root.findViewById(yo.getID(decode("").intern(), decode("").intern()));
        this.overlayIcon = (ImageView)this.root.findViewById(yo.getID(decode("").intern(), decode("").intern()));
        this.mutedIcon = (ImageView)this.root.findViewById(yo.getID(decode("").intern(), decode("").intern()));
        this.rowBackground = this.root.findViewById(yo.getID(decode("").intern(), decode("").intern()));
        // nameLabel and divider are looked up a second time here, and these later results are the
        // ones the holder keeps.
        this.nameLabel = (TextEmojiLabel)this.root.findViewById(yo.getID(decode("").intern(), decode("").intern()));
        this.divider = this.root.findViewById(yo.getID(decode("").intern(), decode("").intern()));
        this.fabIcon = (ImageView)this.root.findViewById(yo.getID(decode("").intern(), decode("").intern()));
        this.badgeContainer = this.root.findViewById(yo.getID(decode("").intern(), decode("").intern()));
        this.counterRing = this.root.findViewById(yo.getID(decode("").intern(), decode("").intern()));
        this.counterText = (TextView)this.root.findViewById(yo.getID(decode("").intern(), decode("").intern()));
    }

    // Unmasks each byte of an obfuscated integer constant.
    private static int decodeInt(int value) {
        // Same byte-wise XOR unmasking, with only the mask's low byte effective after the 0xff
        // masks.
        int[] bytes = new int[4];
        bytes[3] = value >> 24 & 0xff;
        bytes[2] = value >> 16 & 0xff;
        bytes[1] = value >> 8 & 0xff;
        bytes[0] = value & 0xff;
        for (int index = 0; index < bytes.length; index++) {
            bytes[index] ^= 0x4a794e04;
        }
        return bytes[0] & 0xff | (bytes[1] & 0xff) << 8 | (bytes[2] & 0xff) << 16 | (bytes[3] & 0xff) << 24;
    }

    // Unmasks the characters of an obfuscated string constant.
    private static String decode(String text) {
        // Applies a char transform by index mod 4: XOR with three constants truncated to 16 bits,
        // or bitwise complement.
        StringBuilder builder = new StringBuilder();
        char[] chars = text.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            switch (index % 4) {
                case 0:
                    builder.append((char) (chars[index] ^ 0x37769));
                    break;
                case 1:
                    builder.append((char) (chars[index] ^ 0x582ca57a));
                    break;
                case 2:
                    builder.append((char) (chars[index] ^ 0x527775cc));
                    break;
                default:
                    builder.append((char) ~chars[index]);
                    break;
            }
        }
        return builder.toString();
    }

    final void bind( final Object item) {
        final String marker = decode("").intern();
        // A _35j sets statusInfo, jid and counts. The marker zeroes the counts and uses itself as
        // jid, so the check below marks the row as own status. Any other value returns and leaves
        // the previous bind's state in place.
        if (item instanceof _35j) {
            this.statusInfo = (_35j)item;
            this.jid = dep.getJID_t(this.statusInfo.A0B);
            this.count = this.statusInfo.A01;
            this.unseenCount = this.statusInfo.A00;
        }
        else {
            if (!Objects.equals(item, marker)) {
                return;
            }
            this.count = 0;
            this.unseenCount = 0;
            this.jid = marker;
        }
        this.isMyStatus = this.jid.equals(marker);
        if (this.isMyStatus) {
            // Swaps the marker for the user's number so that mute lookup, name lookup and photo
            // loading all target the user.
            this.jid = dep.myNum;
        }
        final UserJid userJid = UserJid.getNullable(this.jid);
        // Counts as muted only when the jid parses to a UserJid and that contact is muted; a jid
        // that doesn't parse counts as unmuted.
        this.muted = userJid != null && dep.isContactMuted(userJid);
        String name = dep.getContactName(yo.stripJID(this.jid));
        // When the contact lookup returns this sentinel value, yo.pname is shown instead.
        if (decode("").intern().equals(name)) {
            name = yo.pname;
        }
        String label;
        if (this.isMyStatus) {
            label = yo.getString(decode("").intern());
        }
        else {
            label = name;
        }
        this.nameLabel.setText(label);
        if (this.muted) {
            // Muted rows draw the whole root at a quarter of full opacity.
            this.root.setAlpha(0.25f);
        }
        else {
            this.root.setAlpha(1.0f);
        }
        StatusImageLoader.loadContactPhoto(this.thumbnail, this.jid, this.isMyStatus);
        StatusImageLoader.loadContactPhoto(this.mutedIcon, this.jid, this.isMyStatus);
        if (this.isMyStatus) {
            StatusImageLoader.loadContactPhoto(this.overlayIcon, this.jid, this.isMyStatus);
        } else {
            // Created on the first non-own bind and then shared by every holder through
            // StatusAdapter's static fields.
            if (StatusAdapter.previewSource == null) {
                StatusAdapter.previewSource = _3QF.A21();
            }
            if (StatusAdapter.previewLoader == null) {
                StatusAdapter.previewLoader = _1nJ.A21();
            }
            // Styles 0 and 1 draw the preview into the thumbnail only when previewInThumbnail is
            // set; every other style always draws it into overlayIcon.
            if (Stories.storyStyle() == 0 || Stories.storyStyle() == 1) {
                if (StatusAdapter.previewInThumbnail) {
                    StatusImageLoader.loadStatusPreview(StatusAdapter.previewSource, StatusAdapter.previewLoader, this.thumbnail, this.root, this.statusInfo);
                }
            }
            else {
                StatusImageLoader.loadStatusPreview(StatusAdapter.previewSource, StatusAdapter.previewLoader, this.overlayIcon, this.root, this.statusInfo);
            }
        }
        this.thumbnail.setStatusCounts(this.count, this.unseenCount);
        // After a marker bind unseenCount is 0, so the own-status row shows the divider; every
        // other row hides it.
        if (this.isMyStatus && this.unseenCount == 0) {
            this.divider.setVisibility(View.VISIBLE);
        }
        else {
            this.divider.setVisibility(View.GONE);
        }
        float alpha;
        // Rows with no statuses get a half-transparent name; for example, the marker bind sets
        // count to 0 and so uses 0.5.
        if (this.count == 0) {
            alpha = 0.5f;
        }
        else {
            alpha = 1.0f;
        }
        this.nameLabel.setAlpha(alpha);
        this.root.setVisibility(View.VISIBLE);
    }

    
}
