/*
 * Builds a full command by putting the program's absolute path in front of the arguments, then
 * starts a task for it on AsyncTask's shared pool, so several runs may overlap.
 */
package com.zentenex.voicechanger;

import android.os.AsyncTask;

/**
 * Starts the ffmpeg program with the given arguments, each run on a background thread.
 */
public class FfmpegExecutor {
    public static FfmpegExecutor instance;

    public final FfmpegBinary binary;

    public FfmpegExecutor(FfmpegBinary binary) {
        this.binary = binary;
    }

    public boolean isSupported() {
        return binary.isAvailable();
    }

    public FfmpegTask execute(String[] args, MergeResponseHandler handler) {
        String[] command = new String[args.length + 1];
        command[0] = binary.file.getAbsolutePath();
        // Example: args {"-i", "a.wav"} become {path, "-i", "a.wav"}, three entries.
        System.arraycopy(args, 0, command, 1, args.length);
        FfmpegAsyncTask task = new FfmpegAsyncTask(command, handler);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        return task;
    }
}
