/*
 * Hosts three colour editors, HSV, RGB and hex, as tabs of an inflated TabHost and keeps them in
 * step. setColor stores the colour, pushes it to each editor and then notifies the listener. Each
 * editor reports back through a ViewColorListener whose kind 0, 1 or 2 identifies it. Measuring
 * locks the view's size to what it measured while one chosen tab was current, so switching tabs
 * keeps the size.
 */
package com.dravitra.youbasha.colorPicker;

import X.IconLoader;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TabHost;

import com.dravitra.chat.yo;
import com.dravitra.youbasha.others;

public class ColorSelectorView extends LinearLayout {
    public static final int DEFAULT_VALUE;
    /**
     * May be null, in which case setColor updates the editors without notifying anyone.
     */
    private OnColorChangedListener colorChangedListener;
    private TabHost tabHost;
    HexSelectorView hexSelector;
    HsvSelectorView hsvSelector;
    RgbSelectorView rgbSelector;
    /**
     * Both stay 0 until onMeasure runs while the matching tab is current, so until then the view
     * reports a size of 0 by 0.
     */
    private int lockedHeight = 0;
    private int lockedWidth = 0;
    /**
     * Starts at 0, so calling setColor(0) on a fresh view changes nothing and notifies no one.
     */
    private int mColor;

    public ColorSelectorView(Context context) {
        super(context);
        this.initViews();
    }

    public ColorSelectorView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.initViews();
    }

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Builds the three editors and attaches their listeners before the tabs exist. setup() must
     * come before addTab, as TabHost requires when it is looked up by id outside a TabActivity.
     */
    private void initViews() {
        View view = LayoutInflater.from(this.getContext()).inflate(others.getID(decode("").intern(), decode("").intern()), null);
        this.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        this.hsvSelector = new HsvSelectorView(this.getContext());
        this.hsvSelector.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        this.hsvSelector.setOnColorChangedListener(new ViewColorListener(this, 0));
        this.rgbSelector = new RgbSelectorView(this.getContext());
        this.rgbSelector.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        this.rgbSelector.setOnColorChangedListener(new ViewColorListener(this, 1));
        this.hexSelector = new HexSelectorView(this.getContext());
        this.hexSelector.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        this.hexSelector.setOnColorChangedListener(new ViewColorListener(this, 2));
        this.tabHost = (TabHost) view.findViewById(others.getID(decode("").intern(), decode("").intern()));
        this.tabHost.setup();
        // A single factory serves all three tabs, and TabHost hands it each tab's tag when that
        // tab's content is needed.
        TabContentFactory contentFactory = new TabContentFactory(this);
        String firstTag = decode("").intern();
        TabHost.TabSpec firstSpec = this.tabHost.newTabSpec(firstTag);
        Context ctx = yo.getCtx();
        String firstIconName = decode("").intern();
        // The same icon type name is reused to resolve all three tab icons.
        String iconType = decode("").intern();
        firstSpec = firstSpec.setIndicator(firstTag, IconLoader.getDrawable(ctx, others.getID(firstIconName, iconType))).setContent(contentFactory);
        String secondTag = decode("").intern();
        TabHost.TabSpec secondSpec = this.tabHost.newTabSpec(secondTag).setIndicator(secondTag, IconLoader.getDrawable(yo.getCtx(), others.getID(decode("").intern(), iconType))).setContent(contentFactory);
        String thirdTag = decode("").intern();
        TabHost.TabSpec thirdSpec = this.tabHost.newTabSpec(thirdTag).setIndicator(thirdTag, IconLoader.getDrawable(yo.getCtx(), others.getID(decode("").intern(), iconType))).setContent(contentFactory);
        // The first tab added becomes the current tab, so the matching-tab check in onMeasure
        // depends on this order.
        this.tabHost.addTab(firstSpec);
        this.tabHost.addTab(secondSpec);
        this.tabHost.addTab(thirdSpec);
    }

    // Decodes an obfuscated string constant.
    private static String decode(String s) {
        // Each character is XORed with one of three keys chosen by its index modulo 4, and every
        // fourth character is bitwise complemented instead; each result is cut to a 16-bit char.
        StringBuilder builder = new StringBuilder();
        char[] cs = s.toCharArray();
        for (int i = 0; i < cs.length; i++) {
            switch (i % 4) {
                case 0:
                    builder.append((char) (cs[i] ^ 0x46ac5));
                    break;
                case 1:
                    builder.append((char) (cs[i] ^ 0x58822681));
                    break;
                case 2:
                    builder.append((char) (cs[i] ^ 0xbc18507a));
                    break;
                default:
                    builder.append((char) ~cs[i]);
                    break;
            }
        }
        return builder.toString();
    }

    public int getColor() {
        return this.mColor;
    }

    // Size is measured only on the first tab and kept for the others.
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The normal measure runs first so that getMeasuredWidth and getMeasuredHeight hold this
        // pass's values before they are locked.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (decode("").intern().equals(this.tabHost.getCurrentTabTag())) {
            this.lockedHeight = this.getMeasuredHeight();
            this.lockedWidth = this.getMeasuredWidth();
        }

        // On any other tab the last locked size is reused, whatever super measured.
        this.setMeasuredDimension(this.lockedWidth, this.lockedHeight);
    }

    public void setColor(int color) {
        // An equal colour returns at once, so repeating the same colour neither updates the
        // editors again nor notifies anyone.
        if (this.mColor != color) {
            this.mColor = color;
            // Every editor is updated before the listener runs, so the listener sees all tabs
            // already showing the new colour.
            HsvSelectorView hsv = this.hsvSelector;
            if (hsv != null) {
                hsv.setColor(color);
            }

            RgbSelectorView rgb = this.rgbSelector;
            if (rgb != null) {
                rgb.setColor(color);
            }

            HexSelectorView hex = this.hexSelector;
            if (hex != null) {
                hex.setColor(color);
            }

            OnColorChangedListener listener = this.colorChangedListener;
            if (listener != null) {
                listener.colorChanged(this.getColor());
            }
        }
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        this.colorChangedListener = listener;
    }

    /** Told each colour the view or one of its tabs takes. */
    public interface OnColorChangedListener {
        void colorChanged(int color);
    }
}
