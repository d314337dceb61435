package com.zentenex.voicechanger;

import com.zentenex.voicechanger.service.VoiceMessageService;

/**
 * Microphone granted from the large panel's record button: switches the overlay to the record view,
 * which starts recording.
 */
public class PanelRecordPermissionCallback implements PermissionCallback {
    public VoiceMessageService service;

    public PanelRecordPermissionCallback(VoiceMessageService service) {
        this.service = service;
    }

    @Override
    public void onGranted() {
        VoiceMessageService.showRecordView(service);
    }
}
