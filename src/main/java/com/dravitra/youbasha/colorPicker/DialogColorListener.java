package com.dravitra.youbasha.colorPicker;

/** A colour picked in the dialog: kind 1 from the selector view, kind 0 from the history (which also moves the selector). */
final class DialogColorListener implements ColorSelectorView.OnColorChangedListener {
    private final ColorSelectorDialog dialog;
    private final int kind;

    DialogColorListener(ColorSelectorDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void colorChanged(int color) {
        if (kind == 1) {
            ColorSelectorDialog.setSelectedColor(dialog, color);
        } else {
            ColorSelectorDialog.setSelectedColorAndSelector(dialog, color);
        }
    }
}
