/*
 * Forwards a debounced click on the trim prompt's done button to the dialog's onPositive;
 * DebouncingOnClickListener runs doClick only while its gate is open, so quick repeated taps fire
 * once.
 */
package com.zentenex.voicechanger;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.zentenex.voicechanger.ui.dialog.PromptTrimAudioDialog;
import com.zentenex.voicechanger.ui.dialog.PromptTrimAudioDialog_ViewBinding;

/**
 * Click on the trim prompt's done button.
 */
public class PositiveClickListener extends DebouncingOnClickListener {
    public PromptTrimAudioDialog target;

    public PositiveClickListener(PromptTrimAudioDialog_ViewBinding binding, PromptTrimAudioDialog target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onPositive();
    }
}
