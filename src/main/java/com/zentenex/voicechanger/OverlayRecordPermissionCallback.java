package com.zentenex.voicechanger;

import com.zentenex.voicechanger.ui.view.OverlayRecordView;

/**
 * Microphone granted from a tap on the overlay record view: starts a new recording.
 */
public class OverlayRecordPermissionCallback implements PermissionCallback {
    public OverlayRecordView view;

    public OverlayRecordPermissionCallback(OverlayRecordView view) {
        this.view = view;
    }

    @Override
    public void onGranted() {
        view.startRecording();
    }
}
