package com.zentenex.voicechanger;

import android.media.AudioRecord;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.OutputStream;

/**
 * A recorder that can be stopped; stopping ends the session and finishes its output file.
 */
public interface AudioRecorder {

    void stop() throws IOException;

    abstract class RecorderBase {

        /**
         * Volatile so that clearing it from another thread ends the read loop in recordToStream.
         */
        public volatile boolean isRecording;

        public Handler mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Records into an OutputStream while recording is on.
     */
    class StreamRecorder extends RecorderBase {

        /**
         * Blocks until isRecording turns false, reading up to bufferSize bytes per pass. The
         * stream is not closed here.
         */
        public void recordToStream(AudioRecord audioRecord, int bufferSize, OutputStream os) throws IOException {
            byte[] data = new byte[bufferSize];
            while (isRecording) {
                int recordCount = audioRecord.read(data, 0, bufferSize);
                // Only the bytes read are written; a failed or empty read writes nothing
                if (recordCount > 0) {
                    os.write(data, 0, recordCount);
                }
            }
        }
    }
}
