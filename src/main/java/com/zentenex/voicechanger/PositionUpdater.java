package com.zentenex.voicechanger;

import com.zentenex.voicechanger.ui.activity.EditVoiceActivity;

/**
 * Moves the editor's waveform cursor to the playing position, then runs again a moment later.
 */
public class PositionUpdater implements Runnable {

    public static final long INTERVAL_MS = 50L;

    public final EditVoiceActivity activity;

    public PositionUpdater(EditVoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        EditVoiceActivity.refreshPosition(activity);
        activity.mWaveView.postDelayed(this, INTERVAL_MS);
    }
}
