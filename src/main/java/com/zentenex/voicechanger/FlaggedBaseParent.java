package com.zentenex.voicechanger;

/**
 * Holds a byte of flags and one boolean.
 */
public class FlaggedBaseParent {
    public final byte flags;
    public final boolean value;

    public FlaggedBaseParent(byte flags, boolean value) {
        this.flags = flags;
        this.value = value;
    }
}
