package com.zentenex.voicechanger;

/**
 * Told on the main thread that a player has opened its file and is ready to play.
 */
public interface PlaybackStateListener {

    void onPlayerPrepared(AudioPlayer player);
}
