/*
 * Parses a PCM WAV file into its format, its length in sample frames and one 0–255 level per block
 * of 1024 sample frames for a waveform. It can also copy a span of the file into a new WAV file.
 * The constructor walks the RIFF chunks until it finds data and remembers where the samples start.
 * cutAudio reopens the file by path and seeks to that offset, so the file must still be there
 * unchanged.
 */
package com.zentenex.voicechanger;

import java.io.BufferedOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * A decoded PCM WAV file: its format, its length and one level per waveform frame. cutAudio
 * writes a span of it as a new WAV file.
 */
public class AudioFile {
    public static final int SAMPLES_PER_FRAME = 1024;

    private final String path;
    private int sampleRate;
    private int channels;
    private int bitsPerSample;
    /**
     * Stays -1 until the data chunk is found; the chunk loop runs while it is negative.
     */
    private long dataOffset = -1;
    private int numSamples;
    private int[] frameGains;

    /**
     * Reads the header and the samples; a missing file, a file that is not PCM WAV or one cut
     * short before its data throws.
     */
    protected AudioFile(String path) throws IOException {
        this.path = path;
        try (RandomAccessFile in = new RandomAccessFile(path, "r")) {
            byte[] head = new byte[12];
            in.readFully(head);
            if (!"RIFF".equals(new String(head, 0, 4, StandardCharsets.US_ASCII))
                    || !"WAVE".equals(new String(head, 8, 4, StandardCharsets.US_ASCII))) {
                throw new IOException("Not a WAV file: " + path);
            }
            int format = 0;
            int dataSize = 0;
            // Chunks are read in file order and the loop stops at data, so a fmt chunk placed
            // after data leaves format 0 and the check below throws. A file with no data chunk
            // ends in an EOFException from readFully.
            while (dataOffset < 0) {
                byte[] chunk = new byte[8];
                in.readFully(chunk);
                ByteBuffer bb = ByteBuffer.wrap(chunk).order(ByteOrder.LITTLE_ENDIAN);
                String id = new String(chunk, 0, 4, StandardCharsets.US_ASCII);
                long size = bb.getInt(4) & 0xffffffffL;
                // Chunks are padded to an even length: a 9-byte chunk whose body starts at offset
                // 20 puts the next chunk at 20 + 9 + 1 = 30.
                long next = in.getFilePointer() + size + (size & 1);
                if ("fmt ".equals(id)) {
                    // Only the first 16 bytes of fmt are read; seek(next) skips any extension.
                    byte[] fmt = new byte[16];
                    in.readFully(fmt);
                    ByteBuffer fb = ByteBuffer.wrap(fmt).order(ByteOrder.LITTLE_ENDIAN);
                    format = fb.getShort(0) & 0xffff;
                    channels = fb.getShort(2) & 0xffff;
                    sampleRate = fb.getInt(4);
                    bitsPerSample = fb.getShort(14) & 0xffff;
                } else if ("data".equals(id)) {
                    dataOffset = in.getFilePointer();
                    // Clamped to the bytes actually present, so a declared size larger than the
                    // file cannot over-read.
                    dataSize = (int) Math.min(size, in.length() - dataOffset);
                }
                in.seek(next);
            }
            // Format 1 is plain PCM and 0xFFFE is the extensible form; only whole-byte sample
            // widths up to 32 bits are decoded.
            if ((format != 1 && format != 0xFFFE) || channels <= 0 || sampleRate <= 0
                    || bitsPerSample <= 0 || bitsPerSample > 32 || bitsPerSample % 8 != 0) {
                throw new IOException("Unsupported WAV format: " + path);
            }
            int bytes = bitsPerSample / 8;
            int blockAlign = channels * bytes;
            // Bytes that do not fill a whole frame are dropped: 16-bit stereo has blockAlign 4, so
            // 4002 data bytes give 1000 samples.
            numSamples = dataSize / blockAlign;
            // Ceiling division: 2500 samples give 3 frames, and the last one holds 452 samples.
            frameGains = new int[(numSamples + SAMPLES_PER_FRAME - 1) / SAMPLES_PER_FRAME];
            byte[] buf = new byte[SAMPLES_PER_FRAME * blockAlign];
            in.seek(dataOffset);
            for (int f = 0; f < frameGains.length; f++) {
                int count = Math.min(SAMPLES_PER_FRAME, numSamples - f * SAMPLES_PER_FRAME);
                in.readFully(buf, 0, count * blockAlign);
                double sum = 0;
                for (int i = 0; i < count; i++) {
                    double mixed = 0;
                    for (int c = 0; c < channels; c++) {
                        mixed += sampleAt(buf, i * blockAlign + c * bytes, bytes);
                    }
                    mixed /= channels;
                    sum += mixed * mixed;
                }
                // RMS of the channel-averaged samples, scaled by 255 and capped: silence gives 0
                // and a full-scale square wave gives 255.
                frameGains[f] = (int) Math.min(255, Math.round(Math.sqrt(sum / count) * 255));
            }
        }
    }

    public static AudioFile fromPath(String path) throws IOException {
        return new AudioFile(path);
    }

    /**
     * Writes the span from startS to endS (seconds, clamped to the audio) of audio as a PCM WAV
     * file named name in dir.
     */
    public static void cutAudio(AudioFile audio, double startS, double endS, String dir, String name)
            throws IOException {
        int blockAlign = audio.channels * audio.bitsPerSample / 8;
        // Seconds become sample indexes clamped to [0, numSamples]; 1.5 s at 44100 Hz is sample
        // 66150. last is kept at or above first, so a reversed span writes an empty data chunk.
        long first = Math.max(0, Math.min(audio.numSamples, Math.round(startS * audio.sampleRate)));
        long last = Math.max(first, Math.min(audio.numSamples, Math.round(endS * audio.sampleRate)));
        int size = (int) ((last - first) * blockAlign);
        // An odd data size gets one pad byte to keep the chunk even. The pad counts in the RIFF
        // size but not in the data size.
        int pad = size & 1;
        new File(dir).mkdirs();
        try (RandomAccessFile in = new RandomAccessFile(audio.path, "r");
             OutputStream out = new BufferedOutputStream(new FileOutputStream(new File(dir, name)))) {
            ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
            // A 44-byte PCM header; the format tag is always 1, even when the source file was
            // extensible.
            header.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + size + pad)
                    .put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16)
                    .putShort((short) 1).putShort((short) audio.channels).putInt(audio.sampleRate)
                    .putInt(audio.sampleRate * blockAlign).putShort((short) blockAlign)
                    .putShort((short) audio.bitsPerSample)
                    .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(size);
            out.write(header.array());
            in.seek(audio.dataOffset + first * blockAlign);
            byte[] buf = new byte[65536];
            for (int left = size; left > 0; ) {
                // read may return fewer bytes than asked, so the loop runs until size bytes are
                // copied. An early end of file throws.
                int n = in.read(buf, 0, Math.min(left, buf.length));
                if (n < 0) throw new EOFException(audio.path);
                out.write(buf, 0, n);
                left -= n;
            }
            if (pad != 0) out.write(0);
        }
    }

    /** One sample as a value from -1 to 1; 8-bit WAV samples are unsigned, wider ones signed. */
    private static double sampleAt(byte[] buf, int offset, int bytes) {
        // Unsigned 8-bit: 0 maps to -1, 128 to 0 and 255 to about 0.992.
        if (bytes == 1) return ((buf[offset] & 0xff) - 128) / 128.0;
        int v = 0;
        for (int i = 0; i < bytes; i++) {
            v |= (buf[offset + i] & 0xff) << (8 * i);
        }
        // The left shift moves the sample's top bit to bit 31, so the value keeps its sign.
        // Dividing by 2^31 gives a value in [-1, 1); 16-bit 0x8000 becomes -1.0.
        return (v << (32 - 8 * bytes)) / 2147483648.0;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    /** PCM frames per channel. */
    public int getNumSamples() {
        return numSamples;
    }

    /** Length in seconds. */
    public double getDuration() {
        // 88200 samples at 44100 Hz give 2.0 seconds.
        return numSamples / (double) sampleRate;
    }

    public int getSamplesPerFrame() {
        return SAMPLES_PER_FRAME;
    }

    public int getNumFrames() {
        return frameGains.length;
    }

    /** One level per waveform frame, from 0 to 255. */
    public int[] getFrameGains() {
        // The internal array itself is returned, so any change a caller makes is seen here.
        return frameGains;
    }
}
