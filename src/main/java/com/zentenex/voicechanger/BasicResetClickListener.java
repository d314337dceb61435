/*
 * Turns a debounced tap on the bound view into a call of the fragment's resetBasicParams, passing
 * the tapped view along.
 */
package com.zentenex.voicechanger;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.zentenex.voicechanger.ui.fragment.EditVoiceCustomFragment;
import com.zentenex.voicechanger.ui.fragment.EditVoiceCustomFragment_ViewBinding;

/**
 * Click on the basic section's reset icon: its defaults, applied.
 */
public class BasicResetClickListener extends DebouncingOnClickListener {
    public EditVoiceCustomFragment target;

    public BasicResetClickListener(EditVoiceCustomFragment_ViewBinding binding, EditVoiceCustomFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        // The view is forwarded as received, so the fragment gets the same view that was tapped.
        target.resetBasicParams(v);
    }
}
