package com.zentenex.voicechanger;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;
import com.yanzhenjie.permission.Action;

/**
 * Overlay-permission request: granted at once when the app may already draw over other apps;
 * otherwise shows the rationale, whose go-ahead opens the overlay settings page and checks again
 * on return.
 */
public class OverlayPermissionRequest implements OverlayRequest, RequestExecutor {
    public final Context source;
    /** Rationale. */
    public Rationale<Void> rationale;
    /** Run when granted. */
    public Action<Void> onGranted;
    /** Run when denied. */
    public Action<Void> onDenied;

    public OverlayPermissionRequest(Context source) {
        this.source = source;
    }

    public void start() {
        if (canDrawOverlays()) {
            onGranted.onAction(null);
        } else {
            rationale.showRationale(source, null, this);
        }
    }

    @Override
    public void execute() {
        PermissionRequestActivity.openSettings(source, Settings.ACTION_MANAGE_OVERLAY_PERMISSION, () -> {
            if (canDrawOverlays()) {
                onGranted.onAction(null);
            } else {
                cancel();
            }
        });
    }

    @Override
    public void cancel() {
        onDenied.onAction(null);
    }

    private boolean canDrawOverlays() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(source);
    }
}
