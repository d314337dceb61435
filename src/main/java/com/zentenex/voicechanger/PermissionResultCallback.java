package com.zentenex.voicechanger;

/**
 * Handed to a rationale: execute() goes on to the system request, cancel() gives it up.
 */
public interface PermissionResultCallback {
    void execute();

    void cancel();
}
