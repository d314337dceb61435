package com.zentenex.voicechanger;

/**
 * Source of the values a ValueAdapter reads.
 */
public interface ValueReader {
    boolean readBoolean();
}
