package com.zentenex.voicechanger;

import com.zentenex.voicechanger.ui.activity.TrimAudioActivity;

/**
 * Reset prompt's button on the trim screen, shown when a load or merge failed: reloads the
 * original audio.
 */
public class ResetCallback implements DialogCallback {
    public TrimAudioActivity activity;

    public ResetCallback(TrimAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProceed() {
        activity.resetOriAudio();
    }
}
