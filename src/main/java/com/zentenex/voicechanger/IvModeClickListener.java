/*
 * Passes a tap on the saving screen's mode icon to the activity, which flips between earpiece and
 * speaker. Debouncing keeps a fast double tap from flipping twice and ending back where it began.
 */
package com.zentenex.voicechanger;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.zentenex.voicechanger.ui.activity.SavingActivity;
import com.zentenex.voicechanger.ui.activity.SavingActivity_ViewBinding;

/**
 * Click on the saved list's mode icon: switches earpiece and speaker.
 */
public class IvModeClickListener extends DebouncingOnClickListener {
    public SavingActivity target;

    public IvModeClickListener(SavingActivity_ViewBinding binding, SavingActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.toggleAudioMode();
    }
}
