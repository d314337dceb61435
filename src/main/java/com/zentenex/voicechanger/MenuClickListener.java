package com.zentenex.voicechanger;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.zentenex.voicechanger.ui.activity.MainActivity;
import com.zentenex.voicechanger.ui.activity.MainActivity_ViewBinding;

/**
 * Click on the home screen's menu icon: opens or closes the drawer.
 */
public class MenuClickListener extends DebouncingOnClickListener {
    public final MainActivity target;

    public MenuClickListener(MainActivity_ViewBinding binding, MainActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.clickMenu();
    }
}
