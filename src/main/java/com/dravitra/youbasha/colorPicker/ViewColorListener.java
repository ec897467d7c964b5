package com.dravitra.youbasha.colorPicker;

/** A colour from one of the view's tabs (kind 0 = HSV, 1 = RGB, 2 = hex) becomes the view's colour. */
final class ViewColorListener implements ColorSelectorView.OnColorChangedListener {
    private final ColorSelectorView view;
    private final int kind;

    ViewColorListener(ColorSelectorView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void colorChanged(int color) {
        view.setColor(color);
    }
}
