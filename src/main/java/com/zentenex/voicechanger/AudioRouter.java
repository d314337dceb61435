package com.zentenex.voicechanger;

import android.content.Context;
import android.media.AudioManager;

/**
 * Routes playback to the speaker or the earpiece, and raises the music volume to its maximum
 * while a voice message plays when the increase-volume setting is on.
 */
public class AudioRouter {
    public final AudioManager audioManager;
    /** The music volume before it was raised; -1 while not raised. */
    public int savedVolume = -1;

    private AudioRouter(Context context) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public static boolean isIncreaseVolumeEnabled() {
        return AppUtils.getBooleanPref(MyApp.instance, "SETTING_INCREASE_VOLUME", false);
    }

    public void useSpeaker() {
        audioManager.setMode(AudioManager.MODE_NORMAL);
        audioManager.setSpeakerphoneOn(true);
    }

    public void useEarpiece() {
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        audioManager.setSpeakerphoneOn(false);
    }

    public void setPlaying(boolean playing) {
        if (playing) {
            if (savedVolume < 0 && isIncreaseVolumeEnabled()) {
                savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                        audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
            }
        } else if (savedVolume >= 0) {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume, 0);
            savedVolume = -1;
        }
    }

    public static final class Holder {
        public static final AudioRouter INSTANCE = new AudioRouter(MyApp.instance);
    }
}
