package com.zentenex.voicechanger;

/**
 * Runs of the ffmpeg program (AppUtils.mergeAudios): the listener told of each run. The class
 * itself is the lock that orders the runs.
 */
public final class FfmpegRunner {

    public interface Listener {
        void onStart();

        /** ffmpeg exited with 0; output is what it printed. */
        void onSuccess(String output);

        /** ffmpeg could not run or exited with an error; output tells why. */
        void onFailure(String output);

        /** Comes last, after success or failure. */
        void onFinish();
    }

    /**
     * A listener that does nothing; subclasses override what they need.
     */
    public static class SimpleListener implements Listener {
        @Override
        public void onStart() {
        }

        @Override
        public void onSuccess(String output) {
        }

        @Override
        public void onFailure(String output) {
        }

        @Override
        public void onFinish() {
        }
    }
}
