/*
 * Treats the back icon like the system back key by calling the activity's onBackPressed, so any
 * back handling the activity overrides applies to both. Quick repeated taps are debounced.
 */
package com.zentenex.voicechanger;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.zentenex.voicechanger.ui.activity.LocalAudioActivity;
import com.zentenex.voicechanger.ui.activity.LocalAudioActivity_ViewBinding;

/**
 * Click on the local audio screen's back icon.
 */
public class LocalBackListener extends DebouncingOnClickListener {
    public final LocalAudioActivity target;

    public LocalBackListener(LocalAudioActivity_ViewBinding binding, LocalAudioActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onBackPressed();
    }
}
