/*
 * Static guards that throw at once and otherwise return the checked value, so they can be used
 * inline.
 */
package com.zentenex.voicechanger;

import android.os.Looper;

/**
 * Argument and thread checks that throw when they fail.
 */
public final class Preconditions {

    public static void checkNotMainThread(String message) {
        // A thread with no looper gets null here, which differs from the main looper, so it
        // passes.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException(message);
        }
    }

    public static <T> T checkNotNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    public static <T> T notNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }
}
