package com.zentenex.voicechanger;

import com.zentenex.voicechanger.ui.activity.TrimAudioActivity;

/**
 * Delete prompt's go-ahead: removes the selected part of the audio.
 */
public class DeleteCallback implements DialogCallback {
    public TrimAudioActivity activity;

    public DeleteCallback(TrimAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProceed() {
        activity.cutCount++;
        activity.new TrimTask().execute(1);
    }
}
