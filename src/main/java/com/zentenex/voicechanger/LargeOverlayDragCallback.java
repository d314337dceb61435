package com.zentenex.voicechanger;

import com.zentenex.voicechanger.service.VoiceMessageService;

/**
 * Drag callback of the large overlay panel: it stays where it is dropped, and its own buttons
 * handle the taps.
 */
public class LargeOverlayDragCallback extends FloatingWindowDragger.NoOpDragListener {

    public LargeOverlayDragCallback(VoiceMessageService service) {
    }
}
