package com.dravitra.youbasha.colorPicker;

public interface ColorSelectorDialog$OnColorChangedListener {
   void colorChanged(int color);
}
