package com.zentenex.voicechanger;

import java.io.IOException;

/**
 * Start and pause of a recording session; a start after a pause appends to the same output.
 */
public interface RecordControl {

    void start() throws IOException;

    void pause();
}
