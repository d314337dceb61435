/*
 * Adapts an Appendable, such as a StringBuilder, to the Writer API. Each write appends the given
 * char range as a String. flush and close reach the target only when it is also Flushable or
 * Closeable; otherwise they do nothing.
 */
package com.zentenex.voicechanger;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;
import java.io.Writer;

/**
 * A Writer that appends what is written to an Appendable.
 */
public class AppendableWriter extends Writer {
    private final Appendable target;

    public AppendableWriter(Appendable target) {
        this.target = target;
    }

    @Override
    public void write(char[] buffer, int offset, int length) throws IOException {
        target.append(new String(buffer, offset, length));
    }

    @Override
    public void flush() throws IOException {
        if (target instanceof Flushable) {
            ((Flushable) target).flush();
        }
    }

    @Override
    public void close() throws IOException {
        if (target instanceof Closeable) {
            ((Closeable) target).close();
        }
    }
}
