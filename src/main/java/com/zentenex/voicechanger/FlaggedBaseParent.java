package com.zentenex.voicechanger;

/**
 * Parent of FlaggedBase, made from a byte of flags and one boolean.
 */
public class FlaggedBaseParent {

    /**
     * The arguments are not kept: nothing reads them.
     */
    public FlaggedBaseParent(byte flags, boolean value) {
    }
}
