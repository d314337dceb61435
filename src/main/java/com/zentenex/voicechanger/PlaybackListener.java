package com.zentenex.voicechanger;

/**
 * Told on the main thread that a new player has started playing.
 */
public interface PlaybackListener {

    void onPlayerStarted(AudioPlayer player);
}
