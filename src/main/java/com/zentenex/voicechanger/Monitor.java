/*
 * Writes messages to the Android log under the tag Monitor, at warning or error priority depending
 * on which channel is used.
 */
package com.zentenex.voicechanger;

import android.util.Log;

/**
 * Log of the database helpers, with a channel for warnings and one for errors.
 */
public class Monitor {
    public final Channel warning = new Channel(Log.WARN);
    public final Channel error = new Channel(Log.ERROR);

    public static class Channel {
        public final int priority;

        public Channel(int priority) {
            this.priority = priority;
        }

        public void log(String message) {
            Log.println(priority, "Monitor", message);
        }

        /**
         * Joins the message and the argument with a colon: logWithArg("open failed", 3) logs "open
         * failed: 3". The two-argument form adds a comma between its arguments.
         */
        public void logWithArg(String message, Object arg) {
            log(message + ": " + arg);
        }

        public void logWithArgs(String message, Object arg1, Object arg2) {
            log(message + ": " + arg1 + ", " + arg2);
        }
    }
}
