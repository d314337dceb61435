/*
 * Turns a debounced tap on the settings row into a call of the activity's setDelayBeforePlaying,
 * which takes no arguments.
 */
package com.zentenex.voicechanger;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.zentenex.voicechanger.ui.activity.SettingActivity;
import com.zentenex.voicechanger.ui.activity.SettingActivity_ViewBinding;

/**
 * Click on the settings row for the delay before playing.
 */
public class DelayClickListener extends DebouncingOnClickListener {
    public final SettingActivity target;

    public DelayClickListener(SettingActivity_ViewBinding binding, SettingActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        // Reached only for taps that the base class does not drop as repeats.
        target.setDelayBeforePlaying();
    }
}
