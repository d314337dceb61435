/*
 * Turns a debounced tap into a call of the fragment's toggleLayoutEqualizer; the tapped view is
 * not passed on.
 */
package com.zentenex.voicechanger;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.zentenex.voicechanger.ui.fragment.EditVoiceCustomFragment;
import com.zentenex.voicechanger.ui.fragment.EditVoiceCustomFragment_ViewBinding;

/**
 * Click on the equalizer section's title: expands or collapses it.
 */
public class EqualizerTitleClickListener extends DebouncingOnClickListener {
    /**
     * Public and set in the constructor; this field alone decides which fragment is toggled.
     */
    public EditVoiceCustomFragment target;

    public EqualizerTitleClickListener(EditVoiceCustomFragment_ViewBinding binding, EditVoiceCustomFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.toggleLayoutEqualizer();
    }
}
