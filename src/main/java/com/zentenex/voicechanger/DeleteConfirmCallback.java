package com.zentenex.voicechanger;

import com.zentenex.voicechanger.ui.activity.RecordActivity;

import java.io.File;

/**
 * Answer to the record screen's discard prompt. Only the delete button discards: the session is
 * stopped and its file deleted. Other dismissals leave the paused session as it is.
 */
public class DeleteConfirmCallback implements DialogCallback {
    public final RecordActivity activity;

    public DeleteConfirmCallback(RecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProceed() {
        String path = RecordActivity.getOutputPath(activity);
        RecordActivity.stopRecordingOf(activity);
        if (path != null) {
            new File(path).delete();
        }
    }
}
