package com.zentenex.voicechanger;

import java.util.concurrent.Executor;

/**
 * The result of work that may still be running; listeners run once it completes.
 */
public interface Task<TResult> {
    boolean isComplete();

    boolean isSuccessful();

    TResult getResult();

    Exception getException();

    Task<TResult> addOnSuccessListener(Executor executor, AwaitListener listener);

    Task<TResult> addOnFailureListener(Executor executor, AwaitListener listener);

    Task<TResult> addOnCanceledListener(Executor executor, AwaitListener listener);
}
