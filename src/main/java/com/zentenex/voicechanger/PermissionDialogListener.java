package com.zentenex.voicechanger;

import android.content.Context;

/**
 * Follows the permission dialog: when it closes, asks the system for the permissions and calls
 * onGranted once they are all granted. Works from an Activity or a Service context.
 */
public class PermissionDialogListener implements DialogCallback {
    public final Context context;
    public final String[] permissions;
    public final PermissionCallback callback;

    public PermissionDialogListener(Context context, String[] permissions, PermissionCallback callback) {
        this.context = context;
        this.permissions = permissions;
        this.callback = callback;
    }

    @Override
    public void onConfirm() {
        PermissionRequestActivity.requestPermissions(context, permissions, () -> {
            if (callback != null && PermissionUtils.hasPermissions(context, permissions)) {
                callback.onGranted();
            }
        });
    }
}
