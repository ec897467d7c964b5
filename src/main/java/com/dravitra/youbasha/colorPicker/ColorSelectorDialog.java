/*
 * Builds a colour picker dialog with a ColorSelectorView on top, then a cancel button, a history
 * strip and a bar holding OK and reset buttons. Picks from the selector or the history reach the
 * static setters through DialogColorListener, which store selectedColor and tint the OK button
 * with it. OK passes that colour to the listener and records it in the history, while reset passes
 * ColorPref.RESETBTN_COLOR_CODE instead. onCreate must run before setColor or any static helper is
 * used, because they rely on views it creates.
 */
package com.dravitra.youbasha.colorPicker;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dravitra.chat.ColorPref;
import com.dravitra.chat.yo;
import com.dravitra.youbasha.others;

public class ColorSelectorDialog extends Dialog {
    public static final int DEFAULT_VALUE;
    private Button cancelButton;
    /**
     * May be null, in which case confirm and reset skip the callback but still dismiss.
     */
    private OnColorChangedListener colorChangedListener;
    private ColorSelectorView colorSelectorView;
    private HistorySelectorView historySelector;
    private int initialColor;
    private Button okButton;
    private Button resetButton;
    /**
     * Holds the Java default 0 until one of the static setters assigns it.
     */
    private int selectedColor;

    public ColorSelectorDialog(Context context, OnColorChangedListener listener, int initialColor) {
        super(context);
        this.colorChangedListener = listener;
        this.initialColor = initialColor;
    }

    public void setColor(int color) {
        // Needs onCreate to have run, since colorSelectorView is created there.
        this.colorSelectorView.setColor(color);
    }

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Stores the colour and tints the OK button with it. The text colour is the bitwise complement
     * forced opaque, so 0xFF336699 gives 0xFFCC9966 and the label stays readable.
     */
    public static void setSelectedColor(ColorSelectorDialog dialog, int color) {
        dialog.okButton.setBackgroundColor(color);
        dialog.okButton.setTextColor(~color | 0xff000000);
        dialog.selectedColor = color;
    }

    /**
     * Also pushes the colour into the selector view, which returns without notifying anyone when
     * the colour equals its current one.
     */
    public static void setSelectedColorAndSelector(ColorSelectorDialog dialog, int color) {
        dialog.okButton.setBackgroundColor(color);
        dialog.okButton.setTextColor(~color | 0xff000000);
        dialog.selectedColor = color;
        dialog.setColor(color);
    }

    /**
     * The listener is told first, then the colour is added to the history, and only then is the
     * dialog dismissed.
     */
    public static void confirmColor(ColorSelectorDialog dialog) {
        if (dialog.colorChangedListener != null) {
            dialog.colorChangedListener.colorChanged(dialog.selectedColor);
        }

        dialog.historySelector.selectColor(dialog.selectedColor);
        dialog.dismiss();
    }

    /**
     * Leaves selectedColor and the history untouched and reports only the reset code.
     */
    public static void resetColor(ColorSelectorDialog dialog) {
        if (dialog.colorChangedListener != null) {
            dialog.colorChangedListener.colorChanged(ColorPref.RESETBTN_COLOR_CODE);
        }

        dialog.dismiss();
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
                    builder.append((char) (cs[i] ^ 0x2de96));
                    break;
                case 1:
                    builder.append((char) (cs[i] ^ 0x56ccca3e));
                    break;
                case 2:
                    builder.append((char) (cs[i] ^ 0xe2865948));
                    break;
                default:
                    builder.append((char) ~cs[i]);
                    break;
            }
        }
        return builder.toString();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        LinearLayout rootLayout = new LinearLayout(this.getContext());
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        this.historySelector = new HistorySelectorView(this.getContext());
        LinearLayout buttonBar = new LinearLayout(this.getContext());
        // The resource ids and button labels here come from decoded names that are resolved at run
        // time.
        buttonBar.setBackgroundResource(others.getID(decode("").intern(), decode("").intern()));
        this.okButton = new Button(this.getContext());
        this.okButton.setText(yo.getString(decode("").intern()));
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        buttonParams.weight = 1.0F;
        buttonBar.addView(this.okButton, buttonParams);
        // All three buttons share ColorDialogClickListener and are told apart by kind: 0 for OK, 1
        // for reset and 2 for cancel.
        this.okButton.setOnClickListener(new ColorDialogClickListener(this, 0));
        this.resetButton = new Button(this.getContext());
        this.resetButton.setText(yo.getString(decode("").intern()));
        buttonParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        buttonParams.weight = 1.0F;
        buttonBar.addView(this.resetButton, buttonParams);
        this.resetButton.setOnClickListener(new ColorDialogClickListener(this, 1));
        this.colorSelectorView = new ColorSelectorView(this.getContext());
        // The selector view reports through kind 1 and the history through kind 0.
        this.colorSelectorView.setOnColorChangedListener(new DialogColorListener(this, 1));
        this.historySelector.setOnColorChangedListener(new DialogColorListener(this, 0));
        // Only the selector has weight 1, so it takes all the leftover height; the history, cancel
        // button and button bar have weight 0 and keep their wrapped height.
        LinearLayout.LayoutParams selectorParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        selectorParams.weight = 1.0F;
        LinearLayout.LayoutParams historyParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        historyParams.weight = 0.0F;
        historyParams.setMargins(0, 0, 0, 30);
        LinearLayout.LayoutParams buttonBarParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        buttonBarParams.weight = 0.0F;
        // The explicit indices fix the vertical order: selector 0, cancel 1, history 2 and button
        // bar 3.
        rootLayout.addView(this.colorSelectorView, 0, selectorParams);
        this.cancelButton = new Button(this.getContext());
        this.cancelButton.setText(yo.getString(decode("").intern()));
        buttonParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        buttonParams.weight = 0.0F;
        buttonParams.setMargins(0, 0, 0, 40);
        this.cancelButton.setOnClickListener(new ColorDialogClickListener(this, 2));
        rootLayout.addView(this.cancelButton, 1, buttonParams);
        rootLayout.addView(this.historySelector, 2, historyParams);
        rootLayout.addView(buttonBar, 3, buttonBarParams);
        this.setContentView(rootLayout);
        // Tints the OK button the way setSelectedColor would, but leaves selectedColor unassigned.
        // The selector colour is set last, after every listener is attached.
        this.okButton.setBackgroundColor(this.initialColor);
        this.okButton.setTextColor(~this.initialColor | 0xff000000);
        this.setColor(this.initialColor);
    }

    /** Told the colour chosen in the dialog, or the reset code. */
    public interface OnColorChangedListener extends ColorSelectorView.OnColorChangedListener {
        void colorChanged(int color);
    }
}
