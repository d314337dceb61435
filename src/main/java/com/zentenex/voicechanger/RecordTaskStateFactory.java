package com.zentenex.voicechanger;

import com.yanzhenjie.permission.Action;

/**
 * Overlay access denied: the voice-message service is not started.
 */
public class RecordTaskStateFactory implements Action<Void> {
    public final ServiceComponent component;

    public RecordTaskStateFactory(ServiceComponent component) {
        this.component = component;
    }

    @Override
    public void onAction(Void data) {
    }
}
