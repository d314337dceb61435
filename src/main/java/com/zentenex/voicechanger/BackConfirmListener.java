package com.zentenex.voicechanger;

import com.zentenex.voicechanger.ui.activity.EditVoiceActivity;

/**
 * The editor's leave prompt: the confirm button leaves the editor; other ways of closing stay.
 */
public class BackConfirmListener implements DialogCallback {

    public final EditVoiceActivity activity;

    public BackConfirmListener(EditVoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProceed() {
        EditVoiceActivity.confirmBack(activity);
    }
}
