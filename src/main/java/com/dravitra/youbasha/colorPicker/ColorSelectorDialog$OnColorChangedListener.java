package com.dravitra.youbasha.colorPicker;

public interface ColorSelectorDialog$OnColorChangedListener extends ColorSelectorView$OnColorChangedListener {
   void colorChanged(int color);
}
