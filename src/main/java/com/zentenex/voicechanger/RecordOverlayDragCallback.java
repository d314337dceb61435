package com.zentenex.voicechanger;

import com.zentenex.voicechanger.service.VoiceMessageService;

/**
 * Drag callback of the overlay record view: a tap starts or stops the recording, a release snaps
 * the view to the nearer side of the screen.
 */
public class RecordOverlayDragCallback implements FloatingWindowDragger.DragListener {
    public VoiceMessageService service;

    public RecordOverlayDragCallback(VoiceMessageService service) {
        this.service = service;
    }

    @Override
    public void onRelease() {
        VoiceMessageService.getRecordParams(service).x = VoiceMessageService.getRecordX(service);
        VoiceMessageService.getWindowManager(service).updateViewLayout(
                VoiceMessageService.getRecordView(service),
                VoiceMessageService.getRecordParams(service));
    }

    @Override
    public void onClick() {
        VoiceMessageService.getRecordView(service).toggleRecording();
    }

    @Override
    public void onMove(int offsetX, int offsetY) {
    }
}
