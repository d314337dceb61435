/*
 * Forwards a debounced click on the leave prompt's back button to the dialog's onPositive, while
 * its cancel button goes to onNegative; quick repeat taps are dropped by the debounce.
 */
package com.zentenex.voicechanger;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.zentenex.voicechanger.ui.dialog.PromptBackDialog;
import com.zentenex.voicechanger.ui.dialog.PromptBackDialog_ViewBinding;

/**
 * Click on the leave prompt's back button.
 */
public class PromptBackConfirmListener extends DebouncingOnClickListener {
    public PromptBackDialog target;

    public PromptBackConfirmListener(PromptBackDialog_ViewBinding binding, PromptBackDialog target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onPositive();
    }
}
