package com.zentenex.voicechanger;

import com.zentenex.voicechanger.ui.activity.RecordActivity;

/**
 * Answer to the record screen's leave prompt. Only the confirm button leaves: the session is
 * discarded as the delete prompt does, and the screen goes back. Other dismissals keep the session.
 */
public class BackConfirmCallback extends DeleteConfirmCallback {
    public BackConfirmCallback(RecordActivity activity) {
        super(activity);
    }

    @Override
    public void onProceed() {
        super.onProceed();
        RecordActivity.navigateBack(activity);
    }
}
