/*
 * Binds PromptParseErrorDialog's tv_sure view both as the mTvSure field and as the click target of
 * a listener built from this binding and the dialog. unbind clears the field, detaches the
 * listener and drops the dialog reference. A second call throws IllegalStateException.
 */
package com.zentenex.voicechanger.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentenex.voicechanger.R;
import com.zentenex.voicechanger.ParseErrorSureListener;

public class PromptParseErrorDialog_ViewBinding implements Unbinder {
    public PromptParseErrorDialog target;

    public View viewSure;

    @UiThread
    public PromptParseErrorDialog_ViewBinding(PromptParseErrorDialog target, View source) {
        this.target = target;

        viewSure = Utils.findRequiredView(source, R.id.tv_sure, "field 'mTvSure' and method 'onPositive'");
        // castView checks that the found view is a TextView before it is stored.
        target.mTvSure = Utils.castView(viewSure, R.id.tv_sure, "field 'mTvSure'", TextView.class);
        viewSure.setOnClickListener(new ParseErrorSureListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        // Nulling target before the field makes a repeat call fail the check.
        PromptParseErrorDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.mTvSure = null;

        viewSure.setOnClickListener(null);
        viewSure = null;
    }
}
