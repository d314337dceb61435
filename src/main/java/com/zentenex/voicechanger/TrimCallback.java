package com.zentenex.voicechanger;

import com.zentenex.voicechanger.ui.activity.TrimAudioActivity;

/**
 * Trim prompt's go-ahead: keeps the selected part of the audio.
 */
public class TrimCallback implements DialogCallback {
    public TrimAudioActivity activity;

    public TrimCallback(TrimAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProceed() {
        activity.cutCount++;
        activity.new TrimTask().execute(0);
    }
}
