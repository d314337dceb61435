package com.zentenex.voicechanger;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.yanzhenjie.permission.Action;

/**
 * Overlay-permission request: granted at once when the app may already draw over other apps;
 * otherwise shows the rationale, whose go-ahead opens the overlay settings page and checks again
 * on return.
 */
public class RecordTaskConfig implements RecordTask, PermissionResultCallback {
    public final Context source;
    /** Rationale. */
    public PermissionRequester<Void> downloadHandler;
    /** Run when granted. */
    public Action<Void> callbackFactory;
    /** Run when denied. */
    public Action<Void> stateListenerFactory;

    public RecordTaskConfig(Context source) {
        this.source = source;
    }

    public void start() {
        if (canDrawOverlays()) {
            callbackFactory.onAction(null);
        } else {
            downloadHandler.showRationale(source, null, this);
        }
    }

    @Override
    public void execute() {
        PermissionRequestActivity.openSettings(source, Settings.ACTION_MANAGE_OVERLAY_PERMISSION, () -> {
            if (canDrawOverlays()) {
                callbackFactory.onAction(null);
            } else {
                cancel();
            }
        });
    }

    @Override
    public void cancel() {
        stateListenerFactory.onAction(null);
    }

    private boolean canDrawOverlays() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(source);
    }
}
