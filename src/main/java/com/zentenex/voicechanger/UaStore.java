package com.zentenex.voicechanger;

import android.content.Context;

/**
 * Stand-in for the analytics agent's user-attribute store: it keeps nothing, so reset has nothing
 * to clear.
 */
public class UaStore {
    private static final UaStore INSTANCE = new UaStore();

    public static UaStore getInstance(Context context) {
        return INSTANCE;
    }

    public void reset() {
    }
}
