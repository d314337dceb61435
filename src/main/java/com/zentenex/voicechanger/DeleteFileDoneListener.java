/*
 * Turns a debounced tap on the bound view into a call of the file-delete prompt's onPositive.
 */
package com.zentenex.voicechanger;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.zentenex.voicechanger.ui.dialog.PromptDeleteFileDialog;
import com.zentenex.voicechanger.ui.dialog.PromptDeleteFileDialog_ViewBinding;

/**
 * Click on the delete prompt's done button.
 */
public class DeleteFileDoneListener extends DebouncingOnClickListener {
    public PromptDeleteFileDialog target;

    public DeleteFileDoneListener(PromptDeleteFileDialog_ViewBinding binding, PromptDeleteFileDialog target) {
        this.target = target;
    }

    /**
     * Overrides the base class's doClick, which the base class calls from onClick only for taps it
     * lets through.
     */
    @Override
    public void doClick(View v) {
        target.onPositive();
    }
}
