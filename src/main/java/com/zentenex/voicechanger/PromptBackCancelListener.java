/*
 * Forwards a debounced click on the leave prompt's cancel button to the dialog's onNegative; a
 * second tap before the debounce gate reopens never reaches doClick.
 */
package com.zentenex.voicechanger;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.zentenex.voicechanger.ui.dialog.PromptBackDialog;
import com.zentenex.voicechanger.ui.dialog.PromptBackDialog_ViewBinding;

/**
 * Click on the leave prompt's cancel button.
 */
public class PromptBackCancelListener extends DebouncingOnClickListener {
    public PromptBackDialog target;

    public PromptBackCancelListener(PromptBackDialog_ViewBinding binding, PromptBackDialog target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onNegative();
    }
}
