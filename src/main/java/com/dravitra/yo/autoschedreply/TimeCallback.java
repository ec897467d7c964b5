package com.dravitra.yo.autoschedreply;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

/** The time picked in AutoMsg's picker: kind 0 is the start time, 1 the end time. */
public final class TimeCallback implements TimePickerDialog.OnTimeSetListener {
    public final AutoMsg owner;
    public final int kind;

    public TimeCallback(AutoMsg owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        if (kind == 0) {
            AutoMsg.setStartTimeText(owner, hourOfDay, minute);
        } else {
            AutoMsg.setEndTimeText(owner, hourOfDay, minute);
        }
    }
}
