/*
 * Turns a debounced tap on the bound view into a call of the delete-selection prompt's onPositive.
 */
package com.zentenex.voicechanger;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.zentenex.voicechanger.ui.dialog.PromptDeleteAudioDialog;
import com.zentenex.voicechanger.ui.dialog.PromptDeleteAudioDialog_ViewBinding;

/**
 * Click on the delete-selection prompt's done button.
 */
public class DeleteAudioDoneListener extends DebouncingOnClickListener {
    public PromptDeleteAudioDialog target;

    public DeleteAudioDoneListener(PromptDeleteAudioDialog_ViewBinding binding, PromptDeleteAudioDialog target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        // Runs on the main thread, as click callbacks do, so onPositive can work with the prompt's
        // views directly.
        target.onPositive();
    }
}
