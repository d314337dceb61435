/*
 * Passes each checked change of the increase-volume switch straight to the settings screen; unlike
 * the click listeners here, nothing is debounced.
 */
package com.zentenex.voicechanger;

import android.widget.CompoundButton;

import com.zentenex.voicechanger.ui.activity.SettingActivity;
import com.zentenex.voicechanger.ui.activity.SettingActivity_ViewBinding;

/**
 * Checked change of the settings screen's increase-volume switch.
 */
public class VolumeCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingActivity target;

    public VolumeCheckListener(SettingActivity_ViewBinding binding, SettingActivity target) {
        this.target = target;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Android calls this for every change of the checked state, including changes made by
        // setChecked in code, so the activity gets the new value either way.
        target.toggleIncreaseVolume(isChecked);
    }
}
