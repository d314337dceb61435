package com.zentenex.voicechanger;

import java.io.IOException;

/**
 * Start and pause of a recording session; a start after a pause appends to the same output.
 */
public interface RecordControl {

    void start() throws IOException;

    void pause();

    /**
     * Same as {@link #start()}, under the name the overlay's record view uses.
     */
    default void startRecord() throws IOException {
        start();
    }
}
