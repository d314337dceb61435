/*
 * Turns a debounced tap on the bound view into a dismiss call on the details sheet.
 */
package com.zentenex.voicechanger;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.zentenex.voicechanger.ui.dialog.SavingInfoDetailDialog;
import com.zentenex.voicechanger.ui.dialog.SavingInfoDetailDialog_ViewBinding;

/**
 * Click on the details sheet's OK button: closes the sheet.
 */
public class DismissClickListener extends DebouncingOnClickListener {
    /**
     * Set in the constructor, so each listener closes only the sheet it was built with.
     */
    public SavingInfoDetailDialog target;

    public DismissClickListener(SavingInfoDetailDialog_ViewBinding binding, SavingInfoDetailDialog target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.dismiss();
    }
}
