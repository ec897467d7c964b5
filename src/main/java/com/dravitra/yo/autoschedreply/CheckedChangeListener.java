package com.dravitra.yo.autoschedreply;

import android.widget.RadioGroup;

import com.dravitra.youbasha.ui.activity.VoiceNoteSounds;

/** A radio choice of an add-on screen, by kind: 2 the voice-note effect of VoiceNoteSounds. */
public final class CheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
    public final Object owner;
    public final int type;

    public CheckedChangeListener(Object owner, int type) {
        this.owner = owner;
        this.type = type;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (type) {
            case 2:
                VoiceNoteSounds.applyVoiceSound((VoiceNoteSounds) owner, group, checkedId);
                break;
        }
    }
}
