/*
 * Pattern lock screen: the view built in entryView reports each finished drawing, the dot ids are
 * joined into a digit string, and LockActivity.onEntry sets, confirms or checks that string.
 */
package com.dravitra.youbasha.ui.lockV2.locktypes;

import android.view.View;

import com.dravitra.youbasha.ui.lockV2.LockUtils;
import com.dravitra.youbasha.ui.lockV2.patternlockview.PatternLockView;

import java.util.List;

/** Pattern lock screen: the pattern drawn on the 3x3 dots is the secret. */
public class Pattern extends LockActivity {
    PatternLockView patternView;

    @Override
    String lockType() {
        return LockUtils.TYPE_PATTERN;
    }

    @Override
    String prompt() {
        return "pattern";
    }

    @Override
    View entryView() {
        patternView = new PatternLockView(this);
        patternView.setListener(this::onPattern);
        return patternView;
    }

    /**
     * Ids run from 0 to 8, one digit each, so no separator is needed: dots [0, 4, 8] become "048".
     */
    private void onPattern(List<Integer> dots) {
        StringBuilder secret = new StringBuilder();
        for (int dot : dots)
            secret.append(dot);
        onEntry(secret.toString());
    }

    @Override
    void clearEntry() {
        patternView.clearPattern();
    }
}
