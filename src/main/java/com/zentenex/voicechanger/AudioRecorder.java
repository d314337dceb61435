package com.zentenex.voicechanger;

import java.io.IOException;

/**
 * A recorder that can be stopped; stopping ends the session and finishes its output file.
 */
public interface AudioRecorder {

    void stop() throws IOException;
}
