package com.zentenex.voicechanger;

import com.yanzhenjie.permission.RequestExecutor;

/**
 * Follows the rationale dialog of a special-access request: when it closes, the request goes on
 * to the settings page.
 */
public class OverlayPermissionListener implements DialogCallback {
    public final RequestExecutor executor;

    public OverlayPermissionListener(RequestExecutor executor) {
        this.executor = executor;
    }

    @Override
    public void onConfirm() {
        executor.execute();
    }
}
