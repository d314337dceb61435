package com.zentenex.voicechanger;

import android.util.Log;

/**
 * Log of the app's helpers.
 */
public final class AppLog {

    public static void error(String message, Throwable error) {
        Log.e("AppLog", message, error);
    }
}
