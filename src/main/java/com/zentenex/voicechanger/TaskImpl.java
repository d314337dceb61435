/*
 * Holds a result or an exception set by setResult or setException, and runs listeners through
 * whenComplete. A listener added before completion is queued and later run by runPending; one
 * added after completion runs at once through its executor. The getters take the object lock, and
 * listeners run outside it.
 */
package com.zentenex.voicechanger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * A Task completed by calling setResult or setException.
 */
public class TaskImpl<TResult> implements Task<TResult> {
    public boolean complete;
    public boolean canceled;
    public TResult result;
    public Exception exception;
    private final List<Runnable> pending = new ArrayList<>();

    @Override
    public synchronized boolean isComplete() {
        return complete;
    }

    @Override
    public synchronized boolean isSuccessful() {
        // A setResult(null) still counts as success, because only completion, cancel and exception
        // are checked.
        return complete && !canceled && exception == null;
    }

    @Override
    public synchronized TResult getResult() {
        return result;
    }

    @Override
    public synchronized Exception getException() {
        return exception;
    }

    @Override
    public Task<TResult> addOnSuccessListener(Executor executor, AwaitListener listener) {
        return whenComplete(executor, () -> {
            if (isSuccessful()) {
                listener.run();
            }
        });
    }

    @Override
    public Task<TResult> addOnFailureListener(Executor executor, AwaitListener listener) {
        return whenComplete(executor, () -> {
            if (getException() != null) {
                listener.run();
            }
        });
    }

    @Override
    public Task<TResult> addOnCanceledListener(Executor executor, AwaitListener listener) {
        return whenComplete(executor, () -> {
            if (canceled) {
                listener.run();
            }
        });
    }

    public void setResult(TResult result) {
        synchronized (this) {
            this.result = result;
            complete = true;
        }
        runPending();
    }

    public void setException(Exception exception) {
        synchronized (this) {
            this.exception = exception;
            complete = true;
        }
        runPending();
    }

    private Task<TResult> whenComplete(Executor executor, Runnable action) {
        synchronized (this) {
            if (!complete) {
                // Wrapping the action here means runPending hands each queued action to the
                // executor that was chosen at registration.
                pending.add(() -> executor.execute(action));
                return this;
            }
        }
        // The task is already complete, so the action runs now, outside the lock, and the
        // executor's work does not hold the task's lock.
        executor.execute(action);
        return this;
    }

    private void runPending() {
        List<Runnable> actions;
        synchronized (this) {
            // Copying and clearing under the lock means each queued action runs once; a listener
            // added during the loop sees complete set and runs directly.
            actions = new ArrayList<>(pending);
            pending.clear();
        }
        for (Runnable action : actions) {
            action.run();
        }
    }
}
