/*
 * Routes a click on one of ColorSelectorDialog's buttons to the action chosen by the kind given at
 * construction.
 */
package com.dravitra.youbasha.colorPicker;

import android.view.View;

/** The dialog's buttons: kind 0 = OK (confirm), 1 = reset, 2 = cancel. */
final class ColorDialogClickListener implements View.OnClickListener {
    private final ColorSelectorDialog dialog;
    private final int kind;

    ColorDialogClickListener(ColorSelectorDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                ColorSelectorDialog.confirmColor(dialog);
                break;
            case 1:
                ColorSelectorDialog.resetColor(dialog);
                break;
            // Any kind other than 0 or 1 just dismisses the dialog, calling neither confirmColor
            // nor resetColor.
            default:
                dialog.dismiss();
                break;
        }
    }
}
