package com.zentenex.voicechanger;

import java.io.IOException;

/**
 * Reads a value of one type from a ValueReader and writes it to a ValueWriter.
 */
public abstract class ValueAdapter {

    public abstract Object read(ValueReader reader);

    public abstract void write(ValueWriter writer, Object value) throws IOException;
}
