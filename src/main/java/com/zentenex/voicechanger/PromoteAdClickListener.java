/*
 * Forwards a debounced click on the home screen's promote icon to MainActivity.clickPromoteAd;
 * taps that come while the debounce gate is closed are dropped before doClick.
 */
package com.zentenex.voicechanger;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.zentenex.voicechanger.ui.activity.MainActivity;
import com.zentenex.voicechanger.ui.activity.MainActivity_ViewBinding;

/**
 * Click on the home screen's promote icon: opens the promoted app.
 */
public class PromoteAdClickListener extends DebouncingOnClickListener {
    public final MainActivity target;

    public PromoteAdClickListener(MainActivity_ViewBinding binding, MainActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.clickPromoteAd();
    }
}
