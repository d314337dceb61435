/*
 * Routes each debounced click on the reset button to TrimAudioActivity.resetOriAudio(); the
 * butterknife base ignores repeat clicks until its re-enable post runs, so a burst of taps
 * triggers a single reload.
 */
package com.zentenex.voicechanger;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.zentenex.voicechanger.ui.activity.TrimAudioActivity;
import com.zentenex.voicechanger.ui.activity.TrimAudioActivity_ViewBinding;

/**
 * Click on the trim screen's reset button: reloads the original audio.
 */
public class ResetClickListener extends DebouncingOnClickListener {
    public TrimAudioActivity target;

    public ResetClickListener(TrimAudioActivity_ViewBinding binding, TrimAudioActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.resetOriAudio();
    }
}
