/*
 * Routes a debounced click on the trim prompt's cancel button to the dialog's own negative
 * handler.
 */
package com.zentenex.voicechanger;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.zentenex.voicechanger.ui.dialog.PromptTrimAudioDialog;
import com.zentenex.voicechanger.ui.dialog.PromptTrimAudioDialog_ViewBinding;

/**
 * Click on the trim prompt's cancel button.
 */
public class TrimAudioCancelListener extends DebouncingOnClickListener {
    public PromptTrimAudioDialog target;

    public TrimAudioCancelListener(PromptTrimAudioDialog_ViewBinding binding, PromptTrimAudioDialog target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        // Taps that arrive before the base class re-enables clicks never reach here, so the dialog
        // sees at most one cancel per burst.
        target.onNegative();
    }
}
