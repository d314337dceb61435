/*
 * Forwards each of the four ffmpeg run events, unchanged, to the wrapped listener. When that
 * listener is null every event is dropped, so a caller can start a run without handling its
 * result.
 */
package com.zentenex.voicechanger;

/**
 * Hands the events of an ffmpeg merge on to the caller's listener, when there is one.
 */
public class MergeResponseHandler implements FfmpegRunner.Listener {
    /**
     * May be null; each method checks it before forwarding.
     */
    public final FfmpegRunner.Listener listener;

    public MergeResponseHandler(FfmpegRunner.Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onStart() {
        if (listener != null) {
            listener.onStart();
        }
    }

    @Override
    public void onSuccess(String output) {
        if (listener != null) {
            listener.onSuccess(output);
        }
    }

    @Override
    public void onFailure(String output) {
        if (listener != null) {
            listener.onFailure(output);
        }
    }

    @Override
    public void onFinish() {
        if (listener != null) {
            listener.onFinish();
        }
    }
}
