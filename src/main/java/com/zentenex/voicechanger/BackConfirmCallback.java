package com.zentenex.voicechanger;

import com.zentenex.voicechanger.ui.activity.RecordActivity;

import java.io.File;

/**
 * Answer to the record screen's leave prompt. Only the confirm button leaves: the session is
 * stopped, its file deleted and the screen goes back. Other dismissals keep the session.
 */
public class BackConfirmCallback implements DialogCallback {
    public final RecordActivity activity;

    public BackConfirmCallback(RecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNeverAskAgain() {
        String path = RecordActivity.getOutputPath(activity);
        RecordActivity.stopRecordingOf(activity);
        if (path != null) {
            new File(path).delete();
        }
        RecordActivity.navigateBack(activity);
    }
}
