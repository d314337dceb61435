package com.zentenex.voicechanger;

import android.content.Context;

import java.io.File;

/**
 * The device's ffmpeg program, kept in the app's files dir (AppUtils.getFfmpegFile).
 */
public class FfmpegBinary {
    public final File file;

    public FfmpegBinary(Context context) {
        file = AppUtils.getFfmpegFile(context);
    }

    /**
     * True when the program is there and may be run.
     */
    public boolean isAvailable() {
        return file.isFile() && (file.canExecute() || file.setExecutable(true));
    }
}
