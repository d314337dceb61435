package com.zentenex.voicechanger;

import com.zentenex.voicechanger.ui.activity.SettingActivity;

/**
 * Told by {@link DelayPickerDialog} when a new delay is stored: refreshes the settings label.
 */
public class DelayChangedListener {
    public final SettingActivity activity;

    public DelayChangedListener(SettingActivity activity) {
        this.activity = activity;
    }

    public void onDelayChanged(int seconds) {
        SettingActivity.refreshDelaySeconds(activity);
    }
}
