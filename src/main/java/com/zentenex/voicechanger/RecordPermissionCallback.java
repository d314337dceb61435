package com.zentenex.voicechanger;

import com.zentenex.voicechanger.ui.activity.RecordActivity;

/**
 * Microphone access granted on the record screen: starts a new recording.
 */
public class RecordPermissionCallback implements PermissionCallback {
    public final RecordActivity activity;

    public RecordPermissionCallback(RecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGranted() {
        RecordActivity.startRecordingOf(activity);
    }
}
