package com.dravitra.chat;

import android.app.AlertDialog;
import android.content.Context;

/** Alert dialog builder themed for the light or the night UI of the add-on. */
public class CustomAlertDialogBuilder extends AlertDialog.Builder {
    public CustomAlertDialogBuilder(Context context) {
        super(context, ColorStore.INM()
                ? android.R.style.Theme_DeviceDefault_Dialog_Alert
                : android.R.style.Theme_DeviceDefault_Light_Dialog_Alert);
    }
}
