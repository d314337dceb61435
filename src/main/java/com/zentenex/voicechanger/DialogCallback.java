package com.zentenex.voicechanger;

/**
 * Told about a dialog: onConfirm on every dismissal, onProceed when a prompt's action goes
 * ahead, onResult with what a dialog produced. All are no-ops unless overridden.
 */
public interface DialogCallback {
    default void onConfirm() {
    }

    default void onProceed() {
    }

    default void onResult(Object result) {
    }
}
