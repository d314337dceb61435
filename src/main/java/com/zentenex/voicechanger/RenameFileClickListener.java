/*
 * Hands each debounced click on the rename row to the dialog's renameFile(); the butterknife base
 * class drops further clicks until its re-enable post runs, so a quick double tap renames once.
 */
package com.zentenex.voicechanger;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.zentenex.voicechanger.ui.dialog.SavingInfoOptionsDialog;
import com.zentenex.voicechanger.ui.dialog.SavingInfoOptionsDialog_ViewBinding;

/**
 * Click on the item sheet's rename row.
 */
public class RenameFileClickListener extends DebouncingOnClickListener {
    public SavingInfoOptionsDialog target;

    public RenameFileClickListener(SavingInfoOptionsDialog_ViewBinding binding, SavingInfoOptionsDialog target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.renameFile();
    }
}
