package com.zentenex.voicechanger;

import java.io.IOException;

/**
 * Sink of the values a ValueAdapter writes.
 */
public interface ValueWriter {
    void writeBoolean(boolean value) throws IOException;
}
