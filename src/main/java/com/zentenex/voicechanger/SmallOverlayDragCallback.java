package com.zentenex.voicechanger;

import com.zentenex.voicechanger.service.VoiceMessageService;

/**
 * Drag callback of the small overlay button: a tap opens the large panel, a release snaps the
 * button to the nearer side of the screen.
 */
public class SmallOverlayDragCallback implements FloatingWindowDragger.DragListener {
    public VoiceMessageService service;

    public SmallOverlayDragCallback(VoiceMessageService service) {
        this.service = service;
    }

    @Override
    public void onRelease() {
        VoiceMessageService.getSmallButtonParams(service).x = VoiceMessageService.getSmallButtonX(service);
        VoiceMessageService.getWindowManager(service).updateViewLayout(
                VoiceMessageService.getSmallButtonView(service),
                VoiceMessageService.getSmallButtonParams(service));
    }

    @Override
    public void onClick() {
        VoiceMessageService.openLargePanel(service);
    }

    @Override
    public void onMove(int offsetX, int offsetY) {
    }
}
