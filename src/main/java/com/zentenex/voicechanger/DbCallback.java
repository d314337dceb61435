package com.zentenex.voicechanger;

/**
 * Told how a write to the statistics tables ended.
 */
public interface DbCallback {
    void onResult(String result, boolean retry);
}
