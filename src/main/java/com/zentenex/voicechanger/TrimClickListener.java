/*
 * Sends a debounced click on the trim screen's trim button to the held TrimAudioActivity, which
 * cuts the selected range.
 */
package com.zentenex.voicechanger;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.zentenex.voicechanger.ui.activity.TrimAudioActivity;
import com.zentenex.voicechanger.ui.activity.TrimAudioActivity_ViewBinding;

/**
 * Click on the trim screen's trim button: keeps the selected part.
 */
public class TrimClickListener extends DebouncingOnClickListener {
    public TrimAudioActivity target;

    public TrimClickListener(TrimAudioActivity_ViewBinding binding, TrimAudioActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        // The base class filters out rapid repeat taps, so a double tap does not trim the audio
        // twice in a row.
        target.trimSelectedPart();
    }
}
