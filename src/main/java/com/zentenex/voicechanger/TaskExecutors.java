package com.zentenex.voicechanger;

import java.util.concurrent.Executor;

/**
 * Executors for task listeners.
 */
public final class TaskExecutors {
    /** Runs each listener on the thread that completes the task. */
    public static final Executor DIRECT = Runnable::run;
}
