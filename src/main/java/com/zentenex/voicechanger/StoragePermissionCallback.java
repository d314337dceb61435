package com.zentenex.voicechanger;

import com.zentenex.voicechanger.ui.activity.EditVoiceActivity;
import com.zentenex.voicechanger.ui.activity.RecordActivity;

/**
 * Storage access granted for the record screen's done button: finishes the recording and opens
 * it in the editor.
 */
public class StoragePermissionCallback implements PermissionCallback {
    public final RecordActivity activity;

    public StoragePermissionCallback(RecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGranted() {
        // The path is read first: stopping ends the session but keeps the finished file.
        String path = RecordActivity.getOutputPath(activity);
        RecordActivity.stopRecordingOf(activity);
        EditVoiceActivity.start(activity, path);
    }
}
