package com.zentenex.voicechanger;

/**
 * The same follow-up as OverlayPermissionListener, for the write-settings rationale.
 */
public class WriteSettingsPermissionListener extends OverlayPermissionListener {
    public WriteSettingsPermissionListener(PermissionResultCallback executor) {
        super(executor);
    }
}
