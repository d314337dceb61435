package com.zentenex.voicechanger;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;
import com.yanzhenjie.permission.Action;

/**
 * Write-settings request: granted at once when the app may already change system settings;
 * otherwise shows the rationale, whose go-ahead opens the write-settings page and checks again on
 * return.
 */
public class RingtoneOperation implements RingtoneRequest, RequestExecutor {
    public final Context source;
    public Rationale<Void> requester;
    public Action<Void> onSuccess;
    public Action<Void> onFail;

    public RingtoneOperation(Context source) {
        this.source = source;
    }

    public void start() {
        if (canWrite()) {
            onSuccess.onAction(null);
        } else {
            requester.showRationale(source, null, this);
        }
    }

    @Override
    public void execute() {
        PermissionRequestActivity.openSettings(source, Settings.ACTION_MANAGE_WRITE_SETTINGS, () -> {
            if (canWrite()) {
                onSuccess.onAction(null);
            } else {
                cancel();
            }
        });
    }

    @Override
    public void cancel() {
        onFail.onAction(null);
    }

    private boolean canWrite() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.System.canWrite(source);
    }
}
