package com.zentenex.voicechanger;

/**
 * Follows the rationale dialog of a special-access request: when it closes, the request goes on
 * to the settings page.
 */
public class OverlayPermissionListener implements DialogCallback {
    public final PermissionResultCallback executor;

    public OverlayPermissionListener(PermissionResultCallback executor) {
        this.executor = executor;
    }

    @Override
    public void onConfirm() {
        executor.execute();
    }
}
