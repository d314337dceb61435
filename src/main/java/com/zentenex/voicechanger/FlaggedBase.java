/*
 * Passes the given flags to FlaggedBaseParent together with a fixed false.
 */
package com.zentenex.voicechanger;

public class FlaggedBase extends FlaggedBaseParent {

    public FlaggedBase(byte flags, FlaggedBaseParent field) {
        super(flags, false);
    }
}
