// Plain stand-in for the BASSenc add-on's Java API (com.un4seen.bass.BASSenc), whose native
// library is not served and not rebuilt here. Written from this app's caller (EditVoiceActivity's
// save): with BASS_ENCODE_PCM it writes the samples read from the channel to a WAV file.
package com.un4seen.bass;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Encoders that take a channel's decoded samples as BASS_ChannelGetData reads them.
 */
public class BASSenc {

    public static final int BASS_ENCODE_PCM = 64;
    public static final int BASS_ENCODE_AUTOFREE = 0x40000;

    /** The type of an encoded-data callback; this stand-in writes PCM files itself and calls none. */
    public interface ENCODEPROC {
    }

    /** A WAV file being written; close() fills in the RIFF and data sizes. */
    static final class Encoder {
        private final RandomAccessFile file;
        private long dataLength;

        Encoder(String path, BASS.Stream stream) throws IOException {
            file = new RandomAccessFile(path, "rw");
            file.setLength(0);
            ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
            header.putInt(0x46464952).putInt(36).putInt(0x45564157).putInt(0x20746D66).putInt(16)
                    .putShort((short) 1).putShort((short) stream.chans).putInt(stream.rate)
                    .putInt(stream.rate * stream.blockAlign()).putShort((short) stream.blockAlign())
                    .putShort((short) stream.bits).putInt(0x61746164).putInt(0);
            file.write(header.array());
        }

        synchronized void write(byte[] data, int offset, int count) {
            try {
                file.write(data, offset, count);
                dataLength += count;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        synchronized void close() {
            try {
                ByteBuffer size = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN);
                file.seek(4);
                file.write(size.putInt(0, (int) (36 + dataLength)).array());
                file.seek(40);
                file.write(size.putInt(0, (int) dataLength).array());
                file.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Starts writing the channel's samples to the file named by cmdline (BASS_ENCODE_PCM); the
     * file is finished when the channel is freed. Returns the encoder handle, or 0.
     */
    public static int BASS_Encode_Start(int handle, String cmdline, int flags, ENCODEPROC proc, Object user) {
        synchronized (BASS.class) {
            BASS.Stream stream = BASS.streams.get(handle);
            if (stream == null) {
                return BASS.result(BASS.BASS_ERROR_HANDLE, 0);
            }
            if ((flags & BASS_ENCODE_PCM) == 0) {
                return BASS.result(BASS.BASS_ERROR_NOTAVAIL, 0);
            }
            try {
                stream.encoder = new Encoder(cmdline, stream);
            } catch (IOException e) {
                return BASS.result(BASS.BASS_ERROR_CREATE, 0);
            }
            return BASS.result(BASS.BASS_OK, BASS.nextHandle++);
        }
    }
}
