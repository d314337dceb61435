package com.zentenex.voicechanger;

import com.yanzhenjie.permission.RequestExecutor;

/**
 * The same follow-up as OverlayPermissionListener, for the write-settings rationale.
 */
public class WriteSettingsPermissionListener extends OverlayPermissionListener {
    public WriteSettingsPermissionListener(RequestExecutor executor) {
        super(executor);
    }
}
