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
        BasePlayerActivity a = activity;
        AudioPlayer player;
        synchronized (a) {
            a.releasePlayer();
            a.resetProgressTimer();
            player = new AudioPlayer(a.getAudioPath(), a);
            if (player.channel != 0) {
                a.player = player;
            }
        }
        a.runOnUiThread(() -> {
            if (player.channel == 0) {
                a.onPlayerError(player, player.error);
            } else {
                a.onPlayerPrepared(player);
                a.onPlayerPaused(player);
            }
        });
    }
}
