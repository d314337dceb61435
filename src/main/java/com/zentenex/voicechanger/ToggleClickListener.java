/*
 * Forwards each click that the debouncing base class lets through to the held RecordActivity; the
 * listener keeps no recording state of its own.
 */
package com.zentenex.voicechanger;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.zentenex.voicechanger.ui.activity.RecordActivity;
import com.zentenex.voicechanger.ui.activity.RecordActivity_ViewBinding;

/**
 * Click on the record screen's record button: starts, pauses or resumes.
 */
public class ToggleClickListener extends DebouncingOnClickListener {
    public final RecordActivity target;

    public ToggleClickListener(RecordActivity_ViewBinding binding, RecordActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        // The base class drops rapid repeat taps, so one burst of taps toggles recording only
        // once.
        target.toggleRecord();
    }
}
