/*
 * Sends a debounced click on the rate prompt's no button to RateDialog.rateNo; taps made before
 * the debounce gate reopens are ignored.
 */
package com.zentenex.voicechanger;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.zentenex.voicechanger.ui.dialog.RateDialog;
import com.zentenex.voicechanger.ui.dialog.RateDialog_ViewBinding;

/**
 * Click on the rate prompt's no button.
 */
public class RateNoClickListener extends DebouncingOnClickListener {
    public RateDialog target;

    public RateNoClickListener(RateDialog_ViewBinding binding, RateDialog target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.rateNo();
    }
}
