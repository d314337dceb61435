package com.zentenex.voicechanger;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.zentenex.voicechanger.ui.activity.SavingActivity;
import com.zentenex.voicechanger.ui.activity.SavingActivity_ViewBinding;

/**
 * Click on the saved list's back icon: runs the page's back handling.
 */
public class SavingBackClickListener extends DebouncingOnClickListener {
    public SavingActivity target;

    public SavingBackClickListener(SavingActivity_ViewBinding binding, SavingActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onBackPressed();
    }
}
