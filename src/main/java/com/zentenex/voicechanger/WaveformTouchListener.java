package com.zentenex.voicechanger;

import com.github.derlio.waveform.SimpleWaveformView;
import com.zentenex.voicechanger.ui.activity.EditVoiceActivity;

/**
 * Where the user lets go of the editor's waveform, playback moves there and the cursor follows it.
 */
public class WaveformTouchListener implements SimpleWaveformView.WaveformListener {

    public final EditVoiceActivity activity;

    public WaveformTouchListener(EditVoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositionSelected(int positionMs) {
        if (activity.player != null) {
            activity.player.seekTo(positionMs);
            EditVoiceActivity.resumePositionUpdates(activity);
        }
    }
}
