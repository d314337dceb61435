package com.zentenex.voicechanger;

import com.zentenex.voicechanger.ui.fragment.EditVoiceCustomFragment;

/**
 * Applies the custom tab's controls when the user moves one of its bars. Values set by code
 * (a preset, a reset) are not applied, so a preset keeps its own id.
 */
public class VoiceProgressListener implements ParamSeekBar.OnProgressChangedListener {

    public final EditVoiceCustomFragment fragment;

    public VoiceProgressListener(EditVoiceCustomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(ParamSeekBar seekBar, float progress, boolean fromUser) {
        if (fromUser) {
            EditVoiceCustomFragment.applyParamsOf(fragment);
        }
    }
}
