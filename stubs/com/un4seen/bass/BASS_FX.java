// Plain stand-in for the BASS_FX add-on's Java API (com.un4seen.bass.BASS_FX), whose native
// library is not served and not rebuilt here. Written from this app's callers: the tempo stream
// hands on its source's samples unchanged; tempo/pitch attributes and BFX effects set on it are
// accepted (see BASS) but not rendered.
package com.un4seen.bass;

import java.io.Serializable;

/**
 * Tempo streams, BFX effect types and their parameter structs.
 */
public class BASS_FX {

    public static final int BASS_FX_FREESOURCE = 0x10000;
    public static final int BASS_ATTRIB_TEMPO = 0x10000;
    public static final int BASS_ATTRIB_TEMPO_PITCH = 0x10001;
    public static final int BASS_BFX_CHANALL = -1;

    public static final int BASS_FX_BFX_ROTATE = 0x10000;
    public static final int BASS_FX_BFX_AUTOWAH = 0x10009;
    public static final int BASS_FX_BFX_ECHO2 = 0x1000A;
    public static final int BASS_FX_BFX_CHORUS = 0x1000D;
    public static final int BASS_FX_BFX_FREEVERB = 0x10016;

    public static class BASS_BFX_ROTATE implements Serializable {
        public float fRate;
        public int lChannel;
    }

    public static class BASS_BFX_AUTOWAH implements Serializable {
        public float fDryMix;
        public float fWetMix;
        public float fFeedback;
        public float fRate;
        public float fRange;
        public float fFreq;
        public int lChannel;
    }

    public static class BASS_BFX_CHORUS implements Serializable {
        public float fDryMix;
        public float fWetMix;
        public float fFeedback;
        public float fMinSweep;
        public float fMaxSweep;
        public float fRate;
        public int lChannel;
    }

    public static class BASS_BFX_FREEVERB implements Serializable {
        public float fDryMix;
        public float fWetMix;
        public float fRoomSize;
        public float fDamp;
        public float fWidth;
        public int lMode;
        public int lChannel;
    }

    public static class BASS_BFX_ECHO2 implements Serializable {
        public float fDryMix;
        public float fWetMix;
        public float fFeedback;
        public float fDelay;
        public int lChannel;
    }

    /**
     * Wraps a decoding stream in a tempo stream (decoding too with BASS_STREAM_DECODE, else
     * playable); with BASS_FX_FREESOURCE freeing it frees the source.
     */
    public static int BASS_FX_TempoCreate(int chan, int flags) {
        BASS.Stream tempo;
        synchronized (BASS.class) {
            BASS.Stream source = BASS.streams.get(chan);
            if (source == null) {
                return BASS.result(BASS.BASS_ERROR_HANDLE, 0);
            }
            if (!source.decode) {
                return BASS.result(BASS.BASS_ERROR_DECODE, 0);
            }
            boolean decode = (flags & BASS.BASS_STREAM_DECODE) != 0;
            if (!decode && !BASS.initialized) {
                return BASS.result(BASS.BASS_ERROR_INIT, 0);
            }
            tempo = new BASS.Stream(source.data, source.offset, source.length, source.rate, source.chans,
                    source.bits, decode);
            tempo.source = (flags & BASS_FX_FREESOURCE) != 0 ? chan : 0;
        }
        return BASS.addStream(tempo);
    }
}
