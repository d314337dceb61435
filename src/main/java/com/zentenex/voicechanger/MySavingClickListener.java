/*
 * Passes a debounced tap on the home screen's saved files tile to the main activity, which opens
 * the saved recordings page. Quick repeated taps open it only once.
 */
package com.zentenex.voicechanger;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.zentenex.voicechanger.ui.activity.MainActivity;
import com.zentenex.voicechanger.ui.activity.MainActivity_ViewBinding;

/**
 * Click on the home screen's saved files tile.
 */
public class MySavingClickListener extends DebouncingOnClickListener {
    public final MainActivity target;

    public MySavingClickListener(MainActivity_ViewBinding binding, MainActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.openMySavingPage();
    }
}
