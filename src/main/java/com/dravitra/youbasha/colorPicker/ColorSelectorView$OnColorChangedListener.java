package com.dravitra.youbasha.colorPicker;

public interface ColorSelectorView$OnColorChangedListener {
   void colorChanged(int color);
}
