package com.zentenex.voicechanger;

import com.yanzhenjie.permission.Action;

/**
 * Overlay access denied: the voice-message service is not started.
 */
public class OverlayDeniedAction implements Action<Void> {

    /**
     * The component is not used: nothing is started.
     */
    public OverlayDeniedAction(ServiceComponent component) {
    }

    @Override
    public void onAction(Void data) {
    }
}
