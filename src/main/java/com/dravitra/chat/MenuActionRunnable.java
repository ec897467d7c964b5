/*
 * Runs one of several UI or messaging actions, picked by the kind fixed at construction, against
 * an untyped target that each branch casts as it needs. The largest branch fills a conversation's
 * options menu in three steps. It adds an optional always-shown mute item, then a set of overflow
 * items each wired to a MenuClickListener with its own code, and finally tints the action views
 * with a colour from preferences. Other branches record an action bar title view, queue a read
 * receipt job for a chat, or hand the target to helpers.
 */
package com.dravitra.chat;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.view.menu.ActionMenuItemView;

import com.dravitra.jobqueue.job.SendReadReceiptJob;
import com.dravitra.youbasha.ui.lockV2.LockUtils;

public final class MenuActionRunnable implements Runnable {
    /**
     * Branch selector: 0 to 4 have dedicated cases, and every other value takes the title-capture
     * default.
     */
    public final int kind;
    public final Object target;

    public MenuActionRunnable(Object target, int kind) {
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
            array[i] ^= 0x3ad88b21;
        }
        n = (array[0] & 0xFF);
        n |= (array[1] & 0xFF) << 8;
        n |= (array[2] & 0xFF) << 16;
        return n | (array[3] & 0xFF) << 24;
    }

    // Decodes an obfuscated string with a key that cycles every four characters.
    private static String xorString(String str) {
        final StringBuilder sb = new StringBuilder();
        final char[] charArray = str.toCharArray();
        for (int i = 0; i < charArray.length; ++i) {
            switch (i % 4) {
                case 0: {
                    sb.append((char)(charArray[i] ^ 0x44e9d));
                    break;
                }
                case 1: {
                    sb.append((char)(charArray[i] ^ 0x587ef049));
                    break;
                }
                case 2: {
                    sb.append((char)(charArray[i] ^ 0xb8a07517));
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
    public final void run() {
        switch (this.kind) {
            default: {
                final ViewGroup viewGroup = (ViewGroup)this.target;
                // getChildAt returns null for an empty group, which fails the instanceof test, so
                // nothing is recorded; a non-TextView first child is likewise ignored.
                final View child = viewGroup.getChildAt(0);
                if (child instanceof TextView) {
                    yo.homeActionbarTitle = (TextView)child;
                    yo.H2();
                    break;
                }
                break;
            }
            case 4: {
                final String jid = (String)this.target;
                // Nothing is marked or sent when no ids come back.
                final String[] receiptIds = dep.getReceiptIds(jid);
                if (receiptIds != null) {
                    // A private boolean, keyed by the first id plus a fixed suffix, is set before
                    // the job is queued, and the job carries the current time in milliseconds.
                    shp.setBooleanPriv(receiptIds[0] + xorString("").intern(), true);
                    dep.enqueue(new SendReadReceiptJob(dep.gen_b(jid), null, null, null, receiptIds, System.currentTimeMillis(), 0L, false));
                    break;
                }
                break;
            }
            case 3: {
                SS.dispatch(this.target);
                break;
            }
            case 2: {
                MediaPreviewActivity.runTask((MediaPreviewActivity)this.target);
                break;
            }
            case 1: {
                final Menu menu = (Menu)this.target;
                // One resource id is reused as the item id for both the mute item and the first
                // overflow item.
                final int id = yo.getID(xorString("").intern(), xorString("").intern());
                final boolean notificationMuted = yo.isNotificationMuted(Conversation.currentJid);
                final String stringType = xorString("").intern();
                // The mute item is added only while notifications for the current conversation are
                // muted; it goes in group 3, is always shown as an action, and its icon is tinted
                // with the main colour using SRC_ATOP.
                if (notificationMuted) {
                    MenuItem item = menu.add(3, id, 0, yo.getID(xorString("").intern(), stringType));
                    item.setOnMenuItemClickListener(new MenuClickListener(2)).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                    final Drawable muteIcon = yo.getDrawableByName(xorString("").intern());
                    muteIcon.setColorFilter(yo.mainpagercolor(), PorterDuff.Mode.SRC_ATOP);
                    item.setIcon(muteIcon);
                }
                // Skipped when the group flag is set, so the item with listener code 3 is absent
                // in that case.
                if (!yo.getGroupBoolean()) {
                    menu.add(23, id, 0, yo.getString(yo.getID(xorString("").intern(), stringType))).setOnMenuItemClickListener(new MenuClickListener(3));
                }
                // The fixed item ids step by 273: 273, 546, 819, 1092, 1365 and 1638 are 273 times
                // 1 through 6, and listener codes 4 to 9 follow the same order.
                menu.add(23, 273, 0, yo.getString(yo.getID(xorString("").intern(), stringType))).setOnMenuItemClickListener(new MenuClickListener(4));
                menu.add(23, 546, 0, yo.getString(yo.getID(xorString("").intern(), stringType))).setOnMenuItemClickListener(new MenuClickListener(5));
                menu.add(23, 819, 0, yo.getString(yo.getID(xorString("").intern(), stringType))).setOnMenuItemClickListener(new MenuClickListener(6));
                menu.add(23, 1092, 0, yo.getString(yo.getID(xorString("").intern(), stringType))).setOnMenuItemClickListener(new MenuClickListener(7));
                menu.add(23, 1365, 0, yo.getString(yo.getID(xorString("").intern(), stringType))).setOnMenuItemClickListener(new MenuClickListener(8));
                // The label resource of the last item depends on whether the current conversation
                // is locked.
                menu.add(23, 1638, 0, yo.getString(yo.getID(LockUtils.isJIDLocked(yo.getCurr_sJid()) ? xorString("").intern() : xorString("").intern(), stringType))).setOnMenuItemClickListener(new MenuClickListener(9));
                try {
                    // The default -1 is the int colour 0xFFFFFFFF, opaque white, used when no
                    // colour has been stored.
                    final int iconColor = shp.prefs.getInt(xorString("").intern(), -1);
                    // Items with no action view or with an unhandled view type are skipped; the
                    // pass sits in a try, so a failure here leaves the already built menu in
                    // place.
                    for (int i = 0; i < menu.size(); ++i) {
                        final View actionView = menu.getItem(i).getActionView();
                        if (actionView instanceof ImageButton) {
                            ((ImageButton)actionView).setColorFilter(iconColor, PorterDuff.Mode.SRC_ATOP);
                        }
                        else if (actionView instanceof ImageView) {
                            ((ImageView)actionView).setColorFilter(iconColor, PorterDuff.Mode.SRC_ATOP);
                        }
                        else {
                            if (!(actionView instanceof ActionMenuItemView)) {
                                continue;
                            }
                            // An ActionMenuItemView is tinted through a posted UiActionRunnable
                            // instead of directly, so the tint runs on a later pass of the view's
                            // message queue.
                            final ActionMenuItemView actionMenuItemView = (ActionMenuItemView)actionView;
                            actionMenuItemView.post(new UiActionRunnable(actionMenuItemView, iconColor, 1));
                        }
                    }
                }
                catch (Exception ex) {}
                break;
            }
            case 0: {
                ChatGenHolder.process((ChatGenHolder)this.target);
                break;
            }
        }
    }
}
