/*
 * Passes each debounced click to EditVoiceActivity.resetVoiceParams(); clicks that arrive before
 * the butterknife base re-enables itself are dropped, so rapid taps reset the voice parameters
 * only once.
 */
package com.zentenex.voicechanger;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.zentenex.voicechanger.ui.activity.EditVoiceActivity;
import com.zentenex.voicechanger.ui.activity.EditVoiceActivity_ViewBinding;

/**
 * Click on the editor's reset button: back to the original voice.
 */
public class ResetParamsListener extends DebouncingOnClickListener {
    public EditVoiceActivity target;

    public ResetParamsListener(EditVoiceActivity_ViewBinding binding, EditVoiceActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.resetVoiceParams();
    }
}
