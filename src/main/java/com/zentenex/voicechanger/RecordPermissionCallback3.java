package com.zentenex.voicechanger;

import com.zentenex.voicechanger.service.VoiceMessageService;

/**
 * Microphone granted from the large panel's record button: switches the overlay to the record view,
 * which starts recording.
 */
public class RecordPermissionCallback3 implements PermissionCallback {
    public VoiceMessageService service;

    public RecordPermissionCallback3(VoiceMessageService service) {
        this.service = service;
    }

    @Override
    public void onGranted() {
        VoiceMessageService.showRecordView(service);
    }
}
