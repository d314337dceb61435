package com.zentenex.voicechanger;

import com.yanzhenjie.permission.Action;

/**
 * Write-settings access refused: tells that the ringtone was not set.
 */
public class RingtoneFailCallback implements Action<Void> {
    public final RingtoneTask task;

    public RingtoneFailCallback(RingtoneTask task) {
        this.task = task;
    }

    @Override
    public void onAction(Void data) {
        task.onFailed();
    }
}
