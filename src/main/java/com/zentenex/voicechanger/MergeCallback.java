package com.zentenex.voicechanger;

import android.os.Handler;
import android.os.Looper;

import com.zentenex.voicechanger.ui.activity.TrimAudioActivity;

/**
 * Ends the trim screen's delete-selection once its two clips are merged: the merged file loads in
 * place of the audio, and a failed merge shows the reset prompt. Both run on the main thread.
 */
public class MergeCallback extends FfmpegRunner.SimpleListener {
    public TrimAudioActivity.TrimTask task;
    public String dir;
    public String name;
    public Handler handler = new Handler(Looper.getMainLooper());

    public MergeCallback(TrimAudioActivity.TrimTask task, String dir, String name) {
        this.task = task;
        this.dir = dir;
        this.name = name;
    }

    @Override
    public void onSuccess(String message) {
        handler.post(() -> task.onPostExecute(dir + "/" + name));
    }

    @Override
    public void onFailure(String message) {
        handler.post(() -> {
            TrimAudioActivity activity = task.getActivity();
            if (AppUtils.isActivityAlive(activity)) activity.showResetPrompt();
        });
    }
}
