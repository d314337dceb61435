package com.zentenex.voicechanger;

import com.zentenex.voicechanger.ui.activity.TrimAudioActivity;

/**
 * Keeps the trim screen's waveform position in step with its player while play is checked.
 */
public class ProgressRunnable implements Runnable {
    public TrimAudioActivity activity;

    public ProgressRunnable(TrimAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.syncPlaybackPosition();
        if (activity.mIvPlay != null && activity.mIvPlay.isChecked()) {
            activity.mWaveView.postDelayed(this, 20);
        }
    }
}
