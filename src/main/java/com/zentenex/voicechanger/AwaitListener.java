package com.zentenex.voicechanger;

import java.util.concurrent.CountDownLatch;

/**
 * Opens its latch when the task it listens to completes, so a waiting thread goes on.
 */
public class AwaitListener implements Runnable {
    public final CountDownLatch latch = new CountDownLatch(1);

    /**
     * The argument is not used.
     */
    public AwaitListener(Object unused) {
    }

    @Override
    public void run() {
        latch.countDown();
    }
}
