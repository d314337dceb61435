package com.zentenex.voicechanger;

import com.zentenex.voicechanger.ui.view.OverlayRecordView;

/**
 * Microphone granted from a tap on the overlay record view: starts a new recording.
 */
public class RecordPermissionCallback2 implements PermissionCallback {
    public OverlayRecordView view;

    public RecordPermissionCallback2(OverlayRecordView view) {
        this.view = view;
    }

    @Override
    public void onGranted() {
        view.startRecording();
    }
}
