/*
 * Each debounced click on edit goes directly to the dialog; clicks that arrive before the
 * butterknife base re-enables itself are dropped, so rapid taps call the dialog's handler only
 * once per burst.
 */
package com.zentenex.voicechanger;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.zentenex.voicechanger.ui.dialog.OverlaySaveRecordDialog;
import com.zentenex.voicechanger.ui.dialog.OverlaySaveRecordDialog_ViewBinding;

/**
 * Click on the overlay save dialog's edit button: calls the dialog's onNegative().
 */
public class SaveRecordEditListener extends DebouncingOnClickListener {
    public OverlaySaveRecordDialog target;

    public SaveRecordEditListener(OverlaySaveRecordDialog_ViewBinding binding, OverlaySaveRecordDialog target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onNegative();
    }
}
