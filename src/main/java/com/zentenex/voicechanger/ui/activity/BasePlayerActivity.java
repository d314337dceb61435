/*
 * Base for screens that play one audio file through BASS via AudioPlayer. initData starts the
 * library and creates an effects set. startLoading hands the activity to a PlayerStartThread, and
 * the listener callbacks then play the player, load again when playback finishes, or release it
 * and show a toast on error. Pausing the screen pauses playback that is active, and resuming plays
 * again only while resumeAfterPause is set. onDestroy cancels the effects before releasing the
 * player.
 */
package com.zentenex.voicechanger.ui.activity;

import android.os.Bundle;
import android.widget.Toast;

import com.zentenex.voicechanger.AudioPlayer;
import com.zentenex.voicechanger.PlaybackEndListener;
import com.zentenex.voicechanger.PlaybackErrorListener;
import com.zentenex.voicechanger.PlaybackListener;
import com.zentenex.voicechanger.PlaybackStateListener;
import com.zentenex.voicechanger.PlayerStartThread;
import com.zentenex.voicechanger.R;
import com.un4seen.bass.BASS;

public abstract class BasePlayerActivity extends BaseActivity implements PlaybackListener,
        PlaybackErrorListener, PlaybackStateListener, PlaybackEndListener {

    public AudioPlayer player;
    /**
     * onResume plays only while this is true, and releasePlayer clears it.
     */
    public boolean resumeAfterPause;
    public AudioPlayer.Effects effects;

    public abstract String getAudioPath();

    @Override
    public void initData(Bundle savedInstanceState) {
        initPlayer();
    }

    /**
     * Starts BASS at its sample rate and full volume, and creates a fresh set of effects.
     */
    public final synchronized void initPlayer() {
        AudioPlayer.init(BasePlayerActivity.this, AudioPlayer.SAMPLE_RATE);
        AudioPlayer.setVolume(1.0F);
        effects = new AudioPlayer.Effects();
    }

    public boolean isResumeAfterPause() {
        return resumeAfterPause;
    }

    public void setResumeAfterPause(boolean resumeAfterPause) {
        this.resumeAfterPause = resumeAfterPause;
    }

    public synchronized void startLoading() {
        new PlayerStartThread(this).start();
    }

    /**
     * Takes the old effects off before replacing them, so none is left on the stream.
     */
    public synchronized void resetEffects() {
        if (effects != null) {
            effects.cancel();
        }
        effects = new AudioPlayer.Effects();
    }

    public synchronized void releasePlayer() {
        resumeAfterPause = false;
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }

    @Override
    public void onDestroy() {
        if (effects != null) {
            effects.cancel();
            effects = null;
        }

        releasePlayer();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isResumeAfterPause() && player != null) {
            player.play();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (player != null) {
            // Only a channel that is playing at this moment is paused, so a stopped or already
            // paused stream is left alone. The BASS error state is checked right after the query.
            boolean isPlaying = BASS.BASS_ChannelIsActive(player.channel) == BASS.BASS_ACTIVE_PLAYING;
            AudioPlayer.checkError("isPlaying");
            if (isPlaying) {
                player.pause();
            }
        }
    }

    public void onPlayerStarted(AudioPlayer player) {

    }

    @Override
    public void onPlayerFinished(AudioPlayer player) {
        // Each finish starts a new PlayerStartThread load instead of rewinding the finished
        // player.
        startLoading();
    }

    @Override
    public void onPlayerPrepared(AudioPlayer player) {
        // Plays the activity's own player field, not the argument. Once releasePlayer has cleared
        // that field, this callback does nothing.
        if (this.player != null) {
            this.player.play();
        }
    }

    @Override
    public void onPlayerError(AudioPlayer player, int errCode) {
        // Releasing first also clears resumeAfterPause, so a later onResume cannot restart the
        // failed player.
        releasePlayer();
        Toast.makeText(BasePlayerActivity.this, R.string.toast_play_failed,
                Toast.LENGTH_LONG).show();
    }
}
