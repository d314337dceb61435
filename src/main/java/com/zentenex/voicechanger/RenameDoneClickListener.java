/*
 * Forwards a debounced click on the rename dialog's done button to the dialog's onPositive; a tap
 * arriving while the debounce gate is shut is dropped before doClick.
 */
package com.zentenex.voicechanger;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.zentenex.voicechanger.ui.dialog.RenameFileDialog;
import com.zentenex.voicechanger.ui.dialog.RenameFileDialog_ViewBinding;

/**
 * Click on the rename dialog's done button.
 */
public class RenameDoneClickListener extends DebouncingOnClickListener {
    public RenameFileDialog target;

    public RenameDoneClickListener(RenameFileDialog_ViewBinding binding, RenameFileDialog target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onPositive();
    }
}
