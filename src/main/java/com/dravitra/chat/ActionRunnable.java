/*
 * Packs one deferred UI or data action into a Runnable. Each constructor fixes a kind code and
 * stores its inputs in the shared fields arg, text and target. run() then switches on kind, casts
 * those fields back to the types that branch expects and dispatches. The constructors fix kinds 1,
 * 3, 6 and 7, while the other two take the kind from the caller. Any kind without its own case,
 * including 5, falls to the default branch, which treats target as a OneUiNavigationView.
 */
package com.dravitra.chat;

import android.app.Activity;
import android.view.ViewGroup;

import com.dravitra.jobqueue.job.SendReadReceiptJob;
import com.dravitra.youbasha.others;
import com.dravitra.youbasha.ui.views.FMPagerSlidingTabStrip;
import com.dravitra.youbasha.ui.views.IBottomNavigation;
import com.dravitra.youbasha.ui.views.YoBubbleNavigationLinearView;

import rc.whatsapp.home.RCTABS.BasicNavigationView;
import rc.whatsapp.home.RCTABS.OneUiNavigationView;

import java.util.Arrays;

/** Deferred action, selected by {@code kind}. */
public final class ActionRunnable implements Runnable {
    /**
     * Selects the branch in run(); if kind and the stored types do not match, nothing fails until
     * run() throws a ClassCastException.
     */
    public final int kind;
    public final int arg;
    /**
     * Holds a String, an Activity (kind 1) or a boxed Boolean (kinds 6 and 7), depending on which
     * constructor filled it.
     */
    public final Object text;
    public final Object target;

    /**
     * The caller must pass a kindOverride whose branch matches these types; for example, 0 leads
     * run() to read both text and target as Strings for dep.handleUpdate.
     */
    public ActionRunnable(int opcode, String text, Object target, int kindOverride) {
        this.kind = kindOverride;
        this.arg = opcode;
        this.text = text;
        this.target = target;
    }

    public ActionRunnable(Activity activity, ViewGroup root, int opcode) {
        this.kind = 1;
        this.text = activity;
        this.target = root;
        this.arg = opcode;
    }

    /**
     * run() casts target to SingleTab for kind 2, to BasicNavigationView for kind 4 and to
     * OneUiNavigationView otherwise, so root must be of the type its kind expects.
     */
    public ActionRunnable(ViewGroup root, String text, int opcode, int kindOverride) {
        this.kind = kindOverride;
        this.target = root;
        this.text = text;
        this.arg = opcode;
    }

    public ActionRunnable(YoBubbleNavigationLinearView view, int opcode, String label) {
        this.kind = 3;
        this.target = view;
        this.arg = opcode;
        this.text = label;
    }

    /**
     * isGroupJob is boxed into text, and run() unboxes it to choose which jid is stored as the
     * third value.
     */
    public ActionRunnable(SendReadReceiptJob job, boolean isGroupJob, int opcode) {
        this.kind = 6;
        this.target = job;
        this.text = isGroupJob;
        this.arg = opcode;
    }

    /**
     * For kind 7, run() reads only the activity, not byHand.
     */
    public ActionRunnable(boolean byHand, Activity activity, int opcode) {
        this.kind = 7;
        this.target = activity;
        this.text = byHand;
        this.arg = opcode;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                dep.handleUpdate((String) text, arg, (String) target);
                break;
            case 1:
                others.updateView((Activity) text, (ViewGroup) target, arg);
                break;
            case 2:
                String badge = (String) text;
                FMPagerSlidingTabStrip.SingleTab singleTab = (FMPagerSlidingTabStrip.SingleTab) target;
                // On the status tab, any non-null badge that differs from the fixed string is
                // replaced by that string, so the tab shows only that value or null; other tabs
                // get the badge unchanged.
                if (arg == IBottomNavigation.TAB_STATUS) {
                    if (!(badge == null || badge.equals(unscrambleString("").intern()))) {
                        badge = unscrambleString("").intern();
                    }
                }
                singleTab.setBadge(badge);
                break;
            case 3:
                YoBubbleNavigationLinearView.updateBadge((YoBubbleNavigationLinearView) target, arg, (String) text);
                break;
            case 4:
                BasicNavigationView.updateBadge((BasicNavigationView) target, (String) text, arg);
                break;
            case 6:
                SendReadReceiptJob job = (SendReadReceiptJob) target;
                // The ids are flattened by Arrays.toString into one bracketed, comma-separated
                // string; ids {"a","b"} become "[a, b]".
                yo.chatDb.insertMessage(job.jid, Arrays.toString(job.messageIds),
                        (Boolean) text ? dep.getJID_t(job.participant) : job.jid);
                break;
            case 7:
                new VersionInfo((Activity) target).check();
                break;
            default:
                OneUiNavigationView.updateBadge((OneUiNavigationView) target, (String) text, arg);
                break;
        }
    }

    /**
     * Splits value into four bytes and XORs each with the constant; only its low byte 0x2b
     * survives the 0xff masks, so 0 maps to 0x2b2b2b2b and applying it twice returns the input.
     */
    private static int unscrambleInt(int value) {
        int[] bytes = {value & 0xff, value >> 8 & 0xff, value >> 16 & 0xff, value >> 24 & 0xff};
        for (int i = 0; i < bytes.length; i++) bytes[i] ^= 0xf41b6d2b;
        return bytes[0] & 0xff | (bytes[1] & 0xff) << 8 | (bytes[2] & 0xff) << 16 | (bytes[3] & 0xff) << 24;
    }

    /**
     * Maps each char by its index mod 4: positions 0 to 2 XOR with one of three constants, cut to
     * 16 bits by the char cast, and position 3 takes the bitwise complement; every step undoes
     * itself and the length is kept.
     */
    private static String unscrambleString(String s) {
        StringBuilder t = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char ch = s.charAt(i);
            switch (i % 4) {
                case 0: t.append((char) (ch ^ 0x3adf6)); break;
                case 1: t.append((char) (ch ^ 0x584619e0)); break;
                case 2: t.append((char) (ch ^ 0xe8d6276f)); break;
                default: t.append((char) ~ch); break;
            }
        }
        return t.toString();
    }
}
