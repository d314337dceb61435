/*
 * Runs once overlay access is granted and starts the voice-message service through the held
 * component. The data argument is ignored.
 */
package com.zentenex.voicechanger;

import com.yanzhenjie.permission.Action;

/**
 * Overlay access granted: starts the voice-message service.
 */
public class OverlayGrantedAction implements Action<Void> {
    public final ServiceComponent component;

    public OverlayGrantedAction(ServiceComponent component) {
        this.component = component;
    }

    @Override
    public void onAction(Void data) {
        component.start();
    }
}
