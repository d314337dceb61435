package com.zentenex.voicechanger;

import android.content.Intent;

import com.zentenex.voicechanger.ui.activity.MainActivity;
import com.zentenex.voicechanger.ui.activity.SavingActivity;

/**
 * Storage access granted from the home screen's saved files tile: opens the saved files list.
 */
public class SavingPermissionCallback implements PermissionCallback {
    public final MainActivity activity;

    public SavingPermissionCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGranted() {
        activity.startActivity(new Intent(activity, SavingActivity.class));
    }
}
