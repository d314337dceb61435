/*
 * Forwards a debounced click on the home screen's voice message tile to the held MainActivity,
 * which opens that page.
 */
package com.zentenex.voicechanger;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.zentenex.voicechanger.ui.activity.MainActivity;
import com.zentenex.voicechanger.ui.activity.MainActivity_ViewBinding;

/**
 * Click on the home screen's voice message tile.
 */
public class VoiceMessageClickListener extends DebouncingOnClickListener {
    public final MainActivity target;

    public VoiceMessageClickListener(MainActivity_ViewBinding binding, MainActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        // Repeat taps in one burst are dropped by the base class, so the page is opened only once.
        target.openVoiceMessagePage();
    }
}
