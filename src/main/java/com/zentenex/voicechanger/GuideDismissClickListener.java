/*
 * Closes the voice-message guide dialog when its OK button is tapped. The debouncing base class
 * lets only the first of several quick clicks through, so dismiss is not called twice.
 */
package com.zentenex.voicechanger;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.zentenex.voicechanger.ui.dialog.VoiceMessageGuideDialog;
import com.zentenex.voicechanger.ui.dialog.VoiceMessageGuideDialog_ViewBinding;

/**
 * Click on the voice-message guide's OK button.
 */
public class GuideDismissClickListener extends DebouncingOnClickListener {
    public VoiceMessageGuideDialog target;

    public GuideDismissClickListener(VoiceMessageGuideDialog_ViewBinding binding, VoiceMessageGuideDialog target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.dismiss();
    }
}
