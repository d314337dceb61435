package com.zentenex.voicechanger;

import android.media.AudioFormat;
import android.media.MediaRecorder;

/**
 * Capture settings for the recorders: microphone, 44100 Hz, mono, 16-bit PCM.
 */
public class AudioConfig {

    /**
     * Holds the capture settings handed to a {@link WavRecorder}.
     */
    public static class ConfigBuilder {
        public int audioSource = MediaRecorder.AudioSource.MIC;
        public int sampleRate = 44100;
        public int channelMask = AudioFormat.CHANNEL_IN_MONO;
        public int encoding = AudioFormat.ENCODING_PCM_16BIT;

        public int getChannelCount() {
            return channelMask == AudioFormat.CHANNEL_IN_STEREO ? 2 : 1;
        }

        public int getBitsPerSample() {
            return encoding == AudioFormat.ENCODING_PCM_8BIT ? 8 : 16;
        }
    }
}
