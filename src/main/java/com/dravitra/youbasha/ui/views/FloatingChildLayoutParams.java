/*
 * Holds layout params for one child of FloatingActionsMenu together with that child's four expand
 * and collapse animators. The constructor copies the source params and presets each animator's
 * interpolator and property, plus fixed alpha ranges. Translation values are left for the menu to
 * set through the package-visible fields. attachTarget points all four animators at the child
 * view, and only on its first call per instance it adds listeners and adds the animators to the
 * menu's expand and collapse sets.
 */
package com.dravitra.youbasha.ui.views;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;

final class FloatingChildLayoutParams extends ViewGroup.LayoutParams {
    final FloatingActionsMenu menu;
    /**
     * The alpha animators stay private because their ranges are fixed here, while the translation
     * animators are package-visible so the menu can supply per-child Y values.
     */
    private ObjectAnimator expandAlpha;
    ObjectAnimator expandTranslationY;
    private ObjectAnimator collapseAlpha;
    ObjectAnimator collapseTranslationY;

    /**
     * Set after the first attachTarget, so that later calls only retarget the animators and don't
     * add duplicate listeners or play them into the menu's sets again.
     */
    private boolean listenersAttached;

    public FloatingChildLayoutParams(final FloatingActionsMenu floatingActionsMenu, final ViewGroup.LayoutParams source) {
        super(source);
        this.expandTranslationY = new ObjectAnimator();
        this.expandAlpha = new ObjectAnimator();
        this.collapseTranslationY = new ObjectAnimator();
        this.collapseAlpha = new ObjectAnimator();
        this.menu = floatingActionsMenu;
        // Collapse alpha shares the collapse interpolator, while expand alpha gets its own alpha
        // interpolator instead of the expand one.
        this.expandTranslationY.setInterpolator(FloatingActionsMenu.expandInterpolator);
        this.expandAlpha.setInterpolator(FloatingActionsMenu.alphaExpandInterpolator);
        this.collapseTranslationY.setInterpolator(FloatingActionsMenu.collapseInterpolator);
        this.collapseAlpha.setInterpolator(FloatingActionsMenu.collapseInterpolator);
        this.collapseAlpha.setProperty(View.ALPHA);
        // Collapse fades the child from 1 to 0, and expand fades it from 0 to 1.
        this.collapseAlpha.setFloatValues(1.0f, 0.0f);
        this.expandAlpha.setProperty(View.ALPHA);
        this.expandAlpha.setFloatValues(0.0f, 1.0f);
        this.collapseTranslationY.setProperty(View.TRANSLATION_Y);
        this.expandTranslationY.setProperty(View.TRANSLATION_Y);
    }

    // Unmasks each byte of an obfuscated integer constant.
    private static int decodeInt(int value) {
        // Same byte split, XOR and reassemble as elsewhere; because of the 0xff masks only the
        // mask's low byte changes the result.
        int[] bytes = new int[4];
        bytes[3] = value >> 24 & 0xff;
        bytes[2] = value >> 16 & 0xff;
        bytes[1] = value >> 8 & 0xff;
        bytes[0] = value & 0xff;
        for (int index = 0; index < bytes.length; index++) {
            bytes[index] ^= 0x15d844d5;
        }
        return bytes[0] & 0xff | (bytes[1] & 0xff) << 8 | (bytes[2] & 0xff) << 16 | (bytes[3] & 0xff) << 24;
    }

    // Unmasks the characters of an obfuscated string constant.
    private static String decode(String text) {
        // Applies a per-position transform cycling with index mod 4: three XOR constants truncated
        // to 16 bits, then a bitwise complement.
        StringBuilder builder = new StringBuilder();
        char[] chars = text.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            switch (index % 4) {
                case 0:
                    builder.append((char) (chars[index] ^ 0x42394));
                    break;
                case 1:
                    builder.append((char) (chars[index] ^ 0x58706443));
                    break;
                case 2:
                    builder.append((char) (chars[index] ^ 0x83fef78b));
                    break;
                default:
                    builder.append((char) ~chars[index]);
                    break;
            }
        }
        return builder.toString();
    }

    public final void attachTarget(final View target) {
        this.collapseAlpha.setTarget(target);
        this.collapseTranslationY.setTarget(target);
        this.expandAlpha.setTarget(target);
        this.expandTranslationY.setTarget(target);
        if (!this.listenersAttached) {
            // Only the translation animators get listeners, and each ChildAnimatorListener is
            // bound to the view passed on the first call; later retargeting doesn't change it.
            this.expandTranslationY.addListener(new ChildAnimatorListener(target));
            this.collapseTranslationY.addListener(new ChildAnimatorListener(target));
            menu.collapseAnimation.play(this.collapseAlpha);
            menu.collapseAnimation.play(this.collapseTranslationY);
            menu.expandAnimation.play(this.expandAlpha);
            menu.expandAnimation.play(this.expandTranslationY);
            this.listenersAttached = true;
        }
    }

}
