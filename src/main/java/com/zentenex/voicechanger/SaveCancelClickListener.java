/*
 * Passes each debounced click on cancel to SaveFileDialog.onNegative(); clicks before the
 * butterknife base re-enables are dropped, so repeated taps call onNegative once per burst.
 */
package com.zentenex.voicechanger;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.zentenex.voicechanger.ui.dialog.SaveFileDialog;
import com.zentenex.voicechanger.ui.dialog.SaveFileDialog_ViewBinding;

/**
 * Click on the save dialog's cancel button: closes it.
 */
public class SaveCancelClickListener extends DebouncingOnClickListener {
    public SaveFileDialog target;

    public SaveCancelClickListener(SaveFileDialog_ViewBinding binding, SaveFileDialog target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onNegative();
    }
}
