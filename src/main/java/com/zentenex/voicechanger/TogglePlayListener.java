/*
 * Hands each debounced click on the editor's play button to the held EditVoiceActivity, which
 * alone tracks whether audio is playing.
 */
package com.zentenex.voicechanger;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.zentenex.voicechanger.ui.activity.EditVoiceActivity;
import com.zentenex.voicechanger.ui.activity.EditVoiceActivity_ViewBinding;

/**
 * Click on the editor's play button: plays or pauses the voice.
 */
public class TogglePlayListener extends DebouncingOnClickListener {
    public EditVoiceActivity target;

    public TogglePlayListener(EditVoiceActivity_ViewBinding binding, EditVoiceActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        // Taps that come before the base class re-enables clicks are dropped, so a double tap does
        // not play and then pause at once.
        target.togglePlayAudio();
    }
}
