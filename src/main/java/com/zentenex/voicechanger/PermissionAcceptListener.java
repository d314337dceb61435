/*
 * Passes a tap on the permission dialog's accept button to the dialog's accept method. The
 * debouncing base class lets only the first of several quick taps through.
 */
package com.zentenex.voicechanger;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.zentenex.voicechanger.ui.dialog.PermissionDialog;
import com.zentenex.voicechanger.ui.dialog.PermissionDialog_ViewBinding;

/**
 * Click on the permission dialog's accept button.
 */
public class PermissionAcceptListener extends DebouncingOnClickListener {
    public PermissionDialog target;

    public PermissionAcceptListener(PermissionDialog_ViewBinding binding, PermissionDialog target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.accept();
    }
}
