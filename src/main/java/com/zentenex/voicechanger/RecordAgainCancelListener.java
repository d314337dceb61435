/*
 * Forwards a debounced click on the record-again prompt's cancel button to the dialog's
 * onNegative; the delete button's listener goes to onPositive instead, and quick repeat taps are
 * dropped.
 */
package com.zentenex.voicechanger;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.zentenex.voicechanger.ui.dialog.PromptRecordAgainDialog;
import com.zentenex.voicechanger.ui.dialog.PromptRecordAgainDialog_ViewBinding;

/**
 * Click on the record-again prompt's cancel button.
 */
public class RecordAgainCancelListener extends DebouncingOnClickListener {
    public PromptRecordAgainDialog target;

    public RecordAgainCancelListener(PromptRecordAgainDialog_ViewBinding binding, PromptRecordAgainDialog target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onNegative();
    }
}
