package com.dravitra.youbasha.ui.YoSettings;

import android.os.Bundle;
import android.view.ViewGroup;

import com.dravitra.R;

/** The general settings hub: its five rows open colours, style, media hiding, general settings and backup. */
public class Universal extends BaseSettingsActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yo_universal);
        ViewGroup rows = findViewById(R.id.universal_rows);
        for (int i = 0; i < rows.getChildCount(); i++)
            rows.getChildAt(i).setOnClickListener(new NavigationClickListener(this, rows.getChildAt(i), i));
    }
}
