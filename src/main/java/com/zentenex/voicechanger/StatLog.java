/*
 * Writes warnings and errors to the Android log under the fixed tag StatLog.
 */
package com.zentenex.voicechanger;

import android.util.Log;

/**
 * Log of the statistics code.
 */
public final class StatLog {

    public static void warn(String message) {
        Log.w("StatLog", message);
    }

    public static void error(String message) {
        Log.e("StatLog", message);
    }
}
