package com.zentenex.voicechanger;

/**
 * The action buttons of a CommonDialog.
 */
public enum ButtonType {
    POSITIVE
}
