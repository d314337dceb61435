package com.zentenex.voicechanger;

import com.zentenex.voicechanger.ui.activity.TrimAudioActivity;

/**
 * Back prompt's go-ahead on the trim screen: leaves it without keeping the edit.
 */
public class BackCallback implements DialogCallback {
    public TrimAudioActivity activity;

    public BackCallback(TrimAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProceed() {
        AdManager.runAfterAd(() -> activity.getOnBackPressedDispatcher().onBackPressed());
    }
}
