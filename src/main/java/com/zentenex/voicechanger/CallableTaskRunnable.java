package com.zentenex.voicechanger;

import java.util.concurrent.Callable;

/**
 * Runs a callable and completes the task with its result or its exception.
 */
public class CallableTaskRunnable<TResult> implements Runnable {
    public final TaskImpl<TResult> task;
    public final Callable<TResult> callable;

    public CallableTaskRunnable(TaskImpl<TResult> task, Callable<TResult> callable) {
        this.task = task;
        this.callable = callable;
    }

    @Override
    public void run() {
        try {
            task.setResult(callable.call());
        } catch (Exception e) {
            task.setException(e);
        }
    }
}
