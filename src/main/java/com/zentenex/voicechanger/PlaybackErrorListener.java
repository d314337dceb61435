package com.zentenex.voicechanger;

/**
 * Told on the main thread that a player could not open or play its file.
 */
public interface PlaybackErrorListener {

    void onPlayerError(AudioPlayer player, int error);
}
