/*
 * Binds PermissionDialog to its layout. The logo and message views go into the dialog's fields,
 * and the accept view is stored as mTvAccept and also given a click listener built from this
 * binding and the dialog. unbind clears those three fields, detaches the listener and drops the
 * dialog reference. Calling it a second time throws IllegalStateException.
 */
package com.zentenex.voicechanger.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentenex.voicechanger.R;
import com.zentenex.voicechanger.PermissionAcceptListener;

public class PermissionDialog_ViewBinding implements Unbinder {
    public PermissionDialog target;

    public View viewAccept;

    @UiThread
    public PermissionDialog_ViewBinding(PermissionDialog target, View source) {
        this.target = target;

        target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mIvLogo'", ImageView.class);
        target.mTvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'mTvMsg'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.tv_accept, "field 'mTvAccept' and method 'accept'");
        // castView checks that the view found above is a TextView, so a single lookup serves both
        // the field and the click target.
        target.mTvAccept = Utils.castView(view, R.id.tv_accept, "field 'mTvAccept'", TextView.class);
        viewAccept = view;
        view.setOnClickListener(new PermissionAcceptListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        // The dialog reference is nulled before the fields, so a repeat call fails the null check.
        PermissionDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.mIvLogo = null;
        target.mTvMsg = null;
        target.mTvAccept = null;

        viewAccept.setOnClickListener(null);
        viewAccept = null;
    }
}
