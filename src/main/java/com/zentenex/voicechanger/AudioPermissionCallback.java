package com.zentenex.voicechanger;

import android.content.Intent;

import com.zentenex.voicechanger.ui.activity.LocalAudioActivity;
import com.zentenex.voicechanger.ui.activity.MainActivity;

/**
 * Storage access granted from the home screen's local audio tile: opens the local audio list.
 */
public class AudioPermissionCallback implements PermissionCallback {
    public final MainActivity activity;

    public AudioPermissionCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGranted() {
        activity.startActivity(new Intent(activity, LocalAudioActivity.class));
    }
}
