package com.zentenex.voicechanger;

import com.github.derlio.waveform.SimpleWaveformView;
import com.zentenex.voicechanger.ui.activity.TrimAudioActivity;

/**
 * Where the user lets go of the trim screen's waveform, playback moves there.
 */
public class WaveformListener implements SimpleWaveformView.WaveformListener {
    public TrimAudioActivity activity;

    public WaveformListener(TrimAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositionSelected(int positionMs) {
        if (activity.player != null) {
            activity.player.seekTo(positionMs);
            activity.syncPlaybackPosition();
        }
    }
}
