package com.zentenex.voicechanger;

/**
 * The places a promotion shows: 0 enter, 1 insert, 2 banner, 3 icon, 4 exit, 5 custom.
 */
public final class PromoteTypes {
    /** Places whose pictures are needed first. */
    public static final int[] quickTypes = {0, 1};
    public static final int[] allTypes = {0, 1, 2, 3, 4, 5};
}
