/*
 * Routes each debounced click to SavingActivity.toggleSelectAll(); because the call flips the
 * selection, a second tap that lands before the butterknife base re-enables is dropped rather than
 * undoing the first.
 */
package com.zentenex.voicechanger;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.zentenex.voicechanger.ui.activity.SavingActivity;
import com.zentenex.voicechanger.ui.activity.SavingActivity_ViewBinding;

/**
 * Click on the saved list's select-all button: selects or deselects every row.
 */
public class SelectAllClickListener extends DebouncingOnClickListener {
    public SavingActivity target;

    public SelectAllClickListener(SavingActivity_ViewBinding binding, SavingActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.toggleSelectAll();
    }
}
