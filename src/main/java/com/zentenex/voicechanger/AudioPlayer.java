package com.zentenex.voicechanger;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.un4seen.bass.BASS;
import com.un4seen.bass.BASS_FX;

/**
 * Plays one audio file through BASS: a tempo stream over the file's stream, so pitch, speed, pan
 * and the Effects apply while it plays. The stream's end is told on the main thread.
 */
public class AudioPlayer {

    /** The output sample rate BASS is started with. */
    public static final int SAMPLE_RATE = 44100;

    public static boolean initialized;
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** The tempo stream, or 0 when the file could not be opened. */
    public int channel;
    /** The BASS error code when channel is 0. */
    public int error;
    /** Length in seconds. */
    public double duration;
    public PlaybackEndListener endListener;

    public final BASS.SYNCPROC endSync = (handle, channel, data, user) -> mainHandler.post(() -> {
        PlaybackEndListener listener = endListener;
        if (listener != null) listener.onPlayerFinished(this);
    });

    /** Starts the default output once. */
    public static synchronized void init(Context context, int freq) {
        if (!initialized) {
            BASS.BASS_Init(-1, freq, 0);
            checkError("init");
            initialized = true;
        }
    }

    public static void setVolume(float volume) {
        BASS.BASS_SetVolume(volume);
        checkError("setVolume");
    }

    /** Logs the error code of the last BASS call, if it failed. */
    public static void checkError(String tag) {
        int code = BASS.BASS_ErrorGetCode();
        if (code != 0) {
            Log.w("AudioPlayer", tag + ": BASS error " + code);
        }
    }

    public AudioPlayer(String path, PlaybackEndListener endListener) {
        this.endListener = endListener;
        int source = BASS.BASS_StreamCreateFile(path, 0L, 0L, BASS.BASS_STREAM_DECODE);
        if (source != 0) {
            channel = BASS_FX.BASS_FX_TempoCreate(source, BASS_FX.BASS_FX_FREESOURCE);
        }
        if (channel == 0) {
            error = BASS.BASS_ErrorGetCode();
            if (source != 0) BASS.BASS_StreamFree(source);
            return;
        }
        duration = BASS.BASS_ChannelBytes2Seconds(channel, BASS.BASS_ChannelGetLength(channel, BASS.BASS_POS_BYTE));
        BASS.BASS_ChannelSetSync(channel, BASS.BASS_SYNC_END, 0L, endSync, null);
        checkError("create");
    }

    public void play() {
        BASS.BASS_ChannelPlay(channel, false);
        checkError("play");
    }

    public void pause() {
        BASS.BASS_ChannelPause(channel);
        checkError("pause");
    }

    public void stop() {
        BASS.BASS_ChannelStop(channel);
        checkError("stop");
    }

    /** Frees the streams; the end of the stream is no longer told. */
    public void release() {
        endListener = null;
        BASS.BASS_StreamFree(channel);
        checkError("release");
    }

    public void seekTo(int ms) {
        BASS.BASS_ChannelSetPosition(channel, BASS.BASS_ChannelSeconds2Bytes(channel, ms / 1000.0), BASS.BASS_POS_BYTE);
        checkError("seekTo");
    }

    /** Semitones. */
    public void setTempoPitch(float pitch) {
        BASS.BASS_ChannelSetAttribute(channel, BASS_FX.BASS_ATTRIB_TEMPO_PITCH, pitch);
        checkError("setTempoPitch");
    }

    /** Percent faster or slower. */
    public void setTempoRate(float rate) {
        BASS.BASS_ChannelSetAttribute(channel, BASS_FX.BASS_ATTRIB_TEMPO, rate);
        checkError("setTempoRate");
    }

    /** -1 left to 1 right. */
    public void setPanning(float panning) {
        BASS.BASS_ChannelSetAttribute(channel, BASS.BASS_ATTRIB_PAN, panning);
        checkError("setPanning");
    }

    /** One effect on a stream: its BASS handle (null or 0 until set) and its parameters. */
    public static class Fx<T> {
        public Integer fxId;
        public T params;

        public Fx() {
        }

        public Fx(int fxId, T params) {
            this.fxId = fxId;
            this.params = params;
        }
    }

    /**
     * The effects set on a player's stream, one per kind a voice can carry. apply puts them on the
     * player, cancel takes them off again.
     */
    public static class Effects {
        public int stream;
        public Fx<BASS_FX.BASS_BFX_ROTATE> rotate;
        public Fx<BASS_FX.BASS_BFX_AUTOWAH> autowah;
        public Fx<BASS_FX.BASS_BFX_CHORUS> chorus;
        public Fx<BASS_FX.BASS_BFX_FREEVERB> freeverb;
        public Fx<BASS_FX.BASS_BFX_ECHO2> echo2;
        public Fx<BASS.BASS_DX8_CHORUS> dx8Chorus;
        public Fx<BASS.BASS_DX8_DISTORTION> dx8Distortion;
        public Fx<BASS.BASS_DX8_FLANGER> dx8Flanger;
        public Fx<BASS.BASS_DX8_PARAMEQ> dx8Parameq;
        public Fx<BASS.BASS_DX8_REVERB> dx8Reverb;

        public Fx<?>[] all() {
            return new Fx<?>[]{rotate, autowah, chorus, freeverb, echo2, dx8Chorus, dx8Distortion, dx8Flanger, dx8Parameq, dx8Reverb};
        }

        public void setDx8Chorus(float wetDryMix, float depth, float feedback, float frequency, int waveform, float delay, int phase) {
            if (dx8Chorus == null) dx8Chorus = new Fx<>(0, new BASS.BASS_DX8_CHORUS());
            BASS.BASS_DX8_CHORUS p = dx8Chorus.params;
            p.fWetDryMix = wetDryMix;
            p.fDepth = depth;
            p.fFeedback = feedback;
            p.fFrequency = frequency;
            p.lWaveform = waveform;
            p.fDelay = delay;
            p.lPhase = phase;
        }

        public void setDx8Flanger(float wetDryMix, float depth, float feedback, float frequency, int waveform, float delay, int phase) {
            if (dx8Flanger == null) dx8Flanger = new Fx<>(0, new BASS.BASS_DX8_FLANGER());
            BASS.BASS_DX8_FLANGER p = dx8Flanger.params;
            p.fWetDryMix = wetDryMix;
            p.fDepth = depth;
            p.fFeedback = feedback;
            p.fFrequency = frequency;
            p.lWaveform = waveform;
            p.fDelay = delay;
            p.lPhase = phase;
        }

        /** Sets each effect on the player's stream (once) and hands it its parameters. */
        public void apply(AudioPlayer player) {
            if (stream != player.channel) {
                // A new stream has none of the effects yet.
                stream = player.channel;
                for (Fx<?> fx : all()) {
                    if (fx != null) fx.fxId = 0;
                }
            }
            set(rotate, BASS_FX.BASS_FX_BFX_ROTATE);
            set(autowah, BASS_FX.BASS_FX_BFX_AUTOWAH);
            set(chorus, BASS_FX.BASS_FX_BFX_CHORUS);
            set(freeverb, BASS_FX.BASS_FX_BFX_FREEVERB);
            set(echo2, BASS_FX.BASS_FX_BFX_ECHO2);
            set(dx8Chorus, BASS.BASS_FX_DX8_CHORUS);
            set(dx8Distortion, BASS.BASS_FX_DX8_DISTORTION);
            set(dx8Flanger, BASS.BASS_FX_DX8_FLANGER);
            set(dx8Parameq, BASS.BASS_FX_DX8_PARAMEQ);
            set(dx8Reverb, BASS.BASS_FX_DX8_REVERB);
        }

        public final void set(Fx<?> fx, int type) {
            if (fx == null) return;
            if (fx.fxId == null || fx.fxId == 0) {
                fx.fxId = BASS.BASS_ChannelSetFX(stream, type, 0);
                checkError("setFX " + type);
            }
            BASS.BASS_FXSetParameters(fx.fxId, fx.params);
            checkError("setParameters " + type);
        }

        /** Takes the effects off the stream they were set on. */
        public void cancel() {
            for (Fx<?> fx : all()) {
                if (fx != null && fx.fxId != null && fx.fxId != 0) {
                    BASS.BASS_ChannelRemoveFX(stream, fx.fxId);
                    fx.fxId = 0;
                }
            }
        }
    }
}
