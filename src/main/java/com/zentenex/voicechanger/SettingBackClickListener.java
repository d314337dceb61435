/*
 * Sends each debounced click on the back icon to SettingActivity.onBackPressed(), the method the
 * system back key also calls; clicks before the butterknife base re-enables are dropped.
 */
package com.zentenex.voicechanger;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.zentenex.voicechanger.ui.activity.SettingActivity;
import com.zentenex.voicechanger.ui.activity.SettingActivity_ViewBinding;

/**
 * Click on the settings screen's back icon.
 */
public class SettingBackClickListener extends DebouncingOnClickListener {
    public final SettingActivity target;

    public SettingBackClickListener(SettingActivity_ViewBinding binding, SettingActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onBackPressed();
    }
}
