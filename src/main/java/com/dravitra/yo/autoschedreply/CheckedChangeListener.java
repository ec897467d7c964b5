/*
 * Forwards a radio group's new selection to the owner method that kind picks, casting the owner to
 * that kind's activity type; a kind outside 0 to 2 does nothing.
 */
package com.dravitra.yo.autoschedreply;

import android.widget.RadioGroup;

import com.dravitra.youbasha.ui.activity.VoiceNoteSounds;

/** A radio choice: kind 0 is AutoMsg's match-mode group, 1 its repeat group, 2 VoiceNoteSounds' effect group. */
public final class CheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
    public final Object owner;
    public final int kind;

    public CheckedChangeListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Because the owner is cast per kind, an owner of the wrong type for its kind throws
        // ClassCastException on the first change.
        switch (kind) {
            case 0:
                AutoMsg.setMessageState((AutoMsg) owner, checkedId);
                break;
            case 1:
                AutoMsg.setMode((AutoMsg) owner, checkedId);
                break;
            case 2:
                VoiceNoteSounds.applyVoiceSound((VoiceNoteSounds) owner, group, checkedId);
                break;
        }
    }
}
