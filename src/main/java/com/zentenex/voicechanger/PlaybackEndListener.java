package com.zentenex.voicechanger;

/**
 * Told on the main thread that a player reached the end of its file.
 */
public interface PlaybackEndListener {

    void onPlayerFinished(AudioPlayer player);
}
