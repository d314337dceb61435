package com.zentenex.voicechanger;

/**
 * Told on the main thread that a new player has started playing.
 */
public interface PlaybackListener {

    void onPlayerPaused(AudioPlayer player);
}
