package com.zentenex.voicechanger;

/**
 * Told which effect the user picked in the effects list.
 */
public interface VoiceEffectSelectListener {

    void onEffectSelected(VoiceEffectItem effect);
}
