/*
 * RingtoneOperation calls this when writing is allowed, either at start or after the settings page
 * returns; the task then runs on that caller's thread.
 */
package com.zentenex.voicechanger;

import com.yanzhenjie.permission.Action;

/**
 * Write-settings access granted: sets the ringtone.
 */
public class RingtoneSuccessCallback implements Action<Void> {
    public final RingtoneTask task;

    public RingtoneSuccessCallback(RingtoneTask task) {
        this.task = task;
    }

    @Override
    public void onAction(Void data) {
        task.run();
    }
}
