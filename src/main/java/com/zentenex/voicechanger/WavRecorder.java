/*
 * Drives one output file through start, pause and stop calls. start opens the stream and
 * AudioRecord only when they are missing, so a start after a pause reuses both and appends. pause
 * stops the worker and the capture but keeps both objects. stop releases the AudioRecord, closes
 * the stream and only then rewrites the header, since the data length is known only at that point.
 */
package com.zentenex.voicechanger;

import android.media.AudioRecord;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Records microphone PCM into a WAV file. The samples are streamed by an
 * {@link AudioRecorder.StreamRecorder} on a worker thread; a pause keeps the file open so the
 * next start appends, and stop writes the 44-byte WAV header over the placeholder at the start.
 */
public class WavRecorder implements AudioRecorder, RecordControl {
    /**
     * The canonical PCM WAV header: 12 bytes for the RIFF chunk, 24 for the fmt chunk and 8 for
     * the data chunk header.
     */
    public static final int HEADER_SIZE = 44;

    public final File file;
    public final AudioConfig.ConfigBuilder config;
    public final AudioRecorder.StreamRecorder streamer;

    public OutputStream outputStream;
    public AudioRecord audioRecord;
    public int bufferSize;
    public Thread worker;

    public WavRecorder(File file, AudioConfig.ConfigBuilder config, AudioRecorder.StreamRecorder streamer) {
        this.file = file;
        this.config = config;
        this.streamer = streamer;
    }

    @Override
    public void start() throws IOException {
        // While a worker is already streaming, a second start would spawn another thread writing
        // to the same stream, so it returns early.
        if (streamer.isRecording) {
            return;
        }
        // The stream stays non-null across a pause, so the placeholder is written only on the
        // first start.
        if (outputStream == null) {
            outputStream = new BufferedOutputStream(new FileOutputStream(file));
            // Placeholder for the header, filled in by stop() once the data length is known.
            outputStream.write(new byte[HEADER_SIZE]);
        }
        if (audioRecord == null) {
            // A zero or negative result means the device rejects this rate, channel and encoding
            // combination, which is checked before building the AudioRecord.
            bufferSize = AudioRecord.getMinBufferSize(config.sampleRate, config.channelMask, config.encoding);
            if (bufferSize <= 0) {
                throw new IllegalStateException("Unsupported recording format: " + bufferSize);
            }
            audioRecord = new AudioRecord(config.audioSource, config.sampleRate, config.channelMask,
                    config.encoding, bufferSize);
            // The constructor does not throw on a bad source or busy microphone; it only leaves
            // the state uninitialised, so the native object is released and the field is reset for
            // a later retry.
            if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                audioRecord.release();
                audioRecord = null;
                throw new IllegalStateException("AudioRecord could not be initialized");
            }
        }
        audioRecord.startRecording();
        streamer.isRecording = true;
        // The worker captures these values through locals, so it keeps its own record, stream and
        // size even after stop clears the fields.
        final AudioRecord record = audioRecord;
        final OutputStream os = outputStream;
        final int size = bufferSize;
        worker = new Thread(() -> {
            try {
                streamer.recordToStream(record, size, os);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }, "WavRecorder");
        worker.start();
    }

    @Override
    public void pause() {
        // Joining the worker first ensures no read is in flight when the AudioRecord stops.
        stopWorker();
        if (audioRecord != null) {
            audioRecord.stop();
        }
    }

    @Override
    public void stop() throws IOException {
        stopWorker();
        if (audioRecord != null) {
            // stop may follow a pause, when capture has already halted, so AudioRecord.stop is
            // called only while it is still recording.
            if (audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
                audioRecord.stop();
            }
            audioRecord.release();
            audioRecord = null;
        }
        if (outputStream != null) {
            // Closing flushes the buffered bytes to disk before writeHeader reads the file length;
            // without this the header would report too little data.
            outputStream.close();
            outputStream = null;
            writeHeader();
        }
    }

    /**
     * Ends the read loop and waits for the worker, so no more bytes reach the file.
     */
    public void stopWorker() {
        // The streamer's read loop checks this flag, so clearing it lets the loop end and join can
        // return.
        streamer.isRecording = false;
        if (worker != null) {
            try {
                worker.join();
            } catch (InterruptedException e) {
                // The interrupt flag is restored for the caller, and the worker reference is
                // dropped even if the join was cut short.
                Thread.currentThread().interrupt();
            }
            worker = null;
        }
    }

    /**
     * Writes the little-endian RIFF/WAVE header for the PCM data that follows it.
     */
    public void writeHeader() throws IOException {
        int channels = config.getChannelCount();
        int bits = config.getBitsPerSample();
        // For example, 16-bit mono at 44100 Hz gives blockAlign 1 * 16 / 8 = 2 bytes and byteRate
        // 44100 * 2 = 88200 bytes per second.
        int blockAlign = channels * bits / 8;
        int byteRate = config.sampleRate * blockAlign;
        try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
            // Every byte after the 44-byte placeholder is sample data, so a 1,000,044-byte file
            // holds 1,000,000 data bytes.
            int dataLength = (int) (raf.length() - HEADER_SIZE);
            ByteBuffer header = ByteBuffer.allocate(HEADER_SIZE).order(ByteOrder.LITTLE_ENDIAN);
            header.put(new byte[]{'R', 'I', 'F', 'F'});
            // The RIFF size counts everything after its own 8 bytes: the remaining 36 header bytes
            // plus the data.
            header.putInt(36 + dataLength);
            header.put(new byte[]{'W', 'A', 'V', 'E'});
            header.put(new byte[]{'f', 'm', 't', ' '});
            // The fmt chunk body is 16 bytes, and format code 1 marks uncompressed PCM.
            header.putInt(16);
            header.putShort((short) 1);
            header.putShort((short) channels);
            header.putInt(config.sampleRate);
            header.putInt(byteRate);
            header.putShort((short) blockAlign);
            header.putShort((short) bits);
            header.put(new byte[]{'d', 'a', 't', 'a'});
            header.putInt(dataLength);
            // The header overwrites the zeroed placeholder in place; the sample data that follows
            // it is left untouched.
            raf.seek(0);
            raf.write(header.array());
        }
    }
}
