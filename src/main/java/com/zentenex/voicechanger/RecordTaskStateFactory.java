package com.zentenex.voicechanger;

import com.yanzhenjie.permission.Action;

/**
 * Overlay access denied: the voice-message service is not started.
 */
public class RecordTaskStateFactory implements Action<Void> {

    /**
     * The component is not used: nothing is started.
     */
    public RecordTaskStateFactory(ServiceComponent component) {
    }

    @Override
    public void onAction(Void data) {
    }
}
