// Plain stand-in for the BASS audio engine's Java API (com.un4seen.bass.BASS), whose native
// library is not served and not rebuilt here. Written from this app's callers: it decodes PCM WAV
// files and hands their samples out through BASS_ChannelGetData (to an encoder, see BASSenc);
// attributes and effects are accepted but not rendered; a playing
// stream only keeps a position that moves with time and fires its END sync at the stream's end.
// A file it cannot read gives BASS's error code through BASS_ErrorGetCode.
package com.un4seen.bass;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Streams, effects and syncs addressed by int handles through static calls, as BASS has them.
 */
public class BASS {

    public static final int BASS_OK = 0;
    public static final int BASS_ERROR_FILEOPEN = 2;
    public static final int BASS_ERROR_HANDLE = 5;
    public static final int BASS_ERROR_POSITION = 7;
    public static final int BASS_ERROR_INIT = 8;
    public static final int BASS_ERROR_ALREADY = 14;
    public static final int BASS_ERROR_ILLTYPE = 19;
    public static final int BASS_ERROR_ILLPARAM = 20;
    public static final int BASS_ERROR_NOPLAY = 24;
    public static final int BASS_ERROR_CREATE = 33;
    public static final int BASS_ERROR_NOTAVAIL = 37;
    public static final int BASS_ERROR_DECODE = 38;
    public static final int BASS_ERROR_FILEFORM = 41;
    public static final int BASS_ERROR_ENDED = 45;

    public static final int BASS_STREAM_DECODE = 0x200000;
    public static final int BASS_POS_BYTE = 0;
    public static final int BASS_ATTRIB_PAN = 3;
    public static final int BASS_ACTIVE_STOPPED = 0;
    public static final int BASS_ACTIVE_PLAYING = 1;
    public static final int BASS_ACTIVE_PAUSED = 3;
    public static final int BASS_SYNC_END = 2;

    public static final int BASS_FX_DX8_CHORUS = 0;
    public static final int BASS_FX_DX8_DISTORTION = 2;
    public static final int BASS_FX_DX8_FLANGER = 4;
    public static final int BASS_FX_DX8_PARAMEQ = 7;
    public static final int BASS_FX_DX8_REVERB = 8;

    public static class BASS_DX8_CHORUS implements Serializable {
        public float fWetDryMix;
        public float fDepth;
        public float fFeedback;
        public float fFrequency;
        public int lWaveform;
        public float fDelay;
        public int lPhase;
    }

    public static class BASS_DX8_DISTORTION implements Serializable {
        public float fGain;
        public float fEdge;
        public float fPostEQCenterFrequency;
        public float fPostEQBandwidth;
        public float fPreLowpassCutoff;
    }

    public static class BASS_DX8_FLANGER implements Serializable {
        public float fWetDryMix;
        public float fDepth;
        public float fFeedback;
        public float fFrequency;
        public int lWaveform;
        public float fDelay;
        public int lPhase;
    }

    public static class BASS_DX8_PARAMEQ implements Serializable {
        public float fCenter;
        public float fBandwidth;
        public float fGain;
    }

    public static class BASS_DX8_REVERB implements Serializable {
        public float fInGain;
        public float fReverbMix;
        public float fReverbTime;
        public float fHighFreqRTRatio;
    }

    /** Called when a sync's event happens on a channel; END syncs run on the engine's thread. */
    public interface SYNCPROC {
        void SYNCPROC(int handle, int channel, int data, Object user);
    }

    /** A decoded stream: its PCM bytes, read by BASS_ChannelGetData or played against the clock. */
    static final class Stream {
        final byte[] data;
        final int offset;
        final int length;
        final int rate;
        final int chans;
        final int bits;
        final boolean decode;
        int source;
        long position;
        long playStartNanos;
        int state = BASS_ACTIVE_STOPPED;
        ScheduledFuture<?> endTask;
        BASSenc.Encoder encoder;
        final Map<Integer, Sync> syncs = new HashMap<>();

        Stream(byte[] data, int offset, int length, int rate, int chans, int bits, boolean decode) {
            this.data = data;
            this.offset = offset;
            this.length = length;
            this.rate = rate;
            this.chans = chans;
            this.bits = bits;
            this.decode = decode;
        }

        int blockAlign() {
            return chans * bits / 8;
        }

        long currentPosition() {
            if (state != BASS_ACTIVE_PLAYING) {
                return position;
            }
            long played = (System.nanoTime() - playStartNanos) * rate / 1_000_000_000L * blockAlign();
            return Math.min(length, position + played);
        }
    }

    /** An effect set on a stream. */
    static final class Fx {
        final int stream;
        final int type;

        Fx(int stream, int type) {
            this.stream = stream;
            this.type = type;
        }
    }

    /** A sync set on a stream. */
    static final class Sync {
        final int type;
        final SYNCPROC proc;
        final Object user;

        Sync(int type, SYNCPROC proc, Object user) {
            this.type = type;
            this.proc = proc;
            this.user = user;
        }
    }

    static final Map<Integer, Stream> streams = new HashMap<>();
    static final Map<Integer, Fx> effects = new HashMap<>();
    static final Map<Integer, Class<?>> FX_PARAMS = new HashMap<>();
    static final ThreadLocal<Integer> error = ThreadLocal.withInitial(() -> BASS_OK);
    static final ScheduledExecutorService clock = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "BASS");
        thread.setDaemon(true);
        return thread;
    });
    static int nextHandle = 1;
    static boolean initialized;

    static {
        FX_PARAMS.put(BASS_FX_DX8_CHORUS, BASS_DX8_CHORUS.class);
        FX_PARAMS.put(BASS_FX_DX8_DISTORTION, BASS_DX8_DISTORTION.class);
        FX_PARAMS.put(BASS_FX_DX8_FLANGER, BASS_DX8_FLANGER.class);
        FX_PARAMS.put(BASS_FX_DX8_PARAMEQ, BASS_DX8_PARAMEQ.class);
        FX_PARAMS.put(BASS_FX_DX8_REVERB, BASS_DX8_REVERB.class);
        FX_PARAMS.put(BASS_FX.BASS_FX_BFX_ROTATE, BASS_FX.BASS_BFX_ROTATE.class);
        FX_PARAMS.put(BASS_FX.BASS_FX_BFX_AUTOWAH, BASS_FX.BASS_BFX_AUTOWAH.class);
        FX_PARAMS.put(BASS_FX.BASS_FX_BFX_ECHO2, BASS_FX.BASS_BFX_ECHO2.class);
        FX_PARAMS.put(BASS_FX.BASS_FX_BFX_CHORUS, BASS_FX.BASS_BFX_CHORUS.class);
        FX_PARAMS.put(BASS_FX.BASS_FX_BFX_FREEVERB, BASS_FX.BASS_BFX_FREEVERB.class);
    }

    /** Records the outcome of a call for BASS_ErrorGetCode and hands back the result. */
    static <T> T result(int code, T value) {
        error.set(code);
        return value;
    }

    static synchronized int addStream(Stream stream) {
        int handle = nextHandle++;
        streams.put(handle, stream);
        return result(BASS_OK, handle);
    }

    public static int BASS_ErrorGetCode() {
        return error.get();
    }

    /**
     * BASS_Init in this stub only sets a flag and ignores device, freq and flags, unlike BASS,
     * which opens the output device with them.
     */
    public static synchronized boolean BASS_Init(int device, int freq, int flags) {
        if (initialized) {
            return result(BASS_ERROR_ALREADY, false);
        }
        initialized = true;
        return result(BASS_OK, true);
    }

    /**
     * This stub ignores the value, whereas BASS sets the output volume with it.
     */
    public static synchronized boolean BASS_SetVolume(float value) {
        if (!initialized) {
            return result(BASS_ERROR_INIT, false);
        }
        return result(BASS_OK, true);
    }

    /** Opens a PCM WAV file; 0 with BASS_ERROR_FILEOPEN or BASS_ERROR_FILEFORM when it can't. */
    public static int BASS_StreamCreateFile(String file, long offset, long length, int flags) {
        // Only RIFF WAV files with PCM data are parsed here, and flags other than
        // BASS_STREAM_DECODE are ignored. BASS also opens formats such as MP3 and OGG, which give
        // BASS_ERROR_FILEFORM in this stub.
        boolean decode = (flags & BASS_STREAM_DECODE) != 0;
        synchronized (BASS.class) {
            if (!decode && !initialized) {
                return result(BASS_ERROR_INIT, 0);
            }
        }
        byte[] bytes;
        try {
            bytes = Files.readAllBytes(new File(file).toPath());
        } catch (IOException | RuntimeException e) {
            return result(BASS_ERROR_FILEOPEN, 0);
        }
        int end = length > 0 ? (int) Math.min(bytes.length, offset + length) : bytes.length;
        ByteBuffer wav = ByteBuffer.wrap(bytes, 0, end).order(ByteOrder.LITTLE_ENDIAN);
        int start = (int) offset;
        if (end - start < 12 || wav.getInt(start) != 0x46464952 || wav.getInt(start + 8) != 0x45564157) {
            return result(BASS_ERROR_FILEFORM, 0);
        }
        int format = 0;
        int chans = 0;
        int rate = 0;
        int bits = 0;
        int pos = start + 12;
        while (pos + 8 <= end) {
            int id = wav.getInt(pos);
            long size = wav.getInt(pos + 4) & 0xFFFFFFFFL;
            int body = pos + 8;
            if (id == 0x20746D66 && body + 16 <= end) {
                format = wav.getShort(body) & 0xFFFF;
                chans = wav.getShort(body + 2);
                rate = wav.getInt(body + 4);
                bits = wav.getShort(body + 14);
            } else if (id == 0x61746164) {
                boolean pcm = format == 1 || format == 0xFFFE;
                if (!pcm || chans <= 0 || rate <= 0 || bits <= 0 || bits % 8 != 0) {
                    break;
                }
                int dataLength = size == 0 || body + size > end ? end - body : (int) size;
                dataLength -= dataLength % (chans * bits / 8);
                return addStream(new Stream(bytes, body, dataLength, rate, chans, bits, decode));
            }
            pos = (int) Math.min(end, body + size + (size & 1));
        }
        return result(BASS_ERROR_FILEFORM, 0);
    }

    public static boolean BASS_StreamFree(int handle) {
        BASSenc.Encoder encoder;
        int source;
        synchronized (BASS.class) {
            Stream stream = streams.remove(handle);
            if (stream == null) {
                return result(BASS_ERROR_HANDLE, false);
            }
            if (stream.endTask != null) {
                stream.endTask.cancel(false);
            }
            effects.values().removeIf(fx -> fx.stream == handle);
            encoder = stream.encoder;
            source = stream.source;
        }
        if (encoder != null) {
            encoder.close();
        }
        if (source != 0) {
            BASS_StreamFree(source);
        }
        return result(BASS_OK, true);
    }

    public static synchronized long BASS_ChannelGetLength(int handle, int mode) {
        Stream stream = streams.get(handle);
        if (stream == null) {
            return result(BASS_ERROR_HANDLE, -1L);
        }
        return mode == BASS_POS_BYTE ? result(BASS_OK, (long) stream.length) : result(BASS_ERROR_NOTAVAIL, -1L);
    }

    public static synchronized long BASS_ChannelGetPosition(int handle, int mode) {
        Stream stream = streams.get(handle);
        if (stream == null) {
            return result(BASS_ERROR_HANDLE, -1L);
        }
        return mode == BASS_POS_BYTE ? result(BASS_OK, stream.currentPosition()) : result(BASS_ERROR_NOTAVAIL, -1L);
    }

    public static synchronized boolean BASS_ChannelSetPosition(int handle, long pos, int mode) {
        Stream stream = streams.get(handle);
        if (stream == null) {
            return result(BASS_ERROR_HANDLE, false);
        }
        if (mode != BASS_POS_BYTE) {
            return result(BASS_ERROR_NOTAVAIL, false);
        }
        if (pos < 0 || pos > stream.length) {
            return result(BASS_ERROR_POSITION, false);
        }
        stream.position = pos - pos % stream.blockAlign();
        if (stream.state == BASS_ACTIVE_PLAYING) {
            startClock(handle, stream);
        }
        return result(BASS_OK, true);
    }

    public static synchronized double BASS_ChannelBytes2Seconds(int handle, long pos) {
        Stream stream = streams.get(handle);
        if (stream == null) {
            return result(BASS_ERROR_HANDLE, -1.0);
        }
        return result(BASS_OK, (double) pos / stream.blockAlign() / stream.rate);
    }

    public static synchronized long BASS_ChannelSeconds2Bytes(int handle, double pos) {
        Stream stream = streams.get(handle);
        if (stream == null) {
            return result(BASS_ERROR_HANDLE, -1L);
        }
        return result(BASS_OK, (long) (pos * stream.rate) * stream.blockAlign());
    }

    /** Accepted for a stream; the sound is not changed by it. */
    public static synchronized boolean BASS_ChannelSetAttribute(int handle, int attrib, float value) {
        if (!streams.containsKey(handle)) {
            return result(BASS_ERROR_HANDLE, false);
        }
        return result(BASS_OK, true);
    }

    /** Adds an effect of the given type to the stream; it is kept, not rendered. */
    public static synchronized int BASS_ChannelSetFX(int handle, int type, int priority) {
        if (!streams.containsKey(handle)) {
            return result(BASS_ERROR_HANDLE, 0);
        }
        if (!FX_PARAMS.containsKey(type)) {
            return result(BASS_ERROR_ILLTYPE, 0);
        }
        int fx = nextHandle++;
        effects.put(fx, new Fx(handle, type));
        return result(BASS_OK, fx);
    }

    /** Accepts the effect's parameters, not rendered; false with BASS_ERROR_ILLPARAM if they are not its struct. */
    public static synchronized boolean BASS_FXSetParameters(int handle, Object params) {
        Fx fx = effects.get(handle);
        if (fx == null) {
            return result(BASS_ERROR_HANDLE, false);
        }
        if (params == null || params.getClass() != FX_PARAMS.get(fx.type)) {
            return result(BASS_ERROR_ILLPARAM, false);
        }
        return result(BASS_OK, true);
    }

    public static synchronized boolean BASS_ChannelRemoveFX(int handle, int fx) {
        Fx effect = effects.get(fx);
        if (effect == null || effect.stream != handle) {
            return result(BASS_ERROR_HANDLE, false);
        }
        effects.remove(fx);
        return result(BASS_OK, true);
    }

    /**
     * Copies the next decoded bytes of a decoding stream into the buffer from its start, and on to
     * the stream's encoder; -1 with BASS_ERROR_ENDED once all are read.
     */
    public static int BASS_ChannelGetData(int handle, ByteBuffer buffer, int length) {
        Stream stream;
        int count;
        int from;
        synchronized (BASS.class) {
            stream = streams.get(handle);
            if (stream == null) {
                return result(BASS_ERROR_HANDLE, -1);
            }
            if (!stream.decode) {
                return result(BASS_ERROR_NOTAVAIL, -1);
            }
            if (stream.position >= stream.length) {
                return result(BASS_ERROR_ENDED, -1);
            }
            // Masking with 0xFFFFFFF drops the flag bits of length, so this stub always hands out
            // raw sample bytes. BASS returns FFT or float data when flags such as BASS_DATA_FFT or
            // BASS_DATA_FLOAT are set there.
            count = (int) Math.min(Math.min(length & 0xFFFFFFF, buffer.capacity()), stream.length - stream.position);
            count -= count % stream.blockAlign();
            from = stream.offset + (int) stream.position;
            stream.position += count;
        }
        ByteBuffer target = buffer.duplicate();
        target.clear();
        target.put(stream.data, from, count);
        if (stream.encoder != null) {
            stream.encoder.write(stream.data, from, count);
        }
        return result(BASS_OK, count);
    }

    public static synchronized int BASS_ChannelIsActive(int handle) {
        Stream stream = streams.get(handle);
        if (stream == null) {
            return result(BASS_ERROR_HANDLE, BASS_ACTIVE_STOPPED);
        }
        if (stream.decode) {
            return result(BASS_OK, stream.position < stream.length ? BASS_ACTIVE_PLAYING : BASS_ACTIVE_STOPPED);
        }
        return result(BASS_OK, stream.state);
    }

    /** Starts the stream's clock (from the start if restart or ended). */
    public static synchronized boolean BASS_ChannelPlay(int handle, boolean restart) {
        Stream stream = streams.get(handle);
        if (stream == null) {
            return result(BASS_ERROR_HANDLE, false);
        }
        if (stream.decode) {
            return result(BASS_ERROR_DECODE, false);
        }
        stream.position = stream.currentPosition();
        if (restart || stream.position >= stream.length) {
            stream.position = 0;
        }
        stream.state = BASS_ACTIVE_PLAYING;
        startClock(handle, stream);
        return result(BASS_OK, true);
    }

    public static synchronized boolean BASS_ChannelPause(int handle) {
        Stream stream = streams.get(handle);
        if (stream == null) {
            return result(BASS_ERROR_HANDLE, false);
        }
        if (stream.state != BASS_ACTIVE_PLAYING) {
            return result(BASS_ERROR_NOPLAY, false);
        }
        halt(stream, BASS_ACTIVE_PAUSED);
        return result(BASS_OK, true);
    }

    public static synchronized boolean BASS_ChannelStop(int handle) {
        Stream stream = streams.get(handle);
        if (stream == null) {
            return result(BASS_ERROR_HANDLE, false);
        }
        halt(stream, BASS_ACTIVE_STOPPED);
        return result(BASS_OK, true);
    }

    /** Adds a sync; END syncs are called when a playing stream reaches its end. */
    public static synchronized int BASS_ChannelSetSync(int handle, int type, long param, SYNCPROC proc, Object user) {
        // The type is stored and param is ignored, and in reachEnd only END syncs ever fire, and
        // only for playing streams. BASS also handles other sync types, such as position syncs,
        // and fires syncs on decoding channels as BASS_ChannelGetData reaches them.
        Stream stream = streams.get(handle);
        if (stream == null) {
            return result(BASS_ERROR_HANDLE, 0);
        }
        int sync = nextHandle++;
        stream.syncs.put(sync, new Sync(type, proc, user));
        return result(BASS_OK, sync);
    }

    private static void halt(Stream stream, int state) {
        stream.position = stream.currentPosition();
        stream.state = state;
        if (stream.endTask != null) {
            stream.endTask.cancel(false);
            stream.endTask = null;
        }
    }

    /** Restarts the clock from stream.position and schedules the end of the stream. */
    private static void startClock(int handle, Stream stream) {
        if (stream.endTask != null) {
            stream.endTask.cancel(false);
        }
        stream.playStartNanos = System.nanoTime();
        long remainingMs = (stream.length - stream.position) * 1000L / stream.blockAlign() / stream.rate;
        stream.endTask = clock.schedule(() -> reachEnd(handle, stream), remainingMs, TimeUnit.MILLISECONDS);
    }

    private static void reachEnd(int handle, Stream stream) {
        Map<Integer, Sync> ended = new HashMap<>();
        synchronized (BASS.class) {
            if (streams.get(handle) != stream || stream.state != BASS_ACTIVE_PLAYING) {
                return;
            }
            stream.position = stream.length;
            stream.state = BASS_ACTIVE_STOPPED;
            stream.endTask = null;
            stream.syncs.forEach((id, sync) -> {
                if ((sync.type & 0xFFFFFF) == BASS_SYNC_END) {
                    ended.put(id, sync);
                }
            });
        }
        ended.forEach((id, sync) -> sync.proc.SYNCPROC(id, handle, 0, sync.user));
    }
}
