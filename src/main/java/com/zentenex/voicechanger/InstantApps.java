package com.zentenex.voicechanger;

/**
 * Lock for AppUtils.isInstantApp's cached answer.
 */
public final class InstantApps {
    private InstantApps() {
    }
}
