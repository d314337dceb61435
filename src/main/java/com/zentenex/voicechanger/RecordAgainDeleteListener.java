/*
 * Forwards a debounced click on the record-again prompt's delete button to the dialog's
 * onPositive, so delete is the prompt's positive answer; quick repeat taps never reach doClick.
 */
package com.zentenex.voicechanger;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.zentenex.voicechanger.ui.dialog.PromptRecordAgainDialog;
import com.zentenex.voicechanger.ui.dialog.PromptRecordAgainDialog_ViewBinding;

/**
 * Click on the record-again prompt's delete button.
 */
public class RecordAgainDeleteListener extends DebouncingOnClickListener {
    public PromptRecordAgainDialog target;

    public RecordAgainDeleteListener(PromptRecordAgainDialog_ViewBinding binding, PromptRecordAgainDialog target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onPositive();
    }
}
