/*
 * Turns a tap on the edit bar's close icon into a call on the saving screen to leave edit mode.
 * The debouncing base class ignores taps that follow the first one too quickly.
 */
package com.zentenex.voicechanger;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.zentenex.voicechanger.ui.activity.SavingActivity;
import com.zentenex.voicechanger.ui.activity.SavingActivity_ViewBinding;

/**
 * Click on the edit bar's close icon: leaves edit mode.
 */
public class ExitEditClickListener extends DebouncingOnClickListener {
    public SavingActivity target;

    public ExitEditClickListener(SavingActivity_ViewBinding binding, SavingActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.exitEditMode();
    }
}
