package com.zentenex.voicechanger;

import com.zentenex.voicechanger.ui.activity.BasePlayerActivity;

/**
 * Opens a new player for the activity's audio off the main thread, after releasing the old one,
 * then tells the activity on the main thread: prepared and started, or the error.
 */
public class PlayerStartThread extends Thread {

    public final BasePlayerActivity activity;

    public PlayerStartThread(BasePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AudioPlayer player;
        synchronized (activity) {
            activity.releasePlayer();
            activity.resetEffects();
            player = new AudioPlayer(activity.getAudioPath(), activity);
            if (player.channel != 0) {
                activity.player = player;
            }
        }
        activity.runOnUiThread(() -> {
            if (player.channel == 0) {
                activity.onPlayerError(player, player.error);
            } else {
                activity.onPlayerPrepared(player);
                activity.onPlayerStarted(player);
            }
        });
    }
}
