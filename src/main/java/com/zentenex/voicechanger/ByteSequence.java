/*
 * Wraps a byte array and compares by content, so two sequences with equal bytes are equal and hash
 * alike, for example as map keys.
 */
package com.zentenex.voicechanger;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * An unchangeable sequence of bytes.
 */
public final class ByteSequence {
    public static final ByteSequence EMPTY = new ByteSequence(new byte[0]);

    private final byte[] bytes;

    public ByteSequence(byte[] bytes) {
        this.bytes = bytes;
    }

    /**
     * Encodes as UTF-8, so size counts bytes, not characters: "é" gives a size of 2.
     */
    public static ByteSequence copyFromUtf8(String text) {
        return new ByteSequence(text.getBytes(StandardCharsets.UTF_8));
    }

    public int size() {
        return bytes.length;
    }

    public byte byteAt(int index) {
        return bytes[index];
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ByteSequence && Arrays.equals(bytes, ((ByteSequence) o).bytes);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(bytes);
    }
}
